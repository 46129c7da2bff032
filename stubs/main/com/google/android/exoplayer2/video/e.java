/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2.video;

/**
 * Video events: a(width, height, rotation, pixel ratio) on a size change, a() on the first
 * rendered frame.
 */
public interface e {
    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void a();
}
