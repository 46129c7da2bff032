package com.d.channel;

import java.util.Map;

/**
 * The channel read from the APK, with the other entries of its JSON object as extras.
 */
public class ChannelInfo {

    private final String channel;
    private final Map<String, String> extras;

    /**
     * Both values are kept as passed; the extras map is not copied.
     */
    public ChannelInfo(String channel, Map<String, String> extras) {
        this.channel = channel;
        this.extras = extras;
    }

    public String getChannel() {
        return channel;
    }
}
