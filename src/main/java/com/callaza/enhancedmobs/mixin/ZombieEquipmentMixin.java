/*
 * Extends zombie spawn setup on the server. After the hooked method_5943 finishes, a zombie may
 * spawn a group of extra zombies around it. Independently, it may get a weapon and up to four
 * armor pieces, each of which may be enchanted. Weapon and armor tiers come from weightedRoll over
 * config weights kept in insertion order, and the weapon type or armor slot then picks the item.
 * Group members run method_5943 with class_3730.field_16463, which fails the spawn-reason check,
 * so they roll their own gear but start no further group.
 */
package com.callaza.enhancedmobs.mixin;

import com.callaza.enhancedmobs.ModConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1266;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1642.class)
public abstract class ZombieEquipmentMixin {

    /**
     * Set by spawnGroup on each member, and read together with the spawn reason before a group is
     * rolled.
     */
    @Unique private boolean groupSpawned = false;

    @Inject(method = "method_5943", at = @At("TAIL"))
    private void onInitialize(class_5425 world, class_1266 difficulty,
                               class_3730 spawnReason, class_1315 entityData,
                               CallbackInfoReturnable<class_1315> cir) {
        class_1642 zombie = (class_1642)(Object) this;
        // Skips the client side; spawnGroup and enchantItem cast the world to class_3218.
        if (zombie.method_37908().method_8608()) return;

        class_5819 random = zombie.method_59922();

        // Group spawn — only for the matching spawn reasons, never for group members
        if (!groupSpawned
                && (spawnReason == class_3730.field_16459 || spawnReason == class_3730.field_16465)
                && random.method_43057() < ModConfig.ZOMBIE_GROUP_SPAWN_CHANCE) {

            int min = ModConfig.ZOMBIE_GROUP_MIN_SIZE;
            int max = ModConfig.ZOMBIE_GROUP_MAX_SIZE;
            // Inclusive range: with min 2 and max 4 this is 2 plus a random int below 3, so 2 to 4
            // zombies counting this one.
            int groupSize = min + random.method_43048(max - min + 1);
            spawnGroup(zombie, groupSize - 1); // -1 because this zombie is already spawned
        }

        // Weapon
        if (random.method_43057() < ModConfig.ZOMBIE_WEAPON_CHANCE) {
            class_1792 weaponItem = rollWeapon(random);
            class_1799 weapon = new class_1799(weaponItem);
            if (random.method_43057() < ModConfig.WEAPON_ENCHANT_CHANCE) {
                enchantItem(zombie, weapon, random);
            }
            zombie.method_5673(class_1304.field_6173, weapon);
            zombie.method_5946(class_1304.field_6173, 0.10f);
        }

        // Armor
        if (random.method_43057() < ModConfig.ZOMBIE_ARMOR_CHANCE) {
            // Each slot makes its own 50% roll in equipArmorPiece, so a zombie that passes this
            // check can still end up with none of the four pieces.
            equipArmorPiece(zombie, class_1304.field_6169, random);
            equipArmorPiece(zombie, class_1304.field_6174, random);
            equipArmorPiece(zombie, class_1304.field_6172, random);
            equipArmorPiece(zombie, class_1304.field_6166, random);
        }
    }

    @Unique
    private void spawnGroup(class_1642 original, int count) {
        class_3218 world = (class_3218) original.method_37908();
        class_5819 random = original.method_59922();

        for (int i = 0; i < count; i++) {
            class_1642 newZombie = new class_1642(world);
            // Spawn nearby with slight random offset
            class_2338 spawnPos = original.method_24515().method_10069(
                    random.method_39332(-3, 3),
                    0,
                    random.method_39332(-3, 3)
            );
            newZombie.method_5725(spawnPos,
                    original.method_36454(), original.method_36455());
            // Runs the same initialization, so this hook fires again for the new zombie; its spawn
            // reason fails the group check, but its weapon and armor rolls still apply.
            newZombie.method_5943(world,
                    world.method_8404(spawnPos),
                    class_3730.field_16463, null);
            ((ZombieEquipmentMixin)(Object) newZombie).groupSpawned = true; // Prevent recursive group spawning
            // Added to the world only after its position and gear are set.
            world.method_8649(newZombie);
        }
    }

    /**
     * Picks one of six tiers, then makes a second roll for the type: below 0.5 the first item,
     * below 0.8 the second, and otherwise the third, which gives 50/30/20 within each tier; in the
     * iron tier, a roll of 0.65 gives field_8475.
     */
    private class_1792 rollWeapon(class_5819 random) {
        // Pick tier by weight
        Map<String, Float> weights = new LinkedHashMap<>();
        weights.put("wood",      ModConfig.WEIGHT_WOOD);
        weights.put("stone",     ModConfig.WEIGHT_STONE);
        weights.put("iron",      ModConfig.WEIGHT_IRON);
        weights.put("gold",      ModConfig.WEIGHT_GOLD);
        weights.put("diamond",   ModConfig.WEIGHT_DIAMOND);
        weights.put("netherite", ModConfig.WEIGHT_NETHERITE);

        String tier = weightedRoll(random, weights);

        // Pick weapon type
        float typeRoll = random.method_43057();
        return switch (tier) {
            case "wood"      -> typeRoll < 0.5f ? class_1802.field_8091  : typeRoll < 0.8f ? class_1802.field_8406  : class_1802.field_8647;
            case "stone"     -> typeRoll < 0.5f ? class_1802.field_8528  : typeRoll < 0.8f ? class_1802.field_8062  : class_1802.field_8387;
            case "iron"      -> typeRoll < 0.5f ? class_1802.field_8371  : typeRoll < 0.8f ? class_1802.field_8475  : class_1802.field_8403;
            case "gold"      -> typeRoll < 0.5f ? class_1802.field_8845  : typeRoll < 0.8f ? class_1802.field_8825  : class_1802.field_8335;
            case "diamond"   -> typeRoll < 0.5f ? class_1802.field_8802  : typeRoll < 0.8f ? class_1802.field_8556  : class_1802.field_8377;
            case "netherite" -> typeRoll < 0.5f ? class_1802.field_22022 : typeRoll < 0.8f ? class_1802.field_22025 : class_1802.field_22024;
            // weightedRoll only returns keys of the map built above, so this branch is taken only
            // if a tier string is changed on one side and not the other.
            default          -> class_1802.field_8371;
        };
    }

    private void equipArmorPiece(class_1642 zombie, class_1304 slot, class_5819 random) {
        // 50% chance each individual piece exists
        if (random.method_43057() > 0.5f) return;

        class_1792 armorItem = rollArmor(slot, random);
        class_1799 armor = new class_1799(armorItem);

        if (random.method_43057() < ModConfig.ARMOR_ENCHANT_CHANCE) {
            enchantItem(zombie, armor, random);
        }

        zombie.method_5673(slot, armor);
    }

    private class_1792 rollArmor(class_1304 slot, class_5819 random) {
        // Same tier scheme as rollWeapon but with four tiers; the slot picks the piece through
        // getArmor.
        Map<String, Float> weights = new LinkedHashMap<>();
        weights.put("iron",      ModConfig.ARMOR_WEIGHT_IRON);
        weights.put("gold",      ModConfig.ARMOR_WEIGHT_GOLD);
        weights.put("diamond",   ModConfig.ARMOR_WEIGHT_DIAMOND);
        weights.put("netherite", ModConfig.ARMOR_WEIGHT_NETHERITE);

        String tier = weightedRoll(random, weights);

        return switch (tier) {
            case "iron"      -> getArmor(slot, class_1802.field_8743,  class_1802.field_8523,  class_1802.field_8396,  class_1802.field_8660);
            case "gold"      -> getArmor(slot, class_1802.field_8862,  class_1802.field_8678,  class_1802.field_8416,  class_1802.field_8753);
            case "diamond"   -> getArmor(slot, class_1802.field_8805,  class_1802.field_8058,  class_1802.field_8348,  class_1802.field_8285);
            case "netherite" -> getArmor(slot, class_1802.field_22027, class_1802.field_22028, class_1802.field_22029, class_1802.field_22030);
            default          -> class_1802.field_8743;
        };
    }

    /**
     * Returns one of four items passed in head, chest, legs, boots order; any other slot falls
     * back to the head item.
     */
    private class_1792 getArmor(class_1304 slot, class_1792 head, class_1792 chest, class_1792 legs, class_1792 boots) {
        return switch (slot) {
            case field_6169 -> head;
            case field_6174 -> chest;
            case field_6172 -> legs;
            case field_6166 -> boots;
            default         -> head;
        };
    }

    private void enchantItem(class_1642 zombie, class_1799 stack, class_5819 random) {
        // Enchant at a random power between the configured bounds
        int power = ModConfig.ENCHANT_POWER_MIN + random.method_43048(ModConfig.ENCHANT_POWER_MAX - ModConfig.ENCHANT_POWER_MIN + 1);
        class_1890.method_60133(
                random,
                stack,
                power,
                ((class_3218) zombie.method_37908()).method_30349(),
                Optional.empty()
        );
    }

    /**
     * Scales a random float by the weight total and walks the entries in insertion order, summing
     * weights until the roll is at or below the running sum. With weights 40, 30, 20, 10, a random
     * value of 0.55 gives 55; the running sum is 40 and then 70, so the second key is returned.
     */
    private <T> T weightedRoll(class_5819 random, Map<T, Float> weights) {
        float total = 0;
        for (float w : weights.values()) total += w;
        float roll = random.method_43057() * total;
        float cumulative = 0;
        for (Map.Entry<T, Float> e : weights.entrySet()) {
            cumulative += e.getValue();
            if (roll <= cumulative) return e.getKey();
        }
        // Reached only when float rounding leaves the roll above the final sum; on an empty map,
        // next() throws.
        return weights.keySet().iterator().next(); // fallback
    }
}
