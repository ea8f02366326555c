/*
 * Lets class_1547 mobs heal on the server after a quiet period. Two fields added to every
 * class_1309 link the hooks. A successful method_5643 stamps both with the method_8510 time. The
 * per-tick method_5773 hook then heals SKELETON_REGEN_AMOUNT once the delay has passed, at most
 * once per 20 ticks, until health reaches max, with two particle bursts each time.
 */
package com.callaza.enhancedmobs.mixin;

import com.callaza.enhancedmobs.ModConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1547;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class SkeletonRegenMixin {

    /**
     * -1 marks a mob not damaged since this instance was created; handleRegen does nothing until
     * trackDamage sets it.
     */
    @Unique
    private long enhancedMobs$lastDamageTime = -1;

    @Unique
    private long enhancedMobs$lastRegenTime = -1;

    @Inject(method = "method_5643", at = @At("RETURN"))
    private void enhancedMobs$trackDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        if (!(entity instanceof class_1547)) {
            return;
        }
        if (entity.method_37908().method_8608()) {
            return;
        }
        // Only hits where method_5643 returned true restart the timers, so a rejected hit does not
        // delay healing.
        if (!cir.getReturnValue()) {
            return;
        }

        class_3218 world = (class_3218) entity.method_37908();
        long currentTime = world.method_8510();
        enhancedMobs$lastDamageTime = currentTime;
        // Stamping the regen time as well makes the 20-tick interval also count from the hit, so a
        // delay under 20 ticks still waits 20.
        enhancedMobs$lastRegenTime = currentTime;
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void enhancedMobs$handleRegen(CallbackInfo ci) {
        if (!ModConfig.SKELETON_REGEN_ENABLED) {
            return;
        }

        class_1309 entity = (class_1309) (Object) this;
        if (!(entity instanceof class_1547 skeleton)) {
            return;
        }
        if (entity.method_37908().method_8608()) {
            return;
        }
        if (!skeleton.method_5805()) {
            return;
        }
        if (skeleton.method_6032() >= skeleton.method_6063()) {
            return;
        }

        class_3218 world = (class_3218) skeleton.method_37908();
        long currentTime = world.method_8510();
        // E.g. a 5 second delay gives 100 ticks: hit at tick 1000, heals at 1100, 1120, 1140 and
        // on; a new hit restarts from its tick.
        long delayTicks = ModConfig.SKELETON_REGEN_DELAY_SECONDS * 20L;
        long regenIntervalTicks = 20L;

        if (enhancedMobs$lastDamageTime < 0) {
            return;
        }
        if (currentTime - enhancedMobs$lastDamageTime < delayTicks) {
            return;
        }
        if (currentTime - enhancedMobs$lastRegenTime < regenIntervalTicks) {
            return;
        }

        skeleton.method_6025(ModConfig.SKELETON_REGEN_AMOUNT);

        world.method_14199(class_2398.field_11201,
                skeleton.method_23317(), skeleton.method_23318() + 1.0, skeleton.method_23321(),
                3, 0.35, 0.5, 0.35, 0.0);
        world.method_14199(class_2398.field_11211,
                skeleton.method_23317(), skeleton.method_23318() + 1.0, skeleton.method_23321(),
                5, 0.35, 0.6, 0.35, 0.0);

        enhancedMobs$lastRegenTime = currentTime;
    }
}
