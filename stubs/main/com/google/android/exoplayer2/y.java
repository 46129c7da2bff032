/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2;

/**
 * The player's listener types.
 */
public interface y {

    /** Player events: a(playWhenReady, state) on each change, a(h_2) when playback fails. */
    interface c_2 {
        void a(boolean playWhenReady, int playbackState);

        void a(h_2 error);
    }

    /** A c_2 whose methods do nothing, to override the ones needed. */
    abstract class a_2 implements c_2 {
        @Override
        public void a(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void a(h_2 error) {
        }
    }
}
