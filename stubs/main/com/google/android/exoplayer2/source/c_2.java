/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.j.q;

import java.io.IOException;

/**
 * A media source: a uri and the data source factory that opens it; played once.
 */
public class c_2 {

    final q factory;

    final Uri uri;

    public c_2(q factory, Uri uri) {
        this.factory = factory;
        this.uri = uri;
    }

    /** The source's length in bytes, -1 when unknown. */
    public long open() throws IOException {
        return factory.open(uri);
    }

    /** How many times it plays. */
    public int times() {
        return 1;
    }
}
