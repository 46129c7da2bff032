package com.player;

/**
 * Playback options shared by the player wrappers: a loop count of 0 or 1 plays once, and a null
 * frame drop leaves the player's own setting.
 */
public final class PlayerConfig {

    private static final PlayerConfig INSTANCE = new PlayerConfig();

    /**
     * Fixed at 1, so playback runs once.
     */
    private final int loopCount = 1;

    /**
     * Always null, so the player keeps its own frame drop.
     */
    private final Integer frameDrop = null;

    private PlayerConfig() {
    }

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public Integer getFrameDrop() {
        return frameDrop;
    }
}
