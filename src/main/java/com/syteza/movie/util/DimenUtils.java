package com.syteza.movie.util;

import android.util.TypedValue;

import com.syteza.movie.application.ZuiMovieApplication;

public final class DimenUtils {

	private DimenUtils() {
	}

	/** Pixels for a size in dp at the screen's density. */
	public static int toPixels(int dp) {
		// Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				ZuiMovieApplication.instance.getResources().getDisplayMetrics()));
	}
}
