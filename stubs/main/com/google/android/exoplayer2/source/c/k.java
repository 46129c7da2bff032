/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2.source.c;

import android.net.Uri;

import com.google.android.exoplayer2.j.q;
import com.google.android.exoplayer2.source.c_2;

/**
 * HLS media; the stand-in opens the playlist's uri like any other source.
 */
public final class k {

    private k() {
    }

    /** Makes a source for a playlist uri. */
    public static final class a_2 {

        private final q factory;

        public a_2(q factory) {
            this.factory = factory;
        }

        public c_2 a(Uri uri) {
            return new c_2(factory, uri);
        }
    }
}
