// Stand-in for Minecraft 1.21's ProjectileUtil (host, not served here).
package net.minecraft;

public class class_1675 {
    /** One arrow at the shooter's eyes, owned by it. */
    public static class_1665 method_18813(class_1309 shooter, class_1799 arrowStack, float damageModifier,
            class_1799 weaponStack) {
        class_1665 arrow = new class_1665(shooter.method_37908(), shooter);
        arrow.setPos(shooter.method_33571());
        return arrow;
    }
}
