/*
 * Base observer that sends items to handleNext and completion to handleComplete, both behind final
 * methods that log any throwable under TAG and swallow it. A failure on one item does not stop
 * later items from being handled. Subclasses supply onError and the Disposable onSubscribe, and
 * handleComplete does nothing by default.
 */
package com.syteza.base.rx;

import android.util.Log;

import io.reactivex.Observer;

import com.syteza.base.rx.subscription.Subscription;

public abstract class SafeObserver<T> extends SafeSubscriberBase implements Observer<T> {
    public static final String TAG = "d";

    @Override
    public final void onNext(T next) {
        try {
            handleNext(next);
        } catch (Throwable throwable) {
            Log.e(TAG, "onNext", throwable);
        }
    }

    @Override
    public abstract void onSubscribe(io.reactivex.disposables.Disposable d);

    @Override
    public final void onComplete() {
        try {
            handleComplete();
        } catch (Throwable throwable) {
            Log.e(TAG, "onComplete", throwable);
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
    }

    public void handleComplete() {
    }

    public abstract void handleNext(T next);
}
