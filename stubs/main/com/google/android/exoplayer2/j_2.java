/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Builds players.
 */
public final class j_2 {

    private j_2() {
    }

    public static af a(Context context, DefaultTrackSelector trackSelector) {
        // Both arguments are ignored, unlike the library's player factory.
        return new af();
    }
}
