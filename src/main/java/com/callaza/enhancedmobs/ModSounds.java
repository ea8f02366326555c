package com.callaza.enhancedmobs;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    public static final class_3414 ZOMBIE_CALL = registerSound("zombie_call");

    private static class_3414 registerSound(String name) {
        class_2960 id = class_2960.method_60655(Enhancedmobs.MOD_ID, name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Loading this class registers the sounds; the call makes sure that happens during start.
     */
    public static void registerSounds() {
        Enhancedmobs.LOGGER.info("Registering sounds for " + Enhancedmobs.MOD_ID);
    }
}
