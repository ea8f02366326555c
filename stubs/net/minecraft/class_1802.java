// Stand-in for Minecraft 1.21's Items (host, not served here).
package net.minecraft;

/**
 * Each item here is a bare named object, with none of Minecraft's registration, stack size or
 * durability.
 */
public class class_1802 {
    public static final class_1792 field_8091 = new class_1792("wooden_sword");
    public static final class_1792 field_8406 = new class_1792("wooden_axe");
    public static final class_1792 field_8647 = new class_1792("wooden_pickaxe");
    public static final class_1792 field_8528 = new class_1792("stone_sword");
    public static final class_1792 field_8062 = new class_1792("stone_axe");
    public static final class_1792 field_8387 = new class_1792("stone_pickaxe");
    public static final class_1792 field_8371 = new class_1792("iron_sword");
    public static final class_1792 field_8475 = new class_1792("iron_axe");
    public static final class_1792 field_8403 = new class_1792("iron_pickaxe");
    public static final class_1792 field_8845 = new class_1792("golden_sword");
    public static final class_1792 field_8825 = new class_1792("golden_axe");
    public static final class_1792 field_8335 = new class_1792("golden_pickaxe");
    public static final class_1792 field_8802 = new class_1792("diamond_sword");
    public static final class_1792 field_8556 = new class_1792("diamond_axe");
    public static final class_1792 field_8377 = new class_1792("diamond_pickaxe");
    public static final class_1792 field_22022 = new class_1792("netherite_sword");
    public static final class_1792 field_22025 = new class_1792("netherite_axe");
    public static final class_1792 field_22024 = new class_1792("netherite_pickaxe");
    public static final class_1792 field_8102 = new class_1792("bow");
    public static final class_1792 field_8107 = new class_1792("arrow");
    public static final class_1792 field_8743 = new class_1792("iron_helmet");
    public static final class_1792 field_8523 = new class_1792("iron_chestplate");
    public static final class_1792 field_8396 = new class_1792("iron_leggings");
    public static final class_1792 field_8660 = new class_1792("iron_boots");
    public static final class_1792 field_8862 = new class_1792("golden_helmet");
    public static final class_1792 field_8678 = new class_1792("golden_chestplate");
    public static final class_1792 field_8416 = new class_1792("golden_leggings");
    public static final class_1792 field_8753 = new class_1792("golden_boots");
    public static final class_1792 field_8805 = new class_1792("diamond_helmet");
    public static final class_1792 field_8058 = new class_1792("diamond_chestplate");
    public static final class_1792 field_8348 = new class_1792("diamond_leggings");
    public static final class_1792 field_8285 = new class_1792("diamond_boots");
    public static final class_1792 field_22027 = new class_1792("netherite_helmet");
    public static final class_1792 field_22028 = new class_1792("netherite_chestplate");
    public static final class_1792 field_22029 = new class_1792("netherite_leggings");
    public static final class_1792 field_22030 = new class_1792("netherite_boots");
}
