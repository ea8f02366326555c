/*
 * Tests zombie equipment, group spawning and the call that draws other zombies toward a target,
 * with a server per test. NO_GROUP turns groups off wherever extra zombies would spoil counts or
 * equipment checks. Tiers are forced by setting every weight but one to 0, and the call is started
 * either by ticking so a zombie finds a nearby player or by setting a target directly with
 * method_5980.
 */
package com.callaza.enhancedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3730;
import org.junit.jupiter.api.Test;

class ZombieTest extends GameTest {
    static final String NO_GROUP = "zombie.group.spawn_chance=0";
    /**
     * The weapon weights leave only diamond and the armour weights leave only gold, matching the
     * items the test expects.
     */
    static final String[] DIAMOND_WEAPON_GOLD_ARMOUR = {NO_GROUP, "zombie.weapon.chance=1",
            "zombie.weapon.enchant_chance=1", "zombie.armor.chance=1", "zombie.armor.enchant_chance=1",
            "zombie.weapon.weight.wood=0", "zombie.weapon.weight.stone=0", "zombie.weapon.weight.iron=0",
            "zombie.weapon.weight.gold=0", "zombie.weapon.weight.netherite=0", "zombie.armor.weight.iron=0",
            "zombie.armor.weight.diamond=0", "zombie.armor.weight.netherite=0"};

    @Test
    void equipmentComesFromTheWeightedTierEnchantedInRange() throws IOException {
        config(DIAMOND_WEAPON_GOLD_ARMOUR);
        List<class_1792> gold = List.of(class_1802.field_8862, class_1802.field_8678, class_1802.field_8416,
                class_1802.field_8753);
        int pieces = 0;
        for (int i = 0; i < 20; i++) {
            class_1642 zombie = summon("zombie", i, 0);
            class_1799 weapon = zombie.method_6047();
            // The one tier left allows three different items, so the item is chosen within the
            // tier as well; its power must lie from 5 to 15.
            assertTrue(Set.of(class_1802.field_8802, class_1802.field_8556, class_1802.field_8377).contains(weapon.item));
            assertTrue(weapon.enchantPower >= 5 && weapon.enchantPower <= 15);
            pieces += armourPieces(zombie, gold, 5, 15);
        }
        assertTrue(pieces > 0);
    }

    @Test
    void equipmentRules() throws IOException {
        config(NO_GROUP, "zombie.weapon.chance=0", "zombie.armor.chance=0");
        // With both chances at 0, a zombie gets no equipment at all.
        assertTrue(((class_1642) summon("zombie", 0, 0)).equipment.isEmpty());

        // A weight total of 0 rolls 0, which lands in the first tier.
        config(NO_GROUP, "zombie.weapon.chance=1", "zombie.weapon.weight.wood=0", "zombie.weapon.weight.stone=0",
                "zombie.weapon.weight.iron=0", "zombie.weapon.weight.gold=0", "zombie.weapon.weight.diamond=0",
                "zombie.weapon.weight.netherite=0");
        // Each of ten spawns must land in that first tier's three items.
        for (int i = 0; i < 10; i++) {
            class_1799 weapon = ((class_1642) summon("zombie", i, 0)).method_6047();
            assertTrue(Set.of(class_1802.field_8091, class_1802.field_8406, class_1802.field_8647).contains(weapon.item));
        }
    }

    @Test
    void naturalAndSpawnEggSpawnsBringAGroupNearby() throws IOException {
        // With chance 1 every spawn brings a group of 3 to 5, and weapon chance 1 means every
        // member must hold something.
        config("zombie.group.spawn_chance=1", "zombie.group.min_size=3", "zombie.group.max_size=5",
                "zombie.weapon.chance=1");
        for (class_3730 reason : List.of(class_3730.field_16459, class_3730.field_16465)) {
            server.world.entities.clear();
            summon("zombie", 0, 0, reason);
            // The count includes the zombie that was summoned.
            int size = server.world.entities.size();
            assertTrue(size >= 3 && size <= 5, "group of " + size);
            server.world.entities.forEach(zombie -> {
                // Every member lies within 3 blocks of the origin in both x and z.
                assertTrue(Math.abs(zombie.x) <= 3 && Math.abs(zombie.z) <= 3);
                assertTrue(((class_1642) zombie).method_6047() != null);
            });
        }
    }

    @Test
    void groupRules() throws IOException {
        // min = max gives exactly that many, so no member starts a group of its own.
        config("zombie.group.spawn_chance=1", "zombie.group.min_size=4", "zombie.group.max_size=4");
        summon("zombie", 0, 0, class_3730.field_16459);
        // Exactly 4 in all, the first zombie included.
        assertEquals(4, server.world.entities.size());

        // The default reason used by summon and class_3730.field_16463 bring no group even with
        // chance 1.
        for (class_3730 reason : List.of(class_3730.field_16462, class_3730.field_16463)) {
            server.world.entities.clear();
            summon("zombie", 0, 0, reason);
            assertEquals(1, server.world.entities.size());
        }
    }

    @Test
    void targetingAPlayerCallsIdleZombiesInTheRadius() throws IOException {
        // A speed duration of 3 seconds must give the called zombie an effect of 60 ticks at
        // amplifier 0.
        config(NO_GROUP, "zombie.call.speed_duration=3");
        // B and C lie beyond their own follow range of the player, B within the call radius of A.
        class_1642 b = summon("zombie", 40, 0);
        class_1642 a = summon("zombie", 0, 0);
        class_1642 c = summon("zombie", 60, 0);
        // Only A, 2 blocks away, finds the player; B at 40 lies within the default call radius of
        // 50 from A, while C at 60 lies outside it.
        class_1657 player = summon("player", -2, 0);

        String printed = printed(() -> tick(1));

        // The call sound prints once: A calls, and B, being called, does not call in turn.
        assertEquals(1, printed.split("enhancedmobs:zombie_call", -1).length - 1);
        assertSame(player, a.method_5968());
        assertSame(player, b.method_5968());
        class_1293 speed = b.effects.get(class_1294.field_5904);
        assertEquals(60, speed.duration);
        assertEquals(0, speed.amplifier);
        assertNull(c.method_5968());
        // The caller itself gets no speed, and C neither.
        assertTrue(c.effects.isEmpty() && a.effects.isEmpty());
    }

    @Test
    void callRules() throws IOException {
        // A cooldown of 10 seconds is 200 ticks, counted from the call that setting A's target
        // makes without any tick.
        config(NO_GROUP, "zombie.call.cooldown_seconds=10");
        class_1642 a = summon("zombie", 0, 0);
        class_1642 busy = summon("zombie", 5, 0);
        class_1642 idle = summon("zombie", 8, 0);
        // The players stand 100 and 200 blocks away, so no zombie finds them on its own while the
        // server ticks.
        class_1657 first = summon("player", 100, 0);
        class_1657 second = summon("player", 200, 0);
        busy.method_5980(first);

        a.method_5980(first);
        assertSame(first, busy.method_5968());
        assertSame(first, idle.method_5968());

        // A new target within the cooldown calls nobody; after it, the call comes again.
        idle.method_5980(null);
        tick(199);
        // After 199 ticks the cooldown is still running: no sound is printed and idle stays
        // without a target.
        assertEquals("", printed(() -> a.method_5980(second)));
        assertNull(idle.method_5968());
        // The 200th tick ends the cooldown, so the next call reaches idle again.
        tick(1);
        a.method_5980(first);
        assertSame(first, idle.method_5968());

        // With chance 0, setting a target calls no one, not even a zombie 3 blocks away.
        config(NO_GROUP, "zombie.call.chance=0");
        class_1642 caller = summon("zombie", 0, 0);
        class_1642 listener = summon("zombie", 3, 0);
        caller.method_5980(first);
        assertNull(listener.method_5968());
    }
}
