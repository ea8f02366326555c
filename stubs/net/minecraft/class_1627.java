// Stand-in for Minecraft 1.21's StrayEntity (host, not served here): a skeleton whose arrows carry Slowness.
package net.minecraft;

public class class_1627 extends class_1547 {
    public class_1627(class_1937 world) {
        super(world);
    }

    @Override
    public String type() {
        return "stray";
    }

    @Override
    protected class_1665 method_6996(class_1799 arrow, float damageModifier, class_1799 shotFrom) {
        class_1665 projectile = super.method_6996(arrow, damageModifier, shotFrom);
        projectile.effects.add(new class_1293(class_1294.field_5909, 600, 0));
        return projectile;
    }
}
