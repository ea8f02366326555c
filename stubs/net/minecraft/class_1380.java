// Stand-in for Minecraft 1.21's BowAttackGoal (host, not served here).
package net.minecraft;

public class class_1380<T extends class_1588 & class_1603> extends class_1352 {
    private final T actor;
    private final int attackInterval;
    private final float range;
    private int cooldown;

    public class_1380(T actor, double speed, int attackInterval, float range) {
        this.actor = actor;
        this.attackInterval = attackInterval;
        this.range = range;
    }

    @Override
    public boolean method_6264() {
        return actor.method_5968() != null && actor.method_5968().method_5805();
    }

    /** Counts down; within range and at 0 it shoots and waits the interval again. */
    @Override
    public void method_6268() {
        class_1309 target = actor.method_5968();
        if (--cooldown <= 0 && actor.method_5739(target) <= range) {
            actor.method_7105(target, 1.0F);
            cooldown = attackInterval;
        }
    }
}
