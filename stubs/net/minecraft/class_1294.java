// Stand-in for Minecraft 1.21's StatusEffects (host, not served here).
package net.minecraft;

public class class_1294 {
    public static final class_6880 field_5899 = () -> "poison";
    public static final class_6880 field_5904 = () -> "speed";
    public static final class_6880 field_5909 = () -> "slowness";
    public static final class_6880 field_5911 = () -> "weakness";
    public static final class_6880 field_5921 = () -> "instant_damage";
}
