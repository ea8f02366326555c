// Stand-in for Minecraft 1.21's SkeletonEntity (host, not served here).
package net.minecraft;

public class class_1613 extends class_1547 {
    public class_1613(class_1937 world) {
        super(world);
    }

    @Override
    public String type() {
        return "skeleton";
    }
}
