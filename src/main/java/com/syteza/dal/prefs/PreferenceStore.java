package com.syteza.dal.prefs;

import android.content.SharedPreferences;

/**
 * Values kept in one SharedPreferences file.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns defaultValue when the key is absent. A key stored as another type throws
     * ClassCastException.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * The value is written once apply() is called on the returned editor.
     */
    public SharedPreferences.Editor putInt(String key, int value) {
        // Each call opens a new editor. commit() instead of apply() writes synchronously.
        return preferences.edit().putInt(key, value);
    }
}
