// Stand-in for Minecraft 1.21's PlayerEntity (host, not served here).
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1657(class_1937 world) {
        super(world);
    }

    @Override
    public String type() {
        return "player";
    }
}
