/*
 * Checks that the selected player index defaults to 0, and that a value set through one
 * PlayerPrefsImpl is read back by a new instance.
 */
package com.syteza.app.data.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerPrefsImplTest {

    @Test
    public void selectedPlayerIsKeptAcrossInstances() {
        assertEquals(0, new PlayerPrefsImpl().getSelectedPlayer());
        new PlayerPrefsImpl().setSelectedPlayer(2);
        assertEquals(2, new PlayerPrefsImpl().getSelectedPlayer());
    }
}
