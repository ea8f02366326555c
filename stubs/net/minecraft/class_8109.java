// Stand-in for Minecraft 1.21's DamageSources (host, not served here).
package net.minecraft;

public class class_8109 {
    public class_1282 method_48803(class_1665 arrow, class_1297 attacker) {
        return new class_1282();
    }
}
