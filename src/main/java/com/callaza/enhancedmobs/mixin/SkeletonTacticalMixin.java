/*
 * Reworks class_1547 goals at the end of method_5959. Through GoalSelectorAccessor it sets the
 * field_23717 attribute base to the detection range. It swaps each class_1400 target goal for one
 * whose method_6326 returns that range, and each class_1380 for one with the configured interval
 * and range. It also adds RetreatGoal at priority 2. Each removeIf runs before its replacement is
 * added, because the new goal is the removed class and would be removed too.
 */
package com.callaza.enhancedmobs.mixin;

import com.callaza.enhancedmobs.ModConfig;

import java.util.EnumSet;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1355;
import net.minecraft.class_1380;
import net.minecraft.class_1400;
import net.minecraft.class_1547;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1547.class)
public abstract class SkeletonTacticalMixin {

    @Inject(method = "method_5959", at = @At("TAIL"))
    private void enhancedMobs$tacticalAI(CallbackInfo ci) {
        class_1547 skeleton = (class_1547) (Object) this;

        // Retrieve Accessors
        class_1355 goalSelector = ((GoalSelectorAccessor) skeleton).getGoalSelector();
        class_1355 targetSelector = ((GoalSelectorAccessor) skeleton).getTargetSelector();

        // Detection range through the follow range attribute
        if (skeleton.method_5996(class_5134.field_23717) != null) {
            skeleton.method_5996(class_5134.field_23717).method_6192(ModConfig.SKELETON_DETECTION_RANGE);
        }

        // Replace player targeting
        // Remove class_1400 (ActiveTargetGoal)
        targetSelector.method_35115().removeIf(entry -> entry.method_19058() instanceof class_1400);

        // Add class_1400 with extended range
        targetSelector.method_6277(2, new class_1400<class_1657>(skeleton, class_1657.class, true) {
            @Override
            protected double method_6326() {
                return ModConfig.SKELETON_DETECTION_RANGE;
            }
        });

        // Remove class_1380 (BowAttackGoal)
        goalSelector.method_35115().removeIf(entry -> entry.method_19058() instanceof class_1380);

        // Bow attack goal
        // (Speed 1.0, configured interval and range)
        goalSelector.method_6277(4, new class_1380(skeleton, 1.0,
                ModConfig.SKELETON_ATTACK_INTERVAL, ModConfig.SKELETON_ATTACK_RANGE));

        // Retreat goal
        // Priority 2: If target is too close, retreat.
        goalSelector.method_6277(2, new RetreatGoal(skeleton));
    }

    /**
     * Backs away from the current target, starting below SKELETON_RETREAT_DISTANCE minus 4 and
     * continuing until the distance reaches SKELETON_RETREAT_DISTANCE.
     */
    private static class RetreatGoal extends class_1352 {
        private final class_1588 mob;
        /**
         * Set by method_6264 and cleared by method_6270; tick and continue return early while it
         * is null.
         */
        private class_1309 target;

        public RetreatGoal(class_1588 mob) {
            this.mob = mob;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405)); // setControls(MOVE)
        }

        @Override
        public boolean method_6264() { // canStart
            this.target = this.mob.method_5968();
            if (this.target == null) {
                return false;
            }
            // E.g. a retreat distance of 10 starts the goal under 6 and keeps it until 10; values
            // of 4 or less clamp the start threshold to 0.
            double retreatTriggerDistance = Math.max(0.0, ModConfig.SKELETON_RETREAT_DISTANCE - 4.0);
            return this.mob.method_5739(this.target) < retreatTriggerDistance;
        }

        @Override
        public void method_6269() { // start
            // Apply Speed Boost
            if (!this.mob.method_6059(class_1294.field_5904)) {
                // Guarded by method_6059, so a mob that already has field_5904 gets no new
                // instance here.
                this.mob.method_6092(new class_1293(class_1294.field_5904, 60, 2, false, false, true));
            }
        }

        @Override
        public void method_6268() { // tick
            if (target == null)
                return;

            // Points from target to mob at length 2, e.g. mob (10, 64, 0), target (7, 64, 0):
            // difference (3, 0, 0) normalizes to (1, 0, 0), times 2 is (2, 0, 0), so the point is
            // (12, 64, 0), recomputed each tick.
            class_243 direction = this.mob.method_19538().method_1020(target.method_19538()).method_1029().method_1021(2.0);
            class_243 retreatPos = this.mob.method_19538().method_1019(direction);

            this.mob.method_5942().method_6337(retreatPos.field_1352, retreatPos.field_1351, retreatPos.field_1350, 1.5);
        }

        @Override
        public boolean method_6266() { // shouldContinue
            if (target == null)
                return false;
            return this.mob.method_5739(this.target) < ModConfig.SKELETON_RETREAT_DISTANCE;
        }

        @Override
        public void method_6270() { // stop
            this.target = null;
        }
    }
}
