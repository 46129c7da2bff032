/*
 * Plain stand-in of the ExoPlayer library (com.google.android.exoplayer2), under the scrambled
 * names that ExoPlayerWrapper calls; written from that caller only. See af for how it plays.
 */
package com.google.android.exoplayer2.k;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * Utilities: the user agent, and a uri's content type by its extension.
 */
public final class af {

    private af() {
    }

    /** "name (Linux;Android release)". */
    public static String a(Context context, String applicationName) {
        // The library also adds the app's version and its own name.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    /** 0 DASH (.mpd), 1 SmoothStreaming (.ism), 2 HLS (.m3u8), 3 any other. */
    public static int b(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        if (path.endsWith(".mpd")) return 0;
        if (path.endsWith(".ism")) return 1;
        if (path.endsWith(".m3u8")) return 2;
        return 3;
    }
}
