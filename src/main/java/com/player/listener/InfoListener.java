/*
 * Callback receiving a player and an integer info code from it.
 */
package com.player.listener;

import com.player.control.VideoPlayer;

public interface InfoListener {
    void onInfo(VideoPlayer player, int what);
}
