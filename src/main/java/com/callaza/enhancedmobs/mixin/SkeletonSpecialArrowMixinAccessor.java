package com.callaza.enhancedmobs.mixin;

import net.minecraft.class_1547;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reads and sets the enhancedMobs$arrowType field that SkeletonSpecialArrowMixin adds to class_1547.
 */
@Mixin(class_1547.class)
public interface SkeletonSpecialArrowMixinAccessor {
    @Accessor("enhancedMobs$arrowType")
    int getEnhancedMobsArrowType();

    @Accessor("enhancedMobs$arrowType")
    void setEnhancedMobsArrowType(int type);
}
