/*
 * Extends the basic player contract with access to settings, a single state listener, error
 * reporting, stopping playback, and reporting which player engine is in use.
 */
package com.player.control;

import com.player.config.PlayerSettings;
import com.player.config.PlayerType;
import com.player.state.PlayerStateListener;

/**
 * 播放器控制接口, 提供监听和设置
 * */
public interface PlayerController extends VideoPlayer {

    PlayerSettings getSettings();

    void setSettings(PlayerSettings settings);

    void setStateListener(PlayerStateListener listener);

    void reportError(Throwable error);

    void stopPlayback();

    PlayerType getPlayerType();
}
