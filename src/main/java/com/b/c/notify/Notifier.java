/*
 * Gives components toasts, progress messages and the context, and registers Lifecycle and
 * Releasable objects; both add methods return a Notifier for chaining.
 */
package com.b.c.notify;

import android.content.Context;
import android.support.annotation.Nullable;

import com.b.c.lifecycle.Lifecycle;
import com.b.c.lifecycle.Releasable;

public interface Notifier {
    Notifier addReleasable(Releasable releasable);

    Notifier addLifecycle(Lifecycle lifecycle);

    void showToast(int res);

    void showToast(String content);

    void showProgress(int res);

    void showProgress(String content);

    void dismissProgress();

    @Nullable Context getContext();
}
