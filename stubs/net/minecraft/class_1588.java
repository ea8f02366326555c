// Stand-in for Minecraft 1.21's HostileEntity (host, not served here).
package net.minecraft;

public class class_1588 extends class_1308 {
    public class_1588(class_1937 world) {
        super(world);
    }
}
