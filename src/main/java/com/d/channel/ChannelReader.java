package com.d.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

/**
 * Finds the running app's APK path from its ApplicationInfo and reads channel data from that file
 * through ChannelFile. Each lookup reads and parses the file again. The map from getExtras still
 * contains the "channel" entry, which readChannelInfo removes. Lookups return null, or the given
 * default, when no path or data is available.
 */
public final class ChannelReader {
    private ChannelReader() {
    }


    @Nullable
    public static String getChannel(@NonNull Context context) {
        return getChannelOrDefault(context, null);
    }


    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultChannel) {
        ChannelInfo info = getChannelInfo(context);
        // Only a null ChannelInfo selects the default; otherwise info.getChannel() is returned
        // even if it is null.
        return info == null ? defaultChannel : info.getChannel();
    }

    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        final String apkPath = getApkPath(context);

        // A null or empty sourceDir skips file access entirely.
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }

        return ChannelFile.readChannelInfo(new File(apkPath));
    }


    @Nullable
    public static String getExtra(@NonNull Context context, @NonNull String key) {
        final Map<String, String> extras = getExtras(context);

        if (extras == null) {
            return null;
        }

        return extras.get(key);
    }

    @Nullable
    public static Map<String, String> getExtras(@NonNull Context context) {
        final String apkPath = getApkPath(context);

        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }

        return ChannelFile.readJsonMap(new File(apkPath));
    }

    @Nullable
    private static String getApkPath(@NonNull Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                return applicationInfo.sourceDir;
            }
        } catch (Throwable t) {
            // no readable path; fall through to null
        }
        return null;
    }
}
