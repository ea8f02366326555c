/*
 * Mod entrypoint that loads the properties config at startup, then registers sounds, logging
 * before and after.
 */
package com.callaza.enhancedmobs;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Enhancedmobs implements ModInitializer {

    public static final String MOD_ID = "enhancedmobs";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Enhanced Mobs is initializing...");

        // load logs and swallows its own errors, so sound registration still runs.
        ModConfig.load();
        ModSounds.registerSounds();

        LOGGER.info("Enhanced Mobs initialized successfully.");
    }
}
