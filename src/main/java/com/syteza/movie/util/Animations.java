/*
 * Builds property and view animations for focus, rotation and sliding effects. The spin, tilt and
 * createRotation factories return an animation that the caller must start. The pulse, width,
 * scale-loop and slide methods start theirs at once. No state is kept between calls, and pixel
 * offsets go through ScreenScale.getInstance().scaleSize first.
 */
package com.syteza.movie.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import com.media.util.ScreenScale;
import com.syteza.movie.control.layout.ZuiRelativeLayout;
import com.syteza.movie.control.view.ZuiImageView;

import java.util.ArrayList;
import java.util.List;

public class Animations {

	/**
	 * Turns the view one full circle every 10 seconds at constant speed and repeats until
	 * cancelled; the caller starts it and later cancels it.
	 */
	public static ObjectAnimator spin(View v) {

		ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(v, "rotation",
				0f, 360f);  
		rotationAnim.setDuration(10000);
		rotationAnim.setInterpolator(new LinearInterpolator());
		rotationAnim.setRepeatCount(Animation.INFINITE);  
		return rotationAnim;
	}

	/**
	 * Rotates from 0 to 33 degrees around the view's top-left corner in 600 ms, and tiltClose runs
	 * the exact reverse. The pivot is set on the view right away, before the animator is started.
	 */
	public static ObjectAnimator tiltOpen(ZuiImageView v) {

		ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(v, "rotation",
				0f, 33f);
		v.setPivotX(0);
		v.setPivotY(0);
		rotationAnim.setDuration(600);
		rotationAnim.setInterpolator(new LinearInterpolator());
		return rotationAnim;
	}

	public static ObjectAnimator tiltClose(ZuiImageView v) {

		ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(v, "rotation",
				33f, 0f);
		v.setPivotX(0);
		v.setPivotY(0);
		rotationAnim.setDuration(600);
		rotationAnim.setInterpolator(new LinearInterpolator());
		return rotationAnim;
	}

	/**
	 * With focus true the view grows from 1 to 1.1 on both axes in 200 ms; with false it shrinks
	 * from 1.1 back to 1. Calls on focus gain and loss therefore pair up. No animator is returned
	 * to cancel.
	 */
	public static void pulseScale(View view, boolean focus) {
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(
				"scaleX", focus ? 1f : 1.1f, focus ? 1.1f : 1f);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(
				"scaleY", focus ? 1f : 1.1f, focus?1.1f:1f);

		ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
		scaleAnimation.setDuration(200);
		
		scaleAnimation.start();
	}

	/**
	 * Same pairing as pulseScale, but only on the horizontal axis.
	 */
	public static void pulseScaleX(View view, boolean focus) {

		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(
				"scaleX", focus ? 1f : 1.1f, focus?1.1f:1f);

		ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(view, scaleX);
		scaleAnimation.setDuration(200);
		
		scaleAnimation.start();
	}
	
	/**
	 * Runs two 200 ms animations side by side: the view scales between 1 and 1.04, and the
	 * layout's "gonWidth" moves between 855 and 975, widening on focus and narrowing otherwise.
	 */
	public static void animateLayoutWidth(View view, boolean focus, final ZuiRelativeLayout layout){
		
		PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(
				"scaleX", focus ? 1f : 1.04f, focus ? 1.04f : 1f);
		PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(
				"scaleY", focus ? 1f : 1.04f, focus?1.04f:1f);

		ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
		scaleAnimation.setDuration(200);
		
		scaleAnimation.start();
		
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<Animator>();
        
        // ObjectAnimator reaches "gonWidth" by reflection through a setGonWidth(int) method, so
        // the layout must keep that setter under that name or the width never changes.
        if(focus){
        	animators.add(ObjectAnimator.ofInt(layout, "gonWidth", 855, 975));
        } else {
        	animators.add(ObjectAnimator.ofInt(layout, "gonWidth", 975, 855));
        }
        
        set.playTogether(animators);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.start();
	}
	

	/**
	 * View animation pivoting on its own centre. Repeating INFINITE loops forever, and fillAfter
	 * keeps the final transform once it ends.
	 */
	public static Animation createRotation() {
		Animation rotation = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// One turn takes 6 seconds. As a view animation it changes only how the view is drawn, not
		// its rotation property, unlike spin.
		rotation.setDuration(6000);
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setRepeatCount(Animation.INFINITE);
		rotation.setFillAfter(true);
		return rotation;
	}
	
	/**
	 * Stretches the view horizontally from 1 to the scaled factor around its centre, with the
	 * height fixed at 1, for 600 ms per pass.
	 */
	public static void startScaleLoop(View view){
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, ScreenScale.getInstance().scaleSize(675), 1F, 1F, Animation.RELATIVE_TO_SELF,0.5f,
				Animation.RELATIVE_TO_SELF,0.5f);
		
		// A repeat count of 10000 gives 10001 passes of 600 ms each, about 100 minutes, and each
		// pass restarts from scale 1.
		scaleAnimation.setRepeatCount(10000);
		scaleAnimation.setDuration(600);
		view.startAnimation(scaleAnimation);
	}
	
	public static void slideInFromRight(View v) {
		// With a single value the animator moves translationX from its current value to the scaled
		// 720 offset, so a second call after arrival leaves the view where it is.
		ObjectAnimator slideIn = 
                ObjectAnimator.ofFloat(v, "translationX", new float[]{ScreenScale.getInstance().scaleSize(720)});

        AnimatorSet animation = new AnimatorSet();
        animation.play(slideIn);
        animation.setDuration(300);
        animation.start();
	}
	
	/**
	 * Mirror of slideInFromRight: moves translationX from its current value to the negative scaled
	 * offset in 300 ms.
	 */
	public static void slideOutToLeft(View v){
		
		ObjectAnimator slideOut = 
                ObjectAnimator.ofFloat(v, "translationX", new float[]{-ScreenScale.getInstance().scaleSize(720)});

        AnimatorSet animation = new AnimatorSet();
        animation.play(slideOut);
        animation.setDuration(300);
        animation.start();
		
	}
}
