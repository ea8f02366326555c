// Stand-in for Minecraft 1.21's ZombieEntity (host, not served here).
package net.minecraft;

/**
 * Adds only player targeting; Minecraft's zombie also has attack goals.
 */
public class class_1642 extends class_1588 {
    public class_1642(class_1937 world) {
        super(world);
        method_5996(class_5134.field_23717).method_6192(35);
    }

    @Override
    public String type() {
        return "zombie";
    }

    @Override
    protected void method_5959() {
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
            class_1315 entityData) {
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }
}
