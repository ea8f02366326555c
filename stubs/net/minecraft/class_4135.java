// Stand-in for Minecraft 1.21's PrioritizedGoal (host, not served here).
package net.minecraft;

public class class_4135 {
    private final class_1352 goal;
    private boolean running;

    public class_4135(class_1352 goal) {
        this.goal = goal;
    }

    public class_1352 method_19058() {
        return goal;
    }

    /** Stops the goal when it should not continue, starts it when it can, and ticks it while it runs. */
    void tick() {
        if (running && !goal.method_6266()) {
            running = false;
            goal.method_6270();
        } else if (!running && goal.method_6264()) {
            running = true;
            goal.method_6269();
        }
        if (running) {
            goal.method_6268();
        }
    }
}
