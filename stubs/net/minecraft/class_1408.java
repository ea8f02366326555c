// Stand-in for Minecraft 1.21's EntityNavigation (host, not served here).
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 destination;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        destination = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    /** One step of 0.25 x speed blocks towards the destination. */
    void tick() {
        if (destination == null) {
            return;
        }
        class_243 way = destination.method_1020(mob.method_19538());
        double step = 0.25 * speed;
        if (way.length() <= step) {
            mob.setPos(destination);
            destination = null;
        } else {
            mob.setPos(mob.method_19538().method_1019(way.method_1029().method_1021(step)));
        }
    }
}
