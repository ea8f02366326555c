/*
 * Three mixins share one int added to class_1547. The method_5943 hook writes it once from a
 * chance roll and a weighted draw. The method_7454 hook on class_1665 turns a nonzero value into
 * an effect on the hit class_1309. The save hooks carry it through method_5652 and method_5749
 * under the key EnhancedMobsArrowType. Type 0 means no effect and is what the field holds until a
 * roll sets it.
 */
package com.callaza.enhancedmobs.mixin;

import com.callaza.enhancedmobs.ModConfig;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1547;
import net.minecraft.class_1665;
import net.minecraft.class_2487;
import net.minecraft.class_3730;
import net.minecraft.class_3966;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Picks one arrow type per skeleton at spawn. ArrowHitMixin reads it through
 * SkeletonSpecialArrowMixinAccessor when an arrow owned by that skeleton hits a class_1309, and
 * ArrowTypeSaveMixin keeps it in the mob's saved data.
 */
@Mixin(class_1547.class)
public abstract class SkeletonSpecialArrowMixin {

    @Unique
    private int enhancedMobs$arrowType = 0; // 0=None, 1=Poison, 2=Slowness, 3=Weakness, 4=Harming, 5=Fire

    @Inject(method = "method_5943", at = @At("TAIL"))
    private void enhancedMobs$assignArrowType(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
            class_1315 entityData, CallbackInfoReturnable<class_1315> cir) {
        if (!ModConfig.SKELETON_SPECIAL_ARROWS_ENABLED) {
            // The disabled case resets to 0 before the method_8608 check, so it holds on both
            // sides; otherwise the client side returns with the field untouched.
            this.enhancedMobs$arrowType = 0;
            return;
        }
        class_1547 skeleton = (class_1547) (Object) this;
        if (skeleton.method_37908().method_8608()) {
            return;
        }
        class_5819 random = skeleton.method_59922();

        // Configurable chance to have special arrows
        if (random.method_43057() <= ModConfig.SKELETON_SPECIAL_ARROW_CHANCE) {
            // Calculate total weight
            float poisonWeight = Math.max(0f, ModConfig.SKELETON_ARROW_POISON_WEIGHT);
            // Weights are clamped to zero so a negative config value can't shift the ranges of the
            // types after it.
            float slownessWeight = Math.max(0f, ModConfig.SKELETON_ARROW_SLOWNESS_WEIGHT);
            float weaknessWeight = Math.max(0f, ModConfig.SKELETON_ARROW_WEAKNESS_WEIGHT);
            float instantDamageWeight = Math.max(0f, ModConfig.SKELETON_ARROW_INSTANT_DAMAGE_WEIGHT);
            float fireWeight = Math.max(0f, ModConfig.SKELETON_ARROW_FIRE_WEIGHT);
            float totalWeight = poisonWeight + slownessWeight + weaknessWeight + instantDamageWeight + fireWeight;
            // All-zero weights leave no range to land in, so the mob gets type 0 rather than
            // falling to the final else.
            if (totalWeight <= 0f) {
                this.enhancedMobs$arrowType = 0;
                return;
            }
            float roll = random.method_43057() * totalWeight;
            // Ranges are half-open and cumulative: with all five weights 1 the total is 5, a draw
            // of 0.5 gives roll 2.5, which is not below 1 or 2 but is below 3, so type 3; a roll
            // exactly on a boundary goes to the next type.
            if (roll < poisonWeight) {
                this.enhancedMobs$arrowType = 1;
            } else if (roll < poisonWeight + slownessWeight) {
                this.enhancedMobs$arrowType = 2;
            } else if (roll < poisonWeight + slownessWeight + weaknessWeight) {
                this.enhancedMobs$arrowType = 3;
            } else if (roll < poisonWeight + slownessWeight + weaknessWeight + instantDamageWeight) {
                this.enhancedMobs$arrowType = 4;
            } else {
                this.enhancedMobs$arrowType = 5;
            }
        } else {
            this.enhancedMobs$arrowType = 0;
        }
    }

    @Mixin(class_1665.class)
    public static class ArrowHitMixin {
        @Inject(method = "method_7454", at = @At("TAIL"))
        private void enhancedMobs$applyEffect(class_3966 hitResult, CallbackInfo ci) {
            class_1665 arrow = (class_1665) (Object) this;

            // Only arrows whose method_24921 is a class_1547 go on; arrows from other shooters are
            // ignored.
            if (!(arrow.method_24921() instanceof class_1547 skeleton)) {
                return;
            }

            if (!(hitResult.method_17782() instanceof class_1309 target)) {
                return;
            }
            if (arrow.method_37908().method_8608()) {
                return;
            }

            // The cast to the accessor works because the accessor and the field both target
            // class_1547, the class checked above.
            int type = ((SkeletonSpecialArrowMixinAccessor) skeleton).getEnhancedMobsArrowType();
            if (type == 0) {
                return;
            }

            // The damage source is built from the arrow and its owner only to pass to method_6061;
            // when that returns true no effect is applied.
            class_1282 arrowDamageSource = arrow.method_48923().method_48803(arrow, skeleton);
            // Skip targets that blocked the arrow
            if (target.method_6061(arrowDamageSource)) {
                return;
            }

            // Types 1 to 3 differ only in the class_1294 field and share the arguments 100 and 1;
            // type 4 passes 1 instead of 100; type 5 calls method_5639 with 4.0 instead of adding
            // a class_1293. Values past 5 match no case and do nothing.
            switch (type) {
                case 1 -> target.method_6092(new class_1293(class_1294.field_5899, 100, 1));
                case 2 -> target.method_6092(new class_1293(class_1294.field_5909, 100, 1));
                case 3 -> target.method_6092(new class_1293(class_1294.field_5911, 100, 1));
                case 4 -> target.method_6092(new class_1293(class_1294.field_5921, 1, 1));
                case 5 -> {
                    target.method_5639(4.0F);
                }
            }
        }
    }

    /**
     * Writes the type with the mob's own saved data and reads it back on load, so a reloaded
     * skeleton keeps its arrows. Mobs other than class_1547 are left alone.
     */
    @Mixin(class_1308.class)
    public static class ArrowTypeSaveMixin {
        @Inject(method = "method_5652", at = @At("TAIL"))
        private void enhancedMobs$writeArrowType(class_2487 nbt, CallbackInfo ci) {
            if ((Object) this instanceof SkeletonSpecialArrowMixinAccessor skeleton) {
                nbt.method_10569("EnhancedMobsArrowType", skeleton.getEnhancedMobsArrowType());
            }
        }

        @Inject(method = "method_5749", at = @At("TAIL"))
        private void enhancedMobs$readArrowType(class_2487 nbt, CallbackInfo ci) {
            if ((Object) this instanceof SkeletonSpecialArrowMixinAccessor skeleton) {
                skeleton.setEnhancedMobsArrowType(nbt.method_10550("EnhancedMobsArrowType"));
            }
        }
    }
}
