/*
 * Callback receiving a player failure as a Throwable, without the player.
 */
package com.player.listener;

public interface ErrorListener {
    void onError(Throwable error);
}
