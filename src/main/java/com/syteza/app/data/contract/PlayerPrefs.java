package com.syteza.app.data.contract;

/**
 * 播放器偏好
 */
public interface PlayerPrefs {

    /**
     * PlayerPrefsImpl returns 0 when no player index has been stored.
     */
    int getSelectedPlayer();

    void setSelectedPlayer(int index);

}
