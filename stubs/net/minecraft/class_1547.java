// Stand-in for Minecraft 1.21's AbstractSkeletonEntity (host, not served here).
package net.minecraft;

/**
 * Aims arrows straight at the target's eyes with a fixed divergence of 6. Minecraft instead aims a
 * third of the way up the body, lifts the shot for distance and scales spread by difficulty.
 */
public abstract class class_1547 extends class_1588 implements class_1603 {
    public class_1547(class_1937 world) {
        super(world);
    }

    @Override
    protected void method_5959() {
        field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        field_6201.method_6277(4, new class_1380<>(this, 1.0, 20, 15.0F));
    }

    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
            class_1315 entityData) {
        entityData = super.method_5943(world, difficulty, spawnReason, entityData);
        method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
        return entityData;
    }

    protected class_1665 method_6996(class_1799 arrow, float damageModifier, class_1799 shotFrom) {
        return class_1675.method_18813(this, arrow, damageModifier, shotFrom);
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        class_1665 arrow = method_6996(new class_1799(class_1802.field_8107), pullProgress, method_6047());
        class_243 direction = target.method_33571().method_1020(method_33571());
        arrow.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 1.6F, 6.0F);
        ((class_3218) method_37908()).method_8649(arrow);
    }
}
