/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2;

/**
 * A playback error; its cause is what failed.
 */
public class h_2 extends Exception {

    h_2(Throwable cause) {
        super(cause);
    }
}
