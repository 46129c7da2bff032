package com.syteza.movie.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.*;
import android.view.animation.Animation;

import com.media.util.ScreenScale;
import com.syteza.movie.control.layout.ZuiRelativeLayout;
import com.syteza.movie.control.view.ZuiImageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnimationsTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	private static void check(ObjectAnimator a, long duration, int repeat, float fraction, float value) {
		assertEquals("rotation", a.getPropertyName());
		assertEquals(duration, a.getDuration());
		assertEquals(repeat, shadowOf(a).getActualRepeatCount());
		a.setCurrentFraction(fraction);
		assertEquals(value, ((View) a.getTarget()).getRotation(), 0.01);
	}

	@Test
	public void returnedAnimations() {
		View v = new View(ctx);
		check(Animations.spin(v), 10000, Animation.INFINITE, 0.5f, 180f);
		ZuiImageView iv = new ZuiImageView(ctx);
		check(Animations.tiltOpen(iv), 600, 0, 1f, 33f);
		assertEquals(0f, iv.getPivotX(), 0);
		check(Animations.tiltClose(iv), 600, 0, 0.5f, 16.5f);
		Animation r = Animations.createRotation();
		assertEquals("6000 -1 true", r.getDuration() + " " + r.getRepeatCount() + " " + r.getFillAfter());
		Animations.startScaleLoop(v);
		assertEquals("600 10000", v.getAnimation().getDuration() + " " + v.getAnimation().getRepeatCount());
	}

	@Test
	public void startedAnimationsEndAtTheirValues() {
		View pulse = new View(ctx), pulseX = new View(ctx), in = new View(ctx), out = new View(ctx), item = new View(ctx);
		ZuiRelativeLayout layout = new ZuiRelativeLayout(ctx);
		layout.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
		Animations.pulseScale(pulse, true);
		Animations.pulseScaleX(pulseX, true);
		Animations.slideInFromRight(in);
		Animations.slideOutToLeft(out);
		Animations.animateLayoutWidth(item, true, layout);
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		ScreenScale scale = ScreenScale.getInstance();
		assertEquals("1.1 1.1 1.1 1.0 1.04", pulse.getScaleX() + " " + pulse.getScaleY() + " " + pulseX.getScaleX()
				+ " " + pulseX.getScaleY() + " " + item.getScaleY());
		assertEquals(scale.scaleSize(720), in.getTranslationX(), 0.01);
		assertEquals(-in.getTranslationX(), out.getTranslationX(), 0.01);
		assertEquals(scale.scaleWidth(975), layout.getLayoutParams().width);
		Animations.animateLayoutWidth(item, false, layout);
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertEquals(scale.scaleWidth(855), layout.getLayoutParams().width);
	}
}
