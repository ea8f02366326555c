// Stand-in for Minecraft 1.21's ActiveTargetGoal (host, not served here).
package net.minecraft;

import java.util.Comparator;

public class class_1400<T extends class_1309> extends class_1352 {
    protected final class_1308 mob;
    private final Class<T> targetClass;
    private T found;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this.mob = mob;
        this.targetClass = targetClass;
    }

    protected double method_6326() {
        return mob.method_5996(class_5134.field_23717).value();
    }

    /** Starts when the mob has no target and a living entity of the class lies within range. */
    @Override
    public boolean method_6264() {
        if (mob.method_5968() != null) {
            return false;
        }
        double range = method_6326();
        found = ((class_3218) mob.method_37908()).method_8390(targetClass, mob.method_5829().method_1014(range),
                        entity -> entity != mob && entity.method_5805() && mob.method_5739(entity) <= range)
                .stream().min(Comparator.comparingDouble(mob::method_5739)).orElse(null);
        return found != null;
    }

    @Override
    public void method_6269() {
        mob.method_5980(found);
    }

    /** Keeps the target while it lives, then forgets it. */
    @Override
    public boolean method_6266() {
        return mob.method_5968() != null && mob.method_5968().method_5805();
    }

    @Override
    public void method_6270() {
        mob.method_5980(null);
    }
}
