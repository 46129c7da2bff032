/*
 * No-argument callback fired when the first video frame renders.
 */
package com.player.listener;

public interface FirstFrameListener {
    void onFirstFrameRendered();
}
