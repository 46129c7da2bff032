package com.syteza.movie.ui.disposable;

import com.b.c.host.Hostable;
import com.b.c.notify.Notifier;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter base that keeps its subscriptions and the Notifier it is attached to. Attaching
 * registers it as a releasable of the Notifier, so releasing the Notifier disposes the
 * subscriptions.
 */
public class ToastNotifier implements Hostable {
    private final CompositeDisposable disposables = new CompositeDisposable();
    protected Notifier notifier;

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void attach(Notifier notifier) {
        this.notifier = notifier;
        // Each attach registers this again with the given Notifier.
        notifier.addReleasable(this);
    }

    @Override
    public void detach() {
        // Detaching keeps the subscriptions alive. Only release disposes them.
        notifier = null;
    }

    @Override
    public void release() {
        // After dispose, a CompositeDisposable disposes anything added later at once, so release
        // is final.
        disposables.dispose();
        detach();
    }
}
