package com.d.channel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses JSON text that FileContents.read returns for the given APK file into a string map. It
 * then splits the "channel" entry from the remaining extras. Missing contents or malformed JSON
 * yield null.
 */
public final class ChannelFile {

    public static final String CHANNEL_KEY = "channel";

    private ChannelFile() {
    }

    public static ChannelInfo readChannelInfo(File apkFile) {
        Map<String, String> infoMap = readJsonMap(apkFile);

        if (infoMap == null) {
            return null;
        }

        final String channel = infoMap.get(CHANNEL_KEY);
        // Removing the channel leaves only the extras. For example, {"channel":"a","k":"v"} gives
        // channel "a" and extras {k=v}. With no "channel" key, the channel is null.
        infoMap.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, infoMap);
    }

    public static Map<String, String> readJsonMap(File apkFile) {
        try {
            final String contents = readContents(apkFile);

            if (contents == null) {
                return null;
            }

            final JSONObject jsonObject = new JSONObject(contents);
            final Iterator keys = jsonObject.keys();
            final Map<String, String> map = new HashMap<>();

            while (keys.hasNext()) {
                String key = keys.next().toString();
                map.put(key, jsonObject.getString(key));
            }

            // "{}" yields an empty map, not null; a JSONException is caught below and also ends in
            // null.
            return map;
        } catch (JSONException je) {
            je.printStackTrace();
        }

        return null;
    }

    public static String readContents(File apkFile) {
        return FileContents.read(apkFile, 1903654775);
    }
}
