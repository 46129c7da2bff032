/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2.trackselection;

/**
 * Chooses tracks; the stand-in's sources have no tracks to choose from.
 */
public class DefaultTrackSelector {
}
