/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2.j;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a uri: a local file (file: or no scheme), or http(s) through its s.
 */
public class q {

    private final s httpFactory;

    public q(Context context, o bandwidthMeter, s httpFactory) {
        this.httpFactory = httpFactory;
    }

    /** The source's length in bytes, -1 when unknown; IOException when it can't be opened. */
    public long open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("file")) {
            File file = new File(uri.getPath());
            if (!file.isFile() || !file.canRead()) throw new FileNotFoundException(file.getPath());
            return file.length();
        }
        if (scheme.equals("http") || scheme.equals("https")) {
            return httpFactory.open(uri);
        }
        // Only files and http(s) open here, while the library's default data sources also read
        // content and asset uris.
        throw new IOException("Unsupported scheme: " + uri);
    }
}
