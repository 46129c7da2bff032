/*
 * Base single observer that passes the success value to handleSuccess inside a final onSuccess.
 * Any throwable from handleSuccess is logged under the inherited LOG_TAG instead of being
 * rethrown. onError and the Disposable onSubscribe remain for subclasses.
 */
package com.syteza.base.rx;

import android.util.Log;

import io.reactivex.SingleObserver;

import com.syteza.base.rx.subscription.Subscription;

public abstract class SafeSingleObserver<T> extends SafeSubscriberBase implements SingleObserver<T> {
    @Override
    public final void onSuccess(@io.reactivex.annotations.NonNull T value) {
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
    public abstract void onSubscribe(io.reactivex.disposables.Disposable d);

    public abstract void handleSuccess(T value);
}
