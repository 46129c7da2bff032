/*
 * A base screen that forwards each Notifier method it overrides (toasts, progress, releasables,
 * lifecycles, context) to one MessagePresenter made in onCreate. The screen's own pause, resume
 * and destroy drive the presenter's pause, resume and release, so the presenter follows the
 * screen's lifecycle. getActivityComponent builds the object that fills MainActivity's injected
 * fields.
 */
package com.syteza.movie.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.b.c.lifecycle.Lifecycle;
import com.b.c.lifecycle.Releasable;
import com.b.c.notify.MessagePresenter;
import com.b.c.notify.Notifier;
import com.syteza.app.data.impl.ApiServiceImpl;
import com.syteza.app.data.impl.PlayerPrefsImpl;
import com.syteza.movie.ui.main.MainActivity;
import com.syteza.movie.ui.main.MainActivity_MembersInjector;
import com.syteza.movie.ui.main.MainPresenterImpl_MembersInjector;
import com.syteza.movie.ui.main.MainPresenter_Factory;

/**
 * A screen that is its own Notifier: toasts and progress go through a MessagePresenter, which
 * is paused, resumed and released with the screen.
 */
public abstract class BaseActivity extends Activity implements Notifier {
    private MessagePresenter messagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists only from here on, so subclasses must call super.onCreate before
        // using any Notifier method; until then messagePresenter is null.
        messagePresenter = new MessagePresenter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        messagePresenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        messagePresenter.resume();
    }

    @Override
    protected void onDestroy() {
        messagePresenter.release();
        super.onDestroy();
    }

    /**
     * Returns a new, stateless component on each call.
     */
    protected ActivityComponent getActivityComponent() {
        return new ActivityComponent();
    }

    /**
     * Wires the injected fields by hand from the injector and factory classes: the screen itself
     * is the presenter's Notifier.
     */
    public static class ActivityComponent {
        public void inject(final MainActivity activity) {
            // The presenter factory gets injector providers that are constructor references, so
            // each request builds a new PlayerPrefsImpl and ApiServiceImpl. Its Notifier supplier
            // always returns this same activity, and injectMembers then writes the resulting
            // fields into the activity.
            MainActivity_MembersInjector.create(MainPresenter_Factory.create(
                    MainPresenterImpl_MembersInjector.create(PlayerPrefsImpl::new, ApiServiceImpl::new),
                    () -> activity)).injectMembers(activity);
        }
    }

    @Override
    public Notifier addReleasable(Releasable releasable) {
        // Returns the presenter's Notifier so that calls can be chained.
        return messagePresenter.addReleasable(releasable);
    }

    @Override
    public Notifier addLifecycle(Lifecycle lifecycle) {
        return messagePresenter.addLifecycle(lifecycle);
    }

    @Override
    public void showToast(int res) {
        messagePresenter.showToast(res);
    }

    @Override
    public void showToast(String content) {
        messagePresenter.showToast(content);
    }

    @Override
    public void showProgress(int res) {
        messagePresenter.showProgress(res);
    }

    @Override
    public void showProgress(String content) {
        messagePresenter.showProgress(content);
    }

    @Override
    public void dismissProgress() {
        messagePresenter.dismissProgress();
    }

    @Nullable
    @Override
    public Context getContext() {
        // The context comes from the presenter rather than the activity itself, and may be null.
        return messagePresenter.getContext();
    }
}
