/*
 * Holds the mod's tunable values as public static fields filled from a properties file in the
 * loader's config directory. load writes a default file when none exists, reads it with
 * java.util.Properties, and parses each key into its typed field. The first missing or malformed
 * value stops parsing, and the error is only logged. Fields start at Java defaults (0, 0.0, false)
 * and keep them, or values from an earlier call, until load assigns them, so load must run before
 * any code reads them, as the startup entrypoint does. Nothing validates ranges, min/max order or
 * weight sums.
 */
package com.callaza.enhancedmobs;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {

    /**
     * File name resolved against the config directory; an existing file with this name is read as
     * is and never rewritten.
     */
    private static final String FILE_NAME = "enhancedmobs.properties";

    // Zombie Call
    public static float ZOMBIE_CALL_CHANCE;
    /**
     * Read from the zombie.call.* keys; the generated file sets chance 1.0, radius 50, cooldown 20
     * seconds and speed duration 5.
     */
    public static int   ZOMBIE_CALL_RADIUS;
    public static int   ZOMBIE_CALL_COOLDOWN_SECONDS;
    public static int   ZOMBIE_CALL_SPEED_DURATION;

    // Zombie Spawn
    public static float ZOMBIE_GROUP_SPAWN_CHANCE;
    /**
     * Group size bounds come from zombie.group.min_size and max_size (defaults 3 and 5); load does
     * not check that min is at most max.
     */
    public static int   ZOMBIE_GROUP_MIN_SIZE;
    public static int   ZOMBIE_GROUP_MAX_SIZE;

    // Zombie Equipment
    public static float ZOMBIE_WEAPON_CHANCE;
    public static float ZOMBIE_ARMOR_CHANCE;

    // Zombie Enchanting
    public static float WEAPON_ENCHANT_CHANCE;
    public static float ARMOR_ENCHANT_CHANCE;
    /**
     * Enchant power bounds (defaults 5 and 15) are parsed as ints with no ordering or range check.
     */
    public static int   ENCHANT_POWER_MIN;
    public static int   ENCHANT_POWER_MAX;

    // Weapon weights
    public static float WEIGHT_WOOD;
    /**
     * Weapon tier weights are stored raw, not normalised; the defaults
     * 0.30+0.25+0.20+0.15+0.08+0.02 sum to 1.00.
     */
    public static float WEIGHT_STONE;
    public static float WEIGHT_IRON;
    public static float WEIGHT_GOLD;
    public static float WEIGHT_DIAMOND;
    public static float WEIGHT_NETHERITE;

    // Armor weights
    public static float ARMOR_WEIGHT_IRON;
    /**
     * Armor tier weights default to 0.50, 0.25, 0.20 and 0.05, again summing to 1.00; load keeps
     * whatever sum the file gives.
     */
    public static float ARMOR_WEIGHT_GOLD;
    public static float ARMOR_WEIGHT_DIAMOND;
    public static float ARMOR_WEIGHT_NETHERITE;

    // Skeleton Equipment
    public static float SKELETON_ARMOR_CHANCE;
    /**
     * Skeleton armor weights default to 0.55+0.28+0.15+0.02 = 1.00, and the skeleton enchant
     * bounds default to 8 and 16.
     */
    public static float SKELETON_ARMOR_WEIGHT_IRON;
    public static float SKELETON_ARMOR_WEIGHT_GOLD;
    public static float SKELETON_ARMOR_WEIGHT_DIAMOND;
    public static float SKELETON_ARMOR_WEIGHT_NETHERITE;
    public static float SKELETON_ARMOR_ENCHANT_CHANCE;
    public static int   SKELETON_ENCHANT_POWER_MIN;
    public static int   SKELETON_ENCHANT_POWER_MAX;

    // Skeleton Bow
    public static float SKELETON_BOW_ENCHANT_CHANCE;
    /**
     * Bow enchant bounds default to 10 and 20, with the same lack of min/max checking as the other
     * pairs.
     */
    public static int   SKELETON_BOW_ENCHANT_POWER_MIN;
    public static int   SKELETON_BOW_ENCHANT_POWER_MAX;

    // Skeleton Arrow
    public static float SKELETON_ARROW_SPEED;

    // Skeleton Tactical AI
    public static double SKELETON_DETECTION_RANGE;
    /**
     * Types follow the parse calls in load: detection range and retreat distance use
     * Double.parseDouble, attack range uses Float.parseFloat and the interval uses
     * Integer.parseInt.
     */
    public static int    SKELETON_ATTACK_INTERVAL;
    public static float  SKELETON_ATTACK_RANGE;
    public static double SKELETON_RETREAT_DISTANCE;

    // Skeleton Regeneration
    public static boolean SKELETON_REGEN_ENABLED;
    /**
     * The enabled flag never makes load fail: Boolean.parseBoolean gives true only for "true" in
     * any letter case, so a missing or misspelled value silently disables regeneration.
     */
    public static int     SKELETON_REGEN_DELAY_SECONDS;
    public static float   SKELETON_REGEN_AMOUNT;

    // Skeleton Special Arrows
    public static boolean SKELETON_SPECIAL_ARROWS_ENABLED;
    /**
     * The enabled flag parses like the regen flag; the five type weights default to
     * 0.30+0.30+0.25+0.05+0.10 = 1.00.
     */
    public static float   SKELETON_SPECIAL_ARROW_CHANCE;
    public static float SKELETON_ARROW_POISON_WEIGHT;
    public static float SKELETON_ARROW_SLOWNESS_WEIGHT;
    public static float SKELETON_ARROW_WEAKNESS_WEIGHT;
    public static float SKELETON_ARROW_INSTANT_DAMAGE_WEIGHT;
    public static float SKELETON_ARROW_FIRE_WEIGHT;

    /**
     * Reads the config file into the static fields, creating it first if absent. All work sits in
     * one try block. An IOException from creating or reading the file, a NullPointerException from
     * parsing a missing float or double key, or a NumberFormatException from a bad number is
     * caught and logged, so no exception reaches the caller. Fields assigned before the failing
     * statement keep their new values and the rest keep what they had, so a failed load can leave
     * a mix.
     */
    public static void load() {
        try {
            Path configDir = FabricLoader.getInstance().getConfigDir();
            Path configFile = configDir.resolve(FILE_NAME);

            // The default file must exist before the read below, or Files.newInputStream throws
            // NoSuchFileException and nothing is set. An existing file is never replaced, so it
            // must already hold every key parsed below.
            if (Files.notExists(configFile)) {
                createDefaultConfig(configFile);
            }

            Properties props = new Properties();

            // Properties.load on an InputStream decodes ISO-8859-1, treats # lines as comments and
            // trims leading but not trailing whitespace from values; try-with-resources closes the
            // stream before parsing begins.
            try (InputStream input = Files.newInputStream(configFile)) {
                props.load(input);
            }

            // getProperty returns null for a missing key. Float.parseFloat(null) throws
            // NullPointerException and Integer.parseInt(null) throws NumberFormatException, either
            // one ending the load here. Integer.parseInt also rejects trailing spaces and
            // decimals, so "50 " or "50.0" for the radius fails, while Float.parseFloat accepts
            // surrounding whitespace.
            ZOMBIE_CALL_CHANCE = Float.parseFloat(props.getProperty("zombie.call.chance"));
            ZOMBIE_CALL_RADIUS = Integer.parseInt(props.getProperty("zombie.call.radius"));
            ZOMBIE_CALL_COOLDOWN_SECONDS = Integer.parseInt(props.getProperty("zombie.call.cooldown_seconds"));
            ZOMBIE_CALL_SPEED_DURATION = Integer.parseInt(props.getProperty("zombie.call.speed_duration"));

            ZOMBIE_GROUP_SPAWN_CHANCE = Float.parseFloat(props.getProperty("zombie.group.spawn_chance"));
            ZOMBIE_GROUP_MIN_SIZE = Integer.parseInt(props.getProperty("zombie.group.min_size"));
            ZOMBIE_GROUP_MAX_SIZE = Integer.parseInt(props.getProperty("zombie.group.max_size"));

            ZOMBIE_WEAPON_CHANCE = Float.parseFloat(props.getProperty("zombie.weapon.chance"));
            ZOMBIE_ARMOR_CHANCE = Float.parseFloat(props.getProperty("zombie.armor.chance"));

            WEAPON_ENCHANT_CHANCE = Float.parseFloat(props.getProperty("zombie.weapon.enchant_chance"));
            ARMOR_ENCHANT_CHANCE = Float.parseFloat(props.getProperty("zombie.armor.enchant_chance"));
            ENCHANT_POWER_MIN = Integer.parseInt(props.getProperty("zombie.enchant.power_min"));
            ENCHANT_POWER_MAX = Integer.parseInt(props.getProperty("zombie.enchant.power_max"));

            WEIGHT_WOOD = Float.parseFloat(props.getProperty("zombie.weapon.weight.wood"));
            WEIGHT_STONE = Float.parseFloat(props.getProperty("zombie.weapon.weight.stone"));
            WEIGHT_IRON = Float.parseFloat(props.getProperty("zombie.weapon.weight.iron"));
            WEIGHT_GOLD = Float.parseFloat(props.getProperty("zombie.weapon.weight.gold"));
            WEIGHT_DIAMOND = Float.parseFloat(props.getProperty("zombie.weapon.weight.diamond"));
            WEIGHT_NETHERITE = Float.parseFloat(props.getProperty("zombie.weapon.weight.netherite"));

            ARMOR_WEIGHT_IRON = Float.parseFloat(props.getProperty("zombie.armor.weight.iron"));
            ARMOR_WEIGHT_GOLD = Float.parseFloat(props.getProperty("zombie.armor.weight.gold"));
            ARMOR_WEIGHT_DIAMOND = Float.parseFloat(props.getProperty("zombie.armor.weight.diamond"));
            ARMOR_WEIGHT_NETHERITE = Float.parseFloat(props.getProperty("zombie.armor.weight.netherite"));
            
            // Skeleton Armor
            SKELETON_ARMOR_CHANCE = Float.parseFloat(props.getProperty("skeleton.armor.chance"));
            SKELETON_ARMOR_WEIGHT_IRON = Float.parseFloat(props.getProperty("skeleton.armor.weight.iron"));
            SKELETON_ARMOR_WEIGHT_GOLD = Float.parseFloat(props.getProperty("skeleton.armor.weight.gold"));
            SKELETON_ARMOR_WEIGHT_DIAMOND = Float.parseFloat(props.getProperty("skeleton.armor.weight.diamond"));
            SKELETON_ARMOR_WEIGHT_NETHERITE = Float.parseFloat(props.getProperty("skeleton.armor.weight.netherite"));
            SKELETON_ARMOR_ENCHANT_CHANCE = Float.parseFloat(props.getProperty("skeleton.armor.enchant_chance"));
            SKELETON_ENCHANT_POWER_MIN = Integer.parseInt(props.getProperty("skeleton.enchant.power_min"));
            SKELETON_ENCHANT_POWER_MAX = Integer.parseInt(props.getProperty("skeleton.enchant.power_max"));

            // Skeleton Bow
            SKELETON_BOW_ENCHANT_CHANCE = Float.parseFloat(props.getProperty("skeleton.bow.enchant_chance"));
            SKELETON_BOW_ENCHANT_POWER_MIN = Integer.parseInt(props.getProperty("skeleton.bow.enchant.power_min"));
            SKELETON_BOW_ENCHANT_POWER_MAX = Integer.parseInt(props.getProperty("skeleton.bow.enchant.power_max"));

            // Skeleton Arrow Speed
            SKELETON_ARROW_SPEED = Float.parseFloat(props.getProperty("skeleton.arrow.speed"));

            // Skeleton Tactical AI
            SKELETON_DETECTION_RANGE = Double.parseDouble(props.getProperty("skeleton.detection_range"));
            SKELETON_ATTACK_INTERVAL = Integer.parseInt(props.getProperty("skeleton.attack_interval"));
            SKELETON_ATTACK_RANGE = Float.parseFloat(props.getProperty("skeleton.attack_range"));
            SKELETON_RETREAT_DISTANCE = Double.parseDouble(props.getProperty("skeleton.retreat_distance"));

            // Skeleton Regen
            SKELETON_REGEN_ENABLED = Boolean.parseBoolean(props.getProperty("skeleton.regen.enabled"));
            SKELETON_REGEN_DELAY_SECONDS = Integer.parseInt(props.getProperty("skeleton.regen.delay_seconds"));
            SKELETON_REGEN_AMOUNT = Float.parseFloat(props.getProperty("skeleton.regen.amount"));

            // Skeleton Special Arrows
            SKELETON_SPECIAL_ARROWS_ENABLED = Boolean.parseBoolean(props.getProperty("skeleton.special_arrows.enabled"));
            SKELETON_SPECIAL_ARROW_CHANCE = Float.parseFloat(props.getProperty("skeleton.special_arrows.chance"));
            SKELETON_ARROW_POISON_WEIGHT = Float.parseFloat(props.getProperty("skeleton.special_arrows.weight.poison"));
            SKELETON_ARROW_SLOWNESS_WEIGHT = Float.parseFloat(props.getProperty("skeleton.special_arrows.weight.slowness"));
            SKELETON_ARROW_WEAKNESS_WEIGHT = Float.parseFloat(props.getProperty("skeleton.special_arrows.weight.weakness"));
            SKELETON_ARROW_INSTANT_DAMAGE_WEIGHT = Float.parseFloat(props.getProperty("skeleton.special_arrows.weight.instant_damage"));
            SKELETON_ARROW_FIRE_WEIGHT = Float.parseFloat(props.getProperty("skeleton.special_arrows.weight.fire"));

            // Reached only when every key parsed; the catch below logs the exception with its
            // stack trace instead.
            Enhancedmobs.LOGGER.info("Enhanced Mobs config loaded.");

        } catch (Exception e) {
            Enhancedmobs.LOGGER.error("Failed to load Enhanced Mobs config!", e);
        }
    }

    /**
     * Writes the default properties file, one key=value per line under # header comments. The
     * section order differs from load's read order, which Properties ignores.
     * Files.newBufferedWriter with no options creates or truncates the file and encodes UTF-8, and
     * the content is plain ASCII, so it reads back unchanged under ISO-8859-1. An IOException
     * propagates to load, which logs it before any field is assigned.
     */
    private static void createDefaultConfig(Path path) throws IOException {
        try (BufferedWriter writer = Files.newBufferedWriter(path)) {

            writer.write("# ================= Zombie Group =================\n");
            writer.write("zombie.group.spawn_chance=0.25\n");
            writer.write("zombie.group.min_size=3\n");
            writer.write("zombie.group.max_size=5\n\n");

            writer.write("# ================= Zombie Call =================\n");
            writer.write("zombie.call.chance=1.0\n");
            writer.write("zombie.call.radius=50\n");
            writer.write("zombie.call.cooldown_seconds=20\n");
            writer.write("zombie.call.speed_duration=5\n\n");

            writer.write("# ================= Zombie Equipment =================\n");
            writer.write("zombie.weapon.chance=0.5\n");
            writer.write("zombie.armor.chance=0.5\n");

            writer.write("zombie.weapon.enchant_chance=0.5\n");
            writer.write("zombie.armor.enchant_chance=0.5\n");
            writer.write("zombie.enchant.power_min=5\n");
            writer.write("zombie.enchant.power_max=15\n\n");

            writer.write("zombie.weapon.weight.wood=0.30\n");
            writer.write("zombie.weapon.weight.stone=0.25\n");
            writer.write("zombie.weapon.weight.iron=0.20\n");
            writer.write("zombie.weapon.weight.gold=0.15\n");
            writer.write("zombie.weapon.weight.diamond=0.08\n");
            writer.write("zombie.weapon.weight.netherite=0.02\n\n");

            writer.write("zombie.armor.weight.iron=0.50\n");
            writer.write("zombie.armor.weight.gold=0.25\n");
            writer.write("zombie.armor.weight.diamond=0.20\n");
            writer.write("zombie.armor.weight.netherite=0.05\n\n");
            
            writer.write("# ================= Skeleton Armor =================\n");
            writer.write("skeleton.armor.chance=0.60\n");
            writer.write("skeleton.armor.weight.iron=0.55\n");
            writer.write("skeleton.armor.weight.gold=0.28\n");
            writer.write("skeleton.armor.weight.diamond=0.15\n");
            writer.write("skeleton.armor.weight.netherite=0.02\n");
            writer.write("skeleton.armor.enchant_chance=0.60\n");
            writer.write("skeleton.enchant.power_min=8\n");
            writer.write("skeleton.enchant.power_max=16\n\n");

            writer.write("# ================= Skeleton Bow =================\n");
            writer.write("skeleton.bow.enchant_chance=0.60\n");
            writer.write("skeleton.bow.enchant.power_min=10\n");
            writer.write("skeleton.bow.enchant.power_max=20\n\n");
            
            writer.write("# ================= Skeleton Arrow Speed =================\n");
            writer.write("skeleton.arrow.speed=3.5\n\n");
            
            writer.write("# ================= Skeleton Tactical AI =================\n");
            writer.write("skeleton.detection_range=60.0\n");
            writer.write("skeleton.attack_interval=35\n");
            writer.write("skeleton.attack_range=30.0\n");
            writer.write("skeleton.retreat_distance=10.0\n\n");

            writer.write("# ================= Skeleton Regeneration =================\n");
            writer.write("skeleton.regen.enabled=true\n");
            writer.write("skeleton.regen.delay_seconds=15\n");
            writer.write("skeleton.regen.amount=0.25\n\n");

            writer.write("# ================= Skeleton Special Arrows =================\n");
            writer.write("skeleton.special_arrows.enabled=true\n");
            writer.write("skeleton.special_arrows.chance=0.75\n");
            writer.write("skeleton.special_arrows.weight.poison=0.30\n");
            writer.write("skeleton.special_arrows.weight.slowness=0.30\n");
            writer.write("skeleton.special_arrows.weight.weakness=0.25\n");
            writer.write("skeleton.special_arrows.weight.instant_damage=0.05\n");
            // Trailing blank lines are ignored by Properties; the writer is flushed and closed
            // when the try block exits.
            writer.write("skeleton.special_arrows.weight.fire=0.10\n\n");
        }
    }
}
