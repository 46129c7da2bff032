/*
 * Dagger members injector that fills the two field-injected dependencies of MainPresenterImpl,
 * playerPrefs and homeService, after the object has been constructed. Each injection takes a value
 * from its provider. The static helpers set a single field and skip the null check that
 * injectMembers performs.
 */
package com.syteza.movie.ui.main;

import dagger.MembersInjector;
import com.syteza.app.data.contract.ApiService;
import com.syteza.app.data.contract.PlayerPrefs;

import javax.inject.Provider;

public final class MainPresenterImpl_MembersInjector implements MembersInjector<MainPresenterImpl> {
    private final Provider<PlayerPrefs> playerPrefsProvider;
    private final Provider<ApiService> homeServiceProvider;

    public MainPresenterImpl_MembersInjector(
            Provider<PlayerPrefs> playerPrefsProvider, Provider<ApiService> homeServiceProvider) {
        assert playerPrefsProvider != null;
        this.playerPrefsProvider = playerPrefsProvider;
        assert homeServiceProvider != null;
        this.homeServiceProvider = homeServiceProvider;
    }

    public static MembersInjector<MainPresenterImpl> create(
            Provider<PlayerPrefs> playerPrefsProvider, Provider<ApiService> homeServiceProvider) {
        return new MainPresenterImpl_MembersInjector(playerPrefsProvider, homeServiceProvider);
    }

    @Override
    public void injectMembers(MainPresenterImpl instance) {
        // Injecting into a null presenter fails at once with a NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.playerPrefs = playerPrefsProvider.get();
        instance.homeService = homeServiceProvider.get();
    }

    public static void injectPlayerPrefs(
            MainPresenterImpl instance, Provider<PlayerPrefs> playerPrefsProvider) {
        instance.playerPrefs = playerPrefsProvider.get();
    }

    public static void injectHomeService(
            MainPresenterImpl instance, Provider<ApiService> homeServiceProvider) {
        instance.homeService = homeServiceProvider.get();
    }
}
