// Stand-in for Minecraft 1.21's GoalSelector (host, not served here).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Ignores priority, which Minecraft uses to rank competing goals.
 */
public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new class_4135(goal));
    }

    public Set<class_4135> method_35115() {
        return goals;
    }

    void tick() {
        new ArrayList<>(goals).forEach(class_4135::tick);
    }
}
