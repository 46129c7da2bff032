/*
 * Base observer for streams used only for their completion. A final onNext ignores every item, and
 * any throwable from handleCompleteAction is logged under TAG and swallowed. onError and the
 * Disposable onSubscribe are left to subclasses.
 */
package com.syteza.base.rx;

import android.util.Log;

import io.reactivex.Observer;

import com.syteza.base.rx.subscription.Subscription;

public abstract class SafeCompletableObserver<T> extends SafeSubscriberBase implements Observer<T> {
    public static final String TAG = "c";

    @Override
    public final void onComplete() {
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
    public abstract void onSubscribe(io.reactivex.disposables.Disposable d);

    @Override
    public final void onNext(T t) {
        /* Completable 不对其进行处理 */
    }

    public abstract void handleCompleteAction();
}
