package com.player.state;

/**
 * Listens to a PlayerController's state.
 */
public interface PlayerStateListener {
}
