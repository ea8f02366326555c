// Stand-in for Minecraft 1.21's Entity (host, not served here).
package net.minecraft;

import java.util.Random;

/**
 * Gives every type a fixed 1.62 eye height and a 0.6 by 1.8 box, unlike Minecraft's per-type
 * sizes. Its method_5725 places the entity on the block corner, where Minecraft centres it. Saving
 * and loading cover only custom data, not position or id, and the tick does nothing.
 */
public class class_1297 {
    private static int nextId = 1;
    public final int id = nextId++;
    private final class_1937 world;
    private final Random random = new Random();
    public double x;
    public double y;
    public double z;
    private float yaw;
    private float pitch;
    public int fireTicks;
    public boolean removed;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public String type() {
        return "entity";
    }

    public void setPos(class_243 pos) {
        x = pos.field_1352;
        y = pos.field_1351;
        z = pos.field_1350;
    }

    public void method_5773() {
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_5819 method_59922() {
        return () -> random;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_243 method_33571() {
        return new class_243(x, y + 1.62, z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public void method_5725(class_2338 pos, float yaw, float pitch) {
        setPos(new class_243(pos.x(), pos.y(), pos.z()));
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public float method_5739(class_1297 other) {
        return (float) method_19538().method_1020(other.method_19538()).length();
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_5639(float seconds) {
        fireTicks = (int) (seconds * 20);
    }

    /** Saves the entity's own data into the compound. */
    public class_2487 method_5647(class_2487 nbt) {
        method_5652(nbt);
        return nbt;
    }

    /** Loads the entity's own data from a saved compound. */
    public void method_5651(class_2487 nbt) {
        method_5749(nbt);
    }

    protected void method_5652(class_2487 nbt) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    public class_8109 method_48923() {
        return new class_8109();
    }
}
