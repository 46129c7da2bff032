package com.syteza.base.rx;

import android.util.Log;

import b.a.ai;

import com.syteza.base.rx.subscription.Subscription;

public abstract class SafeSingleObserver<T> extends SafeSubscriberBase implements ai<T> {
    /**
     * Exceptions from handleSuccess are logged with the inherited LOG_TAG and swallowed.
     */
    @Override
    public final void c_(@b.a.b.f T value) {
        try {
            handleSuccess(value);
        } catch (Throwable throwable) {
            Log.e(LOG_TAG, "onSuccess", throwable);
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
    }

    @Override
    public abstract void a(b.a.c.c_2 d);

    public abstract void handleSuccess(T value);
}
