package com.syteza.movie.ui.main;

import a.a.j;
import a.g;
import com.b.c.notify.Notifier;

import javax.inject.Provider;

/**
 * Constructs MainPresenterImpl with the provided Notifier, then runs the members injector to fill
 * its fields.
 */
public final class MainPresenter_Factory implements a.a.e {
    private final g<MainPresenterImpl> membersInjector;

    private final Provider<Notifier> presenterProvider;

    @Override
    public Object b() {
        // Delegates to get(), so every call builds a new presenter.
        return get();
    }

    public MainPresenter_Factory(g<MainPresenterImpl> membersInjector, Provider<Notifier> presenterProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public MainPresenterImpl get() {
        return j.a(membersInjector, new MainPresenterImpl(presenterProvider.b()));
    }

    public static a.a.e<MainPresenterImpl> create(g<MainPresenterImpl> membersInjector, Provider<Notifier> presenterProvider) {
        return new MainPresenter_Factory(membersInjector, presenterProvider);
    }
}
