package com.media.player.state;

/**
 * States of a BaseVideoView. The _SHOW states draw the control overlay for a while, _CLEAR plays
 * without it.
 */
public enum PlayerState {
    PLAYER_STATE_IDLE,
    PLAYER_STATE_PREPARING,
    PLAYER_STATE_PREPARED,
    PLAYER_STATE_BUFFERING,
    PLAYER_STATE_PLAYING_CLEAR,
    PLAYER_STATE_PLAYING_SHOW,
    PLAYER_STATE_PAUSED,
    /**
     * The only seeking state; its hide timer returns to playing or paused.
     */
    PLAYER_STATE_SEEKING_SHOW,
    PLAYER_STATE_COMPLETED,
    PLAYER_STATE_ERROR
}
