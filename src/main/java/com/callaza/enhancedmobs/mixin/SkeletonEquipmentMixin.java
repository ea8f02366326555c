/*
 * Gives class_1613 mobs random armor once method_5943 finishes on the server. One roll against
 * SKELETON_ARMOR_CHANCE gates the set. Each of the four armor slots then passes its own 50% roll,
 * draws a material tier by weight, may be enchanted, and is equipped with method_5673. The hook
 * targets class_1308, so every mob enters it and the instanceof check narrows it to class_1613.
 */
package com.callaza.enhancedmobs.mixin;

import com.callaza.enhancedmobs.ModConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1266;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1613;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class SkeletonEquipmentMixin {

    @Inject(
            method = "method_5943",
            at = @At("TAIL")
    )
    private void enhancedMobs$onInitialize(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData, CallbackInfoReturnable<class_1315> cir) {
        if (!((Object) this instanceof class_1613 skeleton)) {
            return;
        }
        if (skeleton.method_37908().method_8608()) {
            return;
        }

        // Randomize Armor (configurable chance)
        class_5819 random = skeleton.method_59922();
        // Odds per slot are SKELETON_ARMOR_CHANCE times 0.5, e.g. 0.4 gives 0.2 per piece; slots
        // roll independently, so any subset of the four can appear.
        if (random.method_43057() < ModConfig.SKELETON_ARMOR_CHANCE) {
            equipArmorPiece(skeleton, class_1304.field_6169, random); // Helmet
            equipArmorPiece(skeleton, class_1304.field_6174, random); // Chestplate
            equipArmorPiece(skeleton, class_1304.field_6172, random); // Leggings
            equipArmorPiece(skeleton, class_1304.field_6166, random); // Boots
        }
    }

    @Unique
    private void equipArmorPiece(class_1613 skeleton, class_1304 slot, class_5819 random) {
        if (random.method_43057() > 0.5f)
            return; // 50% chance for each piece if main chance roll passed

        class_1792 item = rollArmor(slot, random);
        class_1799 stack = new class_1799(item);

        // Random Enchantments
        if (random.method_43057() < ModConfig.SKELETON_ARMOR_ENCHANT_CHANCE) {
            enchantItem(skeleton, stack, random);
        }

        skeleton.method_5673(slot, stack);
    }

    @Unique
    private class_1792 rollArmor(class_1304 slot, class_5819 random) {
        // LinkedHashMap keeps insertion order, fixing the cumulative order iron, gold, diamond,
        // netherite that weightedRoll walks and making iron its fallback key.
        Map<String, Float> weights = new LinkedHashMap<>();
        weights.put("iron", ModConfig.SKELETON_ARMOR_WEIGHT_IRON);
        weights.put("gold", ModConfig.SKELETON_ARMOR_WEIGHT_GOLD);
        weights.put("diamond", ModConfig.SKELETON_ARMOR_WEIGHT_DIAMOND);
        weights.put("netherite", ModConfig.SKELETON_ARMOR_WEIGHT_NETHERITE);

        String tier = weightedRoll(random, weights);

        return switch (tier) {
            case "iron" -> getArmor(slot,
                    class_1802.field_8743, class_1802.field_8523, class_1802.field_8396, class_1802.field_8660);
            case "gold" -> getArmor(slot,
                    class_1802.field_8862, class_1802.field_8678, class_1802.field_8416, class_1802.field_8753);
            case "diamond" -> getArmor(slot,
                    class_1802.field_8805, class_1802.field_8058, class_1802.field_8348, class_1802.field_8285);
            case "netherite" -> getArmor(slot,
                    class_1802.field_22027, class_1802.field_22028, class_1802.field_22029, class_1802.field_22030);
            // Not reached with these four keys, since weightedRoll only returns keys of the map it
            // is given.
            default -> class_1802.field_8743; // Fallback
        };
    }

    @Unique
    private class_1792 getArmor(class_1304 slot, class_1792 head, class_1792 chest, class_1792 legs, class_1792 feet) {
        // A non-armor slot falls to default and gets the head item; equipArmorPiece is only called
        // with the four armor slots.
        return switch (slot) {
            case field_6169 -> head;
            case field_6174 -> chest;
            case field_6172 -> legs;
            case field_6166 -> feet;
            default -> head;
        };
    }

    /**
     * Power is uniform over MIN..MAX inclusive because the bound is MAX - MIN + 1, e.g. MIN 5 and
     * MAX 15 give 11 values from 5 to 15.
     */
    @Unique
    private void enchantItem(class_1613 skeleton, class_1799 stack, class_5819 random) {
        // Simple enchantment logic
        int power = ModConfig.SKELETON_ENCHANT_POWER_MIN
                + random.method_43048(ModConfig.SKELETON_ENCHANT_POWER_MAX - ModConfig.SKELETON_ENCHANT_POWER_MIN + 1);
        class_1890.method_60133(random, stack, power, ((class_3218) skeleton.method_37908()).method_30349(), Optional.empty());
    }

    @Unique
    private <T> T weightedRoll(class_5819 random, Map<T, Float> weights) {
        // Sums the weights, scales one draw by the total, then returns the first key whose running
        // sum reaches the roll. E.g. iron 4, gold 2, diamond 1, netherite 0.5 total 7.5; a draw of
        // 0.6 gives 4.5, past iron's 4 but within 6, so gold. With a zero total the roll is 0 and
        // the first key matches at once.
        float total = 0f;
        for (float w : weights.values()) total += w;

        float roll = random.method_43057() * total;
        float cumulative = 0f;
        for (Map.Entry<T, Float> entry : weights.entrySet()) {
            cumulative += entry.getValue();
            if (roll <= cumulative) return entry.getKey();
        }

        return weights.keySet().iterator().next(); // Fallback
    }
}
