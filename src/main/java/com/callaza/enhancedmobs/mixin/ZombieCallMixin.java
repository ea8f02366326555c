/*
 * Gives zombies a call for help on the server. When a class_1642 instance gets a class_1657 as its
 * target through the hooked method_5980, it may, after a per-mob cooldown and a chance roll, play
 * ModSounds.ZOMBIE_CALL. It then passes the same target to nearby class_1642 mobs that match the
 * filter, each also getting a timed effect. The receivingCall flag is set on each recruit only
 * while its own method_5980 runs, so that nested call cannot start another round.
 */
package com.callaza.enhancedmobs.mixin;

import com.callaza.enhancedmobs.ModConfig;
import com.callaza.enhancedmobs.ModSounds;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class ZombieCallMixin {

    /**
     * World time of this mob's last call, in ticks; -1 means it has never called, so the first
     * call skips the cooldown check.
     */
    @Unique private long lastCallTime = -1;
    @Unique private boolean receivingCall = false; // prevents infinite recursion

    @Inject(method = "method_5980", at = @At("TAIL"))
    private void onSetTarget(class_1309 target, CallbackInfo ci) {
        if (!((Object) this instanceof class_1642 zombie)) return;
        if (!(target instanceof class_1657 player)) return;
        // method_8608 being true means the client side; the code below casts the world to
        // class_3218, so only the server gets past here.
        if (zombie.method_37908().method_8608()) return;
        if (receivingCall) return;

        class_3218 world = (class_3218) zombie.method_37908();

        long currentTime = world.method_8510();
        // Config seconds times 20 ticks per second: 30 seconds gives 600 ticks, so after a call at
        // tick 1000 the next one is allowed from tick 1600.
        long cooldownTicks = ModConfig.ZOMBIE_CALL_COOLDOWN_SECONDS * 20L;

        // Cooldown check
        if (lastCallTime >= 0 && currentTime - lastCallTime < cooldownTicks) return;

        // Probability check
        if (zombie.method_59922().method_43057() > ModConfig.ZOMBIE_CALL_CHANCE) return;

        // Stamped only after both checks pass, so a failed chance roll does not restart the
        // cooldown.
        lastCallTime = currentTime;

        // Alert sound
        world.method_43128(null, zombie.method_23317(), zombie.method_23318(), zombie.method_23321(),
                ModSounds.ZOMBIE_CALL, class_3419.field_15251, 1.0f, 1.0f);

        callNearbyZombies(zombie, player);
    }

    @Unique
    private void callNearbyZombies(class_1642 caller, class_1657 target) {
        class_3218 world = (class_3218) caller.method_37908();
        double radius = ModConfig.ZOMBIE_CALL_RADIUS;
        class_238 searchBox = caller.method_5829().method_1014(radius);

        // Excludes the caller and keeps only mobs whose method_5968 returns null, so a zombie that
        // already has a target is not pulled away from it.
        List<class_1642> nearby = world.method_8390(
                class_1642.class,
                searchBox,
                z -> z != caller && z.method_5805() && z.method_5968() == null
        );

        for (class_1642 zombie : nearby) {
            // Set receivingCall flag so setting the target doesn't trigger another call
            ZombieCallMixin mixin = (ZombieCallMixin)(Object) zombie;
            // The flag is on only around method_5980, so the TAIL hook on the recruit returns
            // early instead of starting its own call; finally clears it even if the call throws,
            // or that zombie could never call again.
            mixin.receivingCall = true;
            try {
                zombie.method_5980(target);
            } finally {
                mixin.receivingCall = false;
            }

            // Give brief speed boost to approaching zombie
            zombie.method_6092(new class_1293(
                    class_1294.field_5904,
                    ModConfig.ZOMBIE_CALL_SPEED_DURATION * 20,
                    0, // speed level 1
                    false,
                    false,
                    false
            ));
        }
    }
}
