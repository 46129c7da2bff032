/*
 * Callback told when a player reaches the end, receiving that player.
 */
package com.player.listener;

import com.player.control.VideoPlayer;

public interface CompletionListener {
    void onCompletion(VideoPlayer player);
}
