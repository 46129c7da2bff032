/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2.j;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens http(s) urls with its user agent.
 */
public class s {

    private final String userAgent;

    public s(String userAgent, o bandwidthMeter) {
        this.userAgent = userAgent;
    }

    /** The url's Content-Length, -1 when it gives none; IOException when unreachable or 400 and up. */
    long open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        try {
            int code = connection.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code + " for " + uri);
            return connection.getContentLengthLong();
        } finally {
            connection.disconnect();
        }
    }
}
