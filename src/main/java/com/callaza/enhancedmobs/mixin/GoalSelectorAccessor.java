/*
 * Exposes the class_1355 fields field_6201 and field_6185 of class_1308 as getters, which
 * SkeletonTacticalMixin uses to edit a class_1547's goal lists.
 */
package com.callaza.enhancedmobs.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1308.class)
public interface GoalSelectorAccessor {
    @Accessor("field_6201")
    class_1355 getGoalSelector();

    @Accessor("field_6185")
    class_1355 getTargetSelector();
}
