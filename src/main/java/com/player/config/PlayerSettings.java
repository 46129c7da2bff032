package com.player.config;

/**
 * Settings a PlayerController is given and hands back.
 */
public class PlayerSettings {
}
