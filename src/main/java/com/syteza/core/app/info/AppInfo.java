/*
 * Reads this application's own versionCode from the PackageManager on every call, through one
 * shared instance.
 */
package com.syteza.core.app.info;

import android.content.pm.PackageManager;

import com.syteza.movie.application.ZuiMovieApplication;

public final class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /** The installed package's versionCode. */
    public int getVersionCode() {
        // The app's own package should always be found, so NameNotFoundException becomes an
        // unchecked IllegalStateException.
        try {
            return ZuiMovieApplication.instance.getPackageManager()
                    .getPackageInfo(ZuiMovieApplication.instance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
