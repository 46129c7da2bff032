package com.syteza.rx.observer;

import android.util.Log;

import com.syteza.rx.observer.error.ApiException;

import io.reactivex.Observer;

/**
 * An Observer that hands items to handleNext and every error, as an ApiException, to
 * onError(ApiException), which logs it unless overridden.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";

    @Override
    public void onNext(T next) {
        handleNext(next);
    }

    @Override
    public void onError(Throwable error) {
        // Other errors are wrapped and get code UNKNOWN; an ApiException is passed on as is and
        // keeps its code.
        onError(error instanceof ApiException ? (ApiException) error : new ApiException(error));
    }

    /**
     * Override to handle errors; this default only logs them.
     */
    public void onError(ApiException error) {
        Log.e(TAG, "onError", error);
    }

    @Override
    public void onComplete() {
    }

    public abstract void handleNext(T next);
}
