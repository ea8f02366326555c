// Stand-in for Minecraft 1.21's ParticleTypes (host, not served here).
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11201 = new class_2400("heart");
    public static final class_2400 field_11211 = new class_2400("happy_villager");
}
