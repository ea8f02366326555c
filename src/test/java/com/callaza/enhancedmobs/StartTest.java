/*
 * Checks mod start-up and the settings file without a server, since this class does not extend
 * GameTest. The first test deletes the file, calls onInitialize on a new instance and reads back
 * what was written; the second edits the file through GameTest.config and then appends a bad value
 * by hand. The third checks that the game classes were defined by the launcher's transforming
 * loader and carry the accessor interfaces.
 */
package com.callaza.enhancedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Properties;

import net.minecraft.class_1308;
import net.minecraft.class_1547;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import com.callaza.enhancedmobs.mixin.GoalSelectorAccessor;
import com.callaza.enhancedmobs.mixin.SkeletonSpecialArrowMixinAccessor;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void firstStartWritesDefaultsAndRegistersTheCallSound() throws IOException {
        // With no file present, start-up has to write the defaults that are read back below.
        Files.deleteIfExists(GameTest.CONFIG);
        new Enhancedmobs().onInitialize();

        Properties written = new Properties();
        try (InputStream in = Files.newInputStream(GameTest.CONFIG)) {
            written.load(in);
        }
        // The defaults file holds 49 keys.
        assertEquals(49, written.size());
        assertEquals(50, ModConfig.ZOMBIE_CALL_RADIUS);
        assertEquals(0.25f, ModConfig.ZOMBIE_GROUP_SPAWN_CHANCE);
        assertEquals(3.5f, ModConfig.SKELETON_ARROW_SPEED);
        assertEquals(0.10f, ModConfig.SKELETON_ARROW_FIRE_WEIGHT);
        assertTrue(ModConfig.SKELETON_REGEN_ENABLED);
        // The registry entry for enhancedmobs:zombie_call must be the very object in
        // ModSounds.ZOMBIE_CALL, so start-up must have loaded ModSounds.
        assertEquals(ModSounds.ZOMBIE_CALL,
                class_7923.field_41172.entries().get(class_2960.method_60655("enhancedmobs", "zombie_call")));
    }

    @Test
    void editedValueTakesEffectAndBadValueKeepsLaterFields() throws IOException {
        GameTest.config("zombie.call.chance=0.5", "skeleton.attack_interval=7");
        assertEquals(0.5f, ModConfig.ZOMBIE_CALL_CHANCE);
        assertEquals(7, ModConfig.SKELETON_ATTACK_INTERVAL);

        // Reading stops at the bad radius: the chance before it is read, everything after keeps its value.
        Files.write(GameTest.CONFIG, List.of("zombie.call.chance=0.25", "zombie.call.radius=far",
                "zombie.call.cooldown_seconds=99", "skeleton.attack_interval=9"), StandardOpenOption.APPEND);
        ModConfig.load();
        // Chance 0.25 comes from before the bad line; radius 50 and cooldown 20 are the defaults,
        // and the interval stays at the 7 loaded earlier rather than 9, so a failed read leaves
        // fields as they were.
        assertEquals(0.25f, ModConfig.ZOMBIE_CALL_CHANCE);
        assertEquals(50, ModConfig.ZOMBIE_CALL_RADIUS);
        assertEquals(20, ModConfig.ZOMBIE_CALL_COOLDOWN_SECONDS);
        assertEquals(7, ModConfig.SKELETON_ATTACK_INTERVAL);
    }

    @Test
    void everyMixinAppliesThroughTheLauncher() throws ClassNotFoundException {
        // LaunchListener's boot made the transforming loader the context class loader before any
        // test ran.
        ClassLoader launcher = Thread.currentThread().getContextClassLoader();
        for (String target : List.of("net.minecraft.class_1642", "net.minecraft.class_1613", "net.minecraft.class_1665",
                "net.minecraft.server.MinecraftServer")) {
            // Each class must be defined by that loader itself, not handed on to its parent.
            assertEquals(launcher, Class.forName(target, true, launcher).getClassLoader());
        }
        assertTrue(GoalSelectorAccessor.class.isAssignableFrom(class_1308.class));
        assertTrue(SkeletonSpecialArrowMixinAccessor.class.isAssignableFrom(class_1547.class));
    }
}
