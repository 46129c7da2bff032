/*
 * Shrinks a bitmap, blurs it through BlurHelper and wraps the result as a drawable; it returns
 * null for null input or when any step throws.
 */
package com.syteza.movie.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.syteza.movie.application.ZuiMovieApplication;

public class BlurUtils {

	public static BitmapDrawable blurBitmap(Bitmap bitmap,int scale,int blurValue){
		if(null == bitmap){
			return null;
		}
	    try {
			// The size comes from integer division, so a 1920x1080 bitmap with scale 4 becomes
			// 480x270. A scale of 0, or a dimension that rounds down to 0, throws and yields null.
			Bitmap bkg = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/scale, bitmap.getHeight()/scale, true);
			Bitmap overlay = BlurHelper.blur(bkg, blurValue, true);
			return new BitmapDrawable(ZuiMovieApplication.instance.getResources(),overlay);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
