package com.syteza.movie.application;

import android.app.Application;

import com.b.log.AndroidLogDelegate;
import com.b.log.Logger;

/**
 * The application: keeps its one instance and sets up logging before any screen starts.
 */
public class ZuiMovieApplication extends Application {

    public static ZuiMovieApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity's onCreate, so every screen sees this set.
        instance = this;
        Logger.setDelegate(new AndroidLogDelegate());
    }
}
