package com.callaza.enhancedmobs.mixin;

import com.callaza.enhancedmobs.ModConfig;

import java.util.Optional;

import net.minecraft.class_1266;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1547;
import net.minecraft.class_1613;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1547.class)
public abstract class SkeletonBowMixin {

    /**
     * The hook sits on every class_1547, after its own method_5943 has put the bow in the main hand,
     * so the pattern check narrows it to class_1613.
     */
    @Inject(method = "method_5943", at = @At("TAIL"))
    private void enhancedMobs$applyBowEnchant(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
            class_1315 entityData, CallbackInfoReturnable<class_1315> cir) {
        if (!((Object) this instanceof class_1613 skeleton)) {
            return;
        }
        if (skeleton.method_37908().method_8608()) {
            return;
        }

        class_3218 serverWorld = (class_3218) skeleton.method_37908();
        // Handed to the server executor: it runs at once on the server thread and waits for the next
        // tick from any other thread; either way the bow is already in the main hand.
        serverWorld.method_8503().execute(() -> {
            class_5819 random = skeleton.method_59922();
            // Proceeds only when the roll is at or below the chance; 0.25 enchants about a quarter
            // of spawns.
            if (random.method_43057() > ModConfig.SKELETON_BOW_ENCHANT_CHANCE) {
                return;
            }

            class_1799 bow = skeleton.method_6047();
            if (!bow.method_31574(class_1802.field_8102)) {
                return;
            }

            // The +1 includes MAX in the range. With MIN 5 and MAX 10 the bound is 6, so power
            // falls in 5..10.
            int power = ModConfig.SKELETON_BOW_ENCHANT_POWER_MIN
                    + random.method_43048(ModConfig.SKELETON_BOW_ENCHANT_POWER_MAX
                            - ModConfig.SKELETON_BOW_ENCHANT_POWER_MIN + 1);
            // The stack returned by method_60133 is what gets equipped, not the original bow.
            class_1799 enchanted = class_1890.method_60133(random, bow, power,
                    serverWorld.method_30349(), Optional.empty());
            skeleton.method_5673(class_1304.field_6173, enchanted);
            skeleton.method_5946(class_1304.field_6173, 0.1F);
        });
    }
}
