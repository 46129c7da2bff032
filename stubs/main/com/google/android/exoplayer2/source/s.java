/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2.source;

/**
 * A source played the given number of times in a row.
 */
public class s extends c_2 {

    private final int times;

    public s(c_2 source, int times) {
        super(source.factory, source.uri);
        this.times = times;
    }

    @Override
    public int times() {
        return times;
    }
}
