/*
 * Declares an empty Callback interface and a static attach method; the private constructor blocks
 * instantiation.
 */
package com.syteza.movie.util;

import android.app.Activity;

public final class ActivityHelper {

    public interface Callback {
    }

    private static final String TAG = "j";

    private ActivityHelper() { }

    public static void attach(Activity activity, Callback callback) {
    }

}
