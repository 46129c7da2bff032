package com.syteza.base.rx;

import android.util.Log;

import com.syteza.base.rx.subscription.Subscription;

/**
 * Base of the Safe*Observers: errors are logged under LOG_TAG and not rethrown.
 */
public abstract class SafeSubscriberBase {
    public static final String LOG_TAG = "SafeSubscriber";

    /**
     * Only logs; subclasses that must react to the error override this.
     */
    public void onError(Throwable error) {
        Log.e(LOG_TAG, "onError", error);
    }

    public abstract void onSubscribe(Subscription subscription);
}
