package com.media.util;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.syteza.movie.application.ZuiMovieApplication;

/**
 * Scales sizes of the 1920x1080 design to the screen's display metrics, read at each call.
 */
public final class ScreenScale {

    private static final float DESIGN_WIDTH = 1920f;
    private static final float DESIGN_HEIGHT = 1080f;

    private static final ScreenScale INSTANCE = new ScreenScale();

    private ScreenScale() {
    }

    public static ScreenScale getInstance() {
        return INSTANCE;
    }

    public int scaleWidth(int width) {
        // Example: 100 design px on a 1280-px-wide screen is round(100 * 1280 / 1920) = 67.
        return Math.round(width * metrics().widthPixels / DESIGN_WIDTH);
    }

    public int scaleHeight(int height) {
        return Math.round(height * metrics().heightPixels / DESIGN_HEIGHT);
    }

    /** Scales by the smaller of the two ratios, so a size keeps its proportions. */
    public int scaleSize(int size) {
        DisplayMetrics dm = metrics();
        // On 2560x1080 the ratios are 1.333 and 1.0, so 1.0 is used and squares stay square.
        return Math.round(size * Math.min(dm.widthPixels / DESIGN_WIDTH, dm.heightPixels / DESIGN_HEIGHT));
    }

    /** Sets the given (already scaled) size and margins; -1 is match_parent. */
    public void applyLayout(View view, int width, int height, int left, int top, int right, int bottom) {
        // The cast fails when the parent's params carry no margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    private static DisplayMetrics metrics() {
        // Needs the application instance. Reading at each call follows rotation and size changes.
        return ZuiMovieApplication.instance.getResources().getDisplayMetrics();
    }
}
