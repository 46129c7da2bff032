/*
 * Dagger factory that builds MainPresenterImpl in two steps: the constructor receives the notifier
 * that becomes the view reference, and then the members injector fills playerPrefs and
 * homeService.
 */
package com.syteza.movie.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.b.c.notify.Notifier;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory {
    private final MembersInjector<MainPresenterImpl> membersInjector;

    private final Provider<Notifier> notifierProvider;

    public MainPresenter_Factory(MembersInjector<MainPresenterImpl> membersInjector, Provider<Notifier> notifierProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert notifierProvider != null;
        this.notifierProvider = notifierProvider;
    }

    public MainPresenterImpl get() {
        // Field injection follows construction, so homeService and playerPrefs are still null
        // inside the constructor; the returned presenter has both set.
        return MembersInjectors.injectMembers(membersInjector, new MainPresenterImpl(notifierProvider.get()));
    }

    public static Factory<MainPresenterImpl> create(MembersInjector<MainPresenterImpl> membersInjector, Provider<Notifier> notifierProvider) {
        return new MainPresenter_Factory(membersInjector, notifierProvider);
    }
}
