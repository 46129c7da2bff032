/*
 * Dagger members injector that sets MainActivity's presenter from the given provider, taking a
 * value from the provider on each call.
 */
package com.syteza.movie.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresenterImpl> presenterProvider;
    public MainActivity_MembersInjector(Provider<MainPresenterImpl> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<MainPresenterImpl> presenterProvider) {
        return new MainActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A null activity fails with a NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * Sets the presenter alone, without the null check that injectMembers performs.
     */
    public static void injectPresenter(MainActivity instance, Provider<MainPresenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
