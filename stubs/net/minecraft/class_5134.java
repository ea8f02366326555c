// Stand-in for Minecraft 1.21's EntityAttributes (host, not served here).
package net.minecraft;

public class class_5134 {
    public static final class_6880 field_23717 = () -> "follow_range";
}
