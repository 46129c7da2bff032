/*
 * Base for Notifier implementations that hold the context weakly and manage registered Lifecycle
 * and Releasable objects. pause and resume fan out to the lifecycles in registration order.
 * release releases the lifecycles, then the releasables, then drops the context and both lists.
 * The resource-id show methods resolve the string and delegate to the String forms that subclasses
 * supply.
 */
package com.b.c.notify;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;

import com.b.c.lifecycle.Lifecycle;
import com.b.c.lifecycle.Releasable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter implements Notifier, Lifecycle {

    public BasePresenter(Context context) {
        // A weak reference, so the presenter does not keep the Context, such as an Activity, from
        // being collected.
        contextRef = new WeakReference<>(context);
    }

    private List<Releasable> releasables;

    @Override
    public Notifier addReleasable(Releasable releasable) {
        // The list is created on first use; duplicates, judged by equals, are skipped, and
        // returning this allows chained calls.
        if (releasables == null) {
            releasables = new ArrayList<>();
            releasables.add(releasable);
        } else if (!releasables.contains(releasable)) {
            releasables.add(releasable);
        }
        return this;
    }

    protected WeakReference<Context> contextRef;

    @Override
    @Nullable
    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    @Override
    public void showToast(int res) {
        if (!isContextAlive()) return;
        showToast(contextRef.get().getString(res));
    }

    @Override
    public void showProgress(int res) {
        if (!isContextAlive()) return;
        showProgress(contextRef.get().getString(res));
    }

    /**
     * False after release has nulled the reference, once the Context is collected, or when it is
     * an Activity that is finishing or destroyed.
     */
    protected boolean isContextAlive() {
        if (contextRef == null) return false;
        Context context = contextRef.get();
        if (context == null) return false;
        if (context instanceof Activity) {
            if (isActivityFinishing((Activity) context)) return false;
        }
        return true;
    }

    @Override
    public void release() {
        // Lifecycles are released before releasables; afterwards both lists are null, so a later
        // add starts new lists and isContextAlive returns false.
        if (lifecycles != null)
            for (Lifecycle lifecycle : lifecycles)
                lifecycle.release();
        if (releasables != null)
            for (Releasable releasable : releasables)
                releasable.release();
        if (contextRef != null) {
            if (contextRef.get() != null) contextRef.clear();
            contextRef = null;
        }
        releasables = null;
        lifecycles = null;
    }

    protected boolean isActivityFinishing(Activity activity) {
        // Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return activity.isFinishing() || activity.isDestroyed();
        return activity.isFinishing();
    }

    private List<Lifecycle> lifecycles;

    @Override
    public Notifier addLifecycle(Lifecycle lifecycle) {
        if (lifecycles == null) {
            lifecycles = new ArrayList<>();
            lifecycles.add(lifecycle);
        } else if (!lifecycles.contains(lifecycle)) {
            lifecycles.add(lifecycle);
        }
        return this;
    }

    @Override
    public void pause() {
        if (lifecycles != null)
        {
            for(Lifecycle lifecycle:lifecycles)
                lifecycle.pause();
        }
    }

    @Override
    public void resume() {
        if (lifecycles != null)
        {
            for(Lifecycle lifecycle:lifecycles)
                lifecycle.resume();
        }
    }
}
