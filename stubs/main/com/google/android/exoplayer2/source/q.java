/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

/**
 * Progressive media (a single file or url).
 */
public final class q {

    private q() {
    }

    /** Makes a source for a uri. */
    public static final class c_2 {

        private final com.google.android.exoplayer2.j.q factory;

        public c_2(com.google.android.exoplayer2.j.q factory) {
            this.factory = factory;
        }

        public com.google.android.exoplayer2.source.c_2 a(Uri uri) {
            return new com.google.android.exoplayer2.source.c_2(factory, uri);
        }
    }
}
