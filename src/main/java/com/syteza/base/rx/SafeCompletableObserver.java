package com.syteza.base.rx;

import android.util.Log;

import b.a.ae;

import com.syteza.base.rx.subscription.Subscription;

public abstract class SafeCompletableObserver<T> extends SafeSubscriberBase implements ae<T> {
    public static final String TAG = "c";

    /**
     * Failures in handleCompleteAction are logged under tag "c" and not rethrown.
     */
    @Override
    public final void F_() {
        try {
            handleCompleteAction();
        } catch (Throwable error) {
            Log.e(TAG, "onComplete", error);
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
    }

    @Override
    public abstract void a(b.a.c.c_2 d);

    /**
     * Final and empty: items are ignored, and subclasses react only to completion.
     */
    @Override
    public final void a(T t) {
        /* Completable 不对其进行处理 */
    }

    public abstract void handleCompleteAction();
}
