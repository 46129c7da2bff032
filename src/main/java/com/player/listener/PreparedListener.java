/*
 * Callback a wrapper invokes once it reports itself prepared.
 */
package com.player.listener;

import com.player.control.VideoPlayer;

public interface PreparedListener {
    void onPrepared(VideoPlayer player);
}
