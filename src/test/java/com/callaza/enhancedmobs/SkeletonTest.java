/*
 * Runs skeleton behaviour through real server ticks: armour and bow enchanting at spawn, aimed
 * single shots, the replaced goals with their range and interval, backing away, delayed
 * regeneration and weighted special arrows. Each test first writes its settings with config, and
 * most include PLAIN so that special arrows add no effects or fire to what is measured. Players
 * are moved or set blocking by writing their fields directly, and lines the server prints, "shot
 * by" and "particles heart", serve as the evidence of shots and heals.
 */
package com.callaza.enhancedmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.callaza.enhancedmobs.mixin.GoalSelectorAccessor;
import com.callaza.enhancedmobs.mixin.SkeletonSpecialArrowMixinAccessor;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1380;
import net.minecraft.class_1400;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_4135;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import org.junit.jupiter.api.Test;

class SkeletonTest extends GameTest {
    /**
     * specialArrowRules shows that this switch leaves hits with no effect and no fire, even when
     * the chance is 1.
     */
    static final String PLAIN = "skeleton.special_arrows.enabled=false";

    @Test
    void plainSkeletonsGetArmourOfTheWeightedTier() throws IOException {
        // With iron, gold and netherite weighted 0, every piece must be the diamond item for its
        // slot; zombie armour chance 0 lets the final check show that the skeleton settings did
        // not arm the zombie.
        config("skeleton.armor.chance=1", "skeleton.armor.enchant_chance=1", "skeleton.armor.weight.iron=0",
                "skeleton.armor.weight.gold=0", "skeleton.armor.weight.netherite=0", "zombie.armor.chance=0");
        List<class_1792> diamond = List.of(class_1802.field_8805, class_1802.field_8058, class_1802.field_8348,
                class_1802.field_8285);
        int pieces = 0;
        // armourPieces accepts empty slots, so across twenty spawns the test only demands that
        // some piece appeared, each enchanted with power from 8 to 16 inclusive.
        for (int i = 0; i < 20; i++) {
            class_1613 skeleton = summon("skeleton", i, 0);
            pieces += armourPieces(skeleton, diamond, 8, 16);
        }
        assertTrue(pieces > 0);
        class_1642 zombie = summon("zombie", 0, 0);
        assertNull(zombie.equipment.get(class_1304.field_6174));
    }

    @Test
    void bowIsEnchantedAfterTheNextTick() throws IOException {
        config("skeleton.bow.enchant_chance=1");
        class_1613 skeleton = summon("skeleton", 0, 0);
        // The power is read only after one tick has run.
        tick(1);
        int power = skeleton.method_6047().enchantPower;
        assertTrue(power >= 10 && power <= 20, "power " + power);

        // With chance 0 the power must be exactly 0, not merely low.
        config("skeleton.bow.enchant_chance=0");
        class_1613 plain = summon("skeleton", 0, 0);
        tick(1);
        assertEquals(0, plain.method_6047().enchantPower);
    }

    @Test
    void eachShotIsOneArrowStraightAtTheEyes() throws IOException {
        // The player at x 12, z 5 is lifted to y 70, above the skeleton's 64, so the aim must
        // follow a slope in every axis; blocking is set so the shot adds no effect.
        config(PLAIN, "skeleton.arrow.speed=2.5");
        class_1613 skeleton = summon("skeleton", 0, 0);
        class_1657 player = summon("player", 12, 5);
        player.y = 70;
        player.blocking = true;
        tick(1);
        // One tick must produce exactly one arrow: a single shot, fired on the first tick.
        List<class_1297> arrows = server.world.entities.stream().filter(e -> e instanceof class_1665).toList();
        assertEquals(1, arrows.size());
        class_243 velocity = ((class_1665) arrows.get(0)).velocity;
        class_243 toEyes = player.method_33571().method_1020(skeleton.method_33571()).method_1029().method_1021(2.5);
        // The velocity must equal toEyes, which is scaled to the configured 2.5, within 1.0E-4, so
        // a shot carries no random spread.
        assertEquals(0, velocity.method_1020(toEyes).length(), 1.0E-4);

        // Clearing the entities removes the first pair, so the stray's shot can only hit the new
        // player.
        server.world.entities.clear();
        summon("stray", 0, 0);
        class_1657 hit = summon("player", 5, 0);
        tick(3);
        // With special arrows off, the stray's own hit still leaves class_1294.field_5909, the
        // effect the special-arrow test maps to "slowness", for 600 ticks.
        assertEquals(600, hit.effects.get(class_1294.field_5909).duration);
    }

    @Test
    void tacticsReplaceTheGoalsAndShootAtTheIntervalWithinRange() throws IOException {
        config(PLAIN, "skeleton.detection_range=45", "skeleton.attack_interval=10", "skeleton.attack_range=30");
        class_1613 skeleton = summon("skeleton", 0, 0);
        // The detection range of 45 must show up as the value of the class_5134.field_23717
        // attribute.
        assertEquals(45, skeleton.method_5996(class_5134.field_23717).value());
        GoalSelectorAccessor selectors = (GoalSelectorAccessor) skeleton;
        // The target selector is left with a single goal, a class_1400, and the goals hold exactly
        // one class_1380.
        assertEquals(1, selectors.getTargetSelector().method_35115().size());
        assertTrue(selectors.getTargetSelector().method_35115().iterator().next().method_19058() instanceof class_1400);
        assertEquals(1, selectors.getGoalSelector().method_35115().stream()
                .map(class_4135::method_19058).filter(goal -> goal instanceof class_1380).count());

        // At x 40 the player lies outside attack range 30 but inside detection range 45: it
        // becomes the target, yet 25 ticks print no shot.
        class_1657 far = summon("player", 40, 0);
        far.blocking = true;
        assertFalse(printed(() -> tick(25)).contains("shot by"));
        assertSame(far, skeleton.method_5968());

        // At x 20 it is within range, and 25 ticks at an interval of 10 must give exactly three
        // shots, for instance at ticks 1, 11 and 21.
        far.x = 20;
        String printed = printed(() -> tick(25));
        // A limit of -1 keeps trailing empty strings, so a "shot by" at the very end of the output
        // is counted too.
        assertEquals(3, printed.split("shot by", -1).length - 1);
    }

    @Test
    void aCloseTargetMakesTheSkeletonBackAwayWithSpeed() throws IOException {
        // The interval of 1000 keeps further shots from happening while movement is measured.
        config(PLAIN, "skeleton.retreat_distance=10", "skeleton.attack_interval=1000");
        class_1613 skeleton = summon("skeleton", 0, 0);
        // No retreat at 6.1 blocks but a retreat at 5.9 puts the trigger distance between those
        // two.
        class_1657 player = summon("player", 6.1, 0);
        tick(2);
        assertEquals(0, skeleton.x);
        assertTrue(skeleton.effects.isEmpty());

        player.x = 5.9;
        tick(1);
        class_1293 speed = skeleton.effects.get(class_1294.field_5904);
        // The effect the test stores as speed must have amplifier 2.
        assertEquals(2, speed.amplifier);
        assertTrue(skeleton.x < 0);
        // After 40 ticks the retreat has stopped: five more ticks leave x unchanged, and the gap
        // to the player must be at least the retreat distance of 10 with up to 2.5 of overshoot.
        tick(40);
        double stopped = skeleton.x;
        tick(5);
        assertEquals(stopped, skeleton.x);
        assertTrue(player.x - stopped >= 10 && player.x - stopped <= 12.5, "stopped at " + stopped);
    }

    @Test
    void regenerationWaitsTheDelayAfterEachHit() throws IOException {
        // A delay of 2 seconds is 40 ticks: after losing 6 of 20 health, the skeleton stays at 14
        // for 39 ticks and the 40th tick heals 2 to 16 and prints heart particles.
        config(PLAIN, "skeleton.regen.delay_seconds=2", "skeleton.regen.amount=2");
        class_1613 skeleton = summon("skeleton", 0, 0);
        assertTrue(skeleton.method_5643(new class_1282(), 6));
        tick(39);
        assertEquals(14, skeleton.method_6032());
        assertTrue(printed(() -> tick(1)).contains("particles heart"));
        assertEquals(16, skeleton.method_6032());

        // Nineteen ticks after the first heal, a hit of 2 takes it from 16 to 14 and restarts the
        // wait, so the heal again comes on the 40th tick and not sooner.
        tick(19);
        skeleton.method_5643(new class_1282(), 2);
        tick(39);
        assertEquals(14, skeleton.method_6032());
        tick(1);
        assertEquals(16, skeleton.method_6032());
        // The last 100 ticks must bring health back to 20.
        tick(100);
        assertEquals(20, skeleton.method_6032());

        // With regeneration off, health stays at 14 for all 400 ticks.
        config(PLAIN, "skeleton.regen.enabled=false");
        class_1613 unhealed = summon("skeleton", 0, 0);
        unhealed.method_5643(new class_1282(), 6);
        tick(400);
        assertEquals(14, unhealed.method_6032());
    }

    @Test
    void specialArrowsFollowTheWeightsUnlessBlockedOrOff() throws IOException {
        Map<String, class_6880> types = Map.of("poison", class_1294.field_5899, "slowness", class_1294.field_5909,
                "weakness", class_1294.field_5911, "instant_damage", class_1294.field_5921);
        // Each pass zeroes all five weights and then sets one back to 1; the empty entry leaves
        // all five at 0, and for it, as for fire, the test expects no effect.
        for (String type : List.of("poison", "slowness", "weakness", "instant_damage", "fire", "")) {
            config("skeleton.special_arrows.chance=1", "skeleton.special_arrows.weight.poison=0",
                    "skeleton.special_arrows.weight.slowness=0", "skeleton.special_arrows.weight.weakness=0",
                    "skeleton.special_arrows.weight.instant_damage=0", "skeleton.special_arrows.weight.fire=0",
                    "skeleton.special_arrows.weight." + type + "=1");
            server.world.entities.clear();
            summon("skeleton", 0, 0);
            class_1657 player = summon("player", 5, 0);
            tick(3);
            // Whatever the arrow type, the player must be at 13 health after three ticks.
            assertEquals(13, player.method_6032());
            if (types.containsKey(type)) {
                class_1293 effect = player.effects.get(types.get(type));
                // Effect arrows give amplifier 1 and a duration of 100 ticks, except
                // instant_damage, whose duration is 1; fire gives 80 fire ticks.
                assertEquals(type.equals("instant_damage") ? 1 : 100, effect.duration);
                assertEquals(1, effect.amplifier);
            } else {
                assertEquals(type.equals("fire") ? 80 : 0, player.fireTicks);
                assertTrue(player.effects.isEmpty());
            }
        }
    }

    @Test
    void specialArrowRules() throws IOException {
        // Only poison, slowness and weakness keep weights, all arrows that leave an effect, so an
        // empty effect map can only come from blocking.
        config("skeleton.special_arrows.chance=1", "skeleton.special_arrows.weight.fire=0",
                "skeleton.special_arrows.weight.instant_damage=0");
        for (boolean blocking : List.of(true, false)) {
            server.world.entities.clear();
            summon("skeleton", 0, 0);
            class_1657 player = summon("player", 5, 0);
            player.blocking = blocking;
            tick(3);
            assertEquals(blocking, player.effects.isEmpty());
        }

        config("skeleton.special_arrows.chance=1", "skeleton.special_arrows.weight.poison=0",
                "skeleton.special_arrows.weight.weakness=0", "skeleton.special_arrows.weight.instant_damage=0",
                "skeleton.special_arrows.weight.fire=0");
        // With only slowness weighted, the saved skeleton's arrow type must survive into a new
        // skeleton read from the compound written by method_5647, where it shows up as 2.
        class_2487 saved = summon("skeleton", 0, 0).method_5647(new class_2487());
        class_1613 reloaded = new class_1613(server.world);
        reloaded.method_5651(saved);
        assertEquals(2, ((SkeletonSpecialArrowMixinAccessor) reloaded).getEnhancedMobsArrowType());

        // Turning special arrows off wins over a chance of 1: the player ends with no effects and
        // no fire.
        config("skeleton.special_arrows.chance=1", "skeleton.special_arrows.enabled=false");
        server.world.entities.clear();
        summon("skeleton", 0, 0);
        class_1657 player = summon("player", 5, 0);
        tick(3);
        assertTrue(player.effects.isEmpty() && player.fireTicks == 0);
    }
}
