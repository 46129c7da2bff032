/*
 * Stores the selected player index as an int in the global preference store under one fixed key,
 * which both methods use. The store is injected from the prefs component in the constructor.
 */
package com.syteza.app.data.impl;

import com.syteza.app.data.base.BasePresenter;
import com.syteza.app.data.contract.PlayerPrefs;
import com.syteza.dal.prefs.PreferenceStore;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 播放器偏好
 */
public class PlayerPrefsImpl extends BasePresenter implements PlayerPrefs {
    @Named("PREFS_GLOBAL")
    @Inject
    PreferenceStore preferenceStore;

    public PlayerPrefsImpl() {
        getPrefsComponent().injectMembers(this);
    }

    @Override
    public int getSelectedPlayer() {
        // Falls back to 0 when nothing has been stored under the key.
        return preferenceStore.getInt("PREFS_SELECT_PLAYER", 0);
    }

    @Override
    public void setSelectedPlayer(int index) {
        preferenceStore.putInt("PREFS_SELECT_PLAYER", index)
                .apply();
    }
}
