// Stand-in for Minecraft 1.21's MobEntity (host, not served here).
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/**
 * Its method_5943 returns the data unchanged, with none of Minecraft's random follow-range bonus
 * or handedness. Navigation walks a straight line through any block.
 */
public class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    public final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);
    private class_1309 target;

    public class_1308(class_1937 world) {
        super(world);
        method_5959();
    }

    protected void method_5959() {
    }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
            class_1315 entityData) {
        return entityData;
    }

    /** Declared here, as in the game, because the mod's save mixin injects into class_1308's own methods. */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1309 method_5968() {
        return target;
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public void method_5946(class_1304 slot, float chance) {
        dropChances.put(slot, chance);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        field_6185.tick();
        field_6201.tick();
        navigation.tick();
    }
}
