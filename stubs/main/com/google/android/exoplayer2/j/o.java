/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2.j;

/**
 * A bandwidth meter; the stand-in transfers no media, so there is nothing to measure.
 */
public class o {
}
