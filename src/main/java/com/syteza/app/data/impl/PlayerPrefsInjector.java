/*
 * Writes a PreferenceStore from its provider into PlayerPrefsImpl's preferenceStore field. This
 * happens either through injectMembers, which rejects a null instance, or through the static
 * injectPrefs, which does not check.
 */
package com.syteza.app.data.impl;

import dagger.MembersInjector;

import com.syteza.dal.prefs.PreferenceStore;

import javax.inject.Provider;

public final class PlayerPrefsInjector implements MembersInjector<PlayerPrefsImpl> {
  private final Provider<PreferenceStore> prefsProvider;

  public PlayerPrefsInjector(Provider<PreferenceStore> prefsProvider) {
    // Checked only when Java assertions are enabled.
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<PlayerPrefsImpl> create(Provider<PreferenceStore> prefsProvider) {
    return new PlayerPrefsInjector(prefsProvider);
  }

  @Override
  public void injectMembers(PlayerPrefsImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider for a value on each injection instead of caching one here.
    instance.preferenceStore = prefsProvider.get();
  }

  public static void injectPrefs(PlayerPrefsImpl instance, Provider<PreferenceStore> prefsProvider) {
    instance.preferenceStore = prefsProvider.get();
  }
}
