// Stand-in for Minecraft 1.21's LivingEntity (host, not served here).
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Takes damage with no armour, no hurt cooldown and no death delay. The blocking flag stops every
 * source whatever its direction, unlike Minecraft's shield angle check. Only follow range exists
 * as an attribute, so any other gives null.
 */
public class class_1309 extends class_1297 {
    private float health = 20;
    public boolean blocking;
    public final Map<class_6880, class_1293> effects = new LinkedHashMap<>();
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final class_1324 followRange = new class_1324(16);

    public class_1309(class_1937 world) {
        super(world);
    }

    /** Lowers health; false when dead or blocked. At 0 the entity dies and leaves the world. */
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805() || method_6061(source)) {
            return false;
        }
        health = Math.max(0, health - amount);
        removed = health == 0;
        return true;
    }

    public boolean method_6061(class_1282 source) {
        return blocking;
    }

    public void method_6025(float amount) {
        health = Math.min(method_6063(), health + amount);
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return 20;
    }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean method_6059(class_6880 effect) {
        return effects.containsKey(effect);
    }

    public class_1324 method_5996(class_6880 attribute) {
        return attribute == class_5134.field_23717 ? followRange : null;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    /** The main-hand stack; an empty hand gives an empty stack (no item), never null. */
    public class_1799 method_6047() {
        return equipment.getOrDefault(class_1304.field_6173, new class_1799(null));
    }

    @Override
    public void method_5773() {
        effects.values().removeIf(effect -> --effect.duration <= 0);
        fireTicks = Math.max(0, fireTicks - 1);
    }
}
