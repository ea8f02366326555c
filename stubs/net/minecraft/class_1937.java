// Stand-in for Minecraft 1.21's World (host, not served here).
package net.minecraft;

/**
 * method_8608 always gives false; sounds are printed, not played.
 */
public abstract class class_1937 {
    protected long time;

    public long method_8510() {
        return time;
    }

    public boolean method_8608() {
        return false;
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound,
            class_3419 category, float volume, float pitch) {
        System.out.printf("sound %s at (%.2f, %.2f, %.2f)%n", sound.id(), x, y, z);
    }
}
