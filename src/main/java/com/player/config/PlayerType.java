package com.player.config;

/**
 * The player implementation behind a PlayerController; ijk reports soft or hard decoding.
 */
public enum PlayerType {
    IJK_PLAYER_SOFT,
    IJK_PLAYER_HARD,
    /**
     * For a controller whose player is neither ijk mode.
     */
    UNKNOWN_PLAYER
}
