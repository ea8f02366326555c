/*
 * Each test instance boots its own server in the constructor, summons entities at y 64 through it
 * and steps it one tick at a time. The settings file is static and shared by every test; config
 * rebuilds it by letting ModConfig.load write the defaults and then appending the override lines.
 * printed captures what the server writes to standard output, and armourPieces checks the summoned
 * mobs' gear.
 */
package com.callaza.enhancedmobs;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

/** A fresh server per test, and settings written as the defaults with some keys overridden. */
abstract class GameTest {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("enhancedmobs.properties");
    final MinecraftServer server = new MinecraftServer();

    GameTest() {
        // JUnit makes a new instance for each test method, so each test gets a server booted here
        // before its body runs.
        server.method_3735();
    }

    static void config(String... lines) throws IOException {
        // The first load must create the defaults file, because the APPEND below has no CREATE
        // option and would throw if the file were missing.
        Files.deleteIfExists(CONFIG);
        ModConfig.load();
        Files.write(CONFIG, List.of(lines), StandardOpenOption.APPEND);
        // Only this second load puts the appended overrides into ModConfig's fields.
        ModConfig.load();
    }

    @SuppressWarnings("unchecked")
    <T extends class_1297> T summon(String type, double x, double z, class_3730 reason) {
        // The unchecked cast is erased, so a wrong type fails with ClassCastException only at the
        // caller's assignment.
        return (T) server.summon(type, x, 64, z, reason);
    }

    <T extends class_1297> T summon(String type, double x, double z) {
        return summon(type, x, z, class_3730.field_16462);
    }

    /** What the server prints while the action runs. */
    static String printed(Runnable action) {
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        // System.out is replaced for the whole JVM, so output from any thread during the action is
        // captured too; finally restores it even when the action throws.
        System.setOut(new java.io.PrintStream(buffer, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    /** Counts the mob's armour; each piece is the tier's item for its slot (head, chest, legs, feet), power in range. */
    static int armourPieces(class_1309 mob, List<class_1792> tier, int minPower, int maxPower) {
        // The slot order must match the tier list's order, since the piece in slot i is compared
        // with tier.get(i).
        List<class_1304> slots = List.of(class_1304.field_6169, class_1304.field_6174, class_1304.field_6172,
                class_1304.field_6166);
        int pieces = 0;
        for (int i = 0; i < slots.size(); i++) {
            class_1799 piece = mob.equipment.get(slots.get(i));
            // Empty slots are allowed and simply not counted.
            if (piece != null) {
                assertSame(tier.get(i), piece.item);
                assertTrue(piece.enchantPower >= minPower && piece.enchantPower <= maxPower, "power " + piece.enchantPower);
                pieces++;
            }
        }
        return pieces;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
