/*
 * Replaces the class_1547 shot at the head of method_7105. On the server it builds its own arrow
 * and aims it along the line between the two method_33571 points, at the configured speed and with
 * a zero last argument to method_7485. It then spawns the arrow and cancels the original, so one
 * arrow leaves per call.
 */
package com.callaza.enhancedmobs.mixin;

import com.callaza.enhancedmobs.ModConfig;

import net.minecraft.class_1309;
import net.minecraft.class_1547;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1547.class)
public abstract class SkeletonAccuracyMixin {

    @Shadow
    protected abstract class_1665 method_6996(class_1799 arrow, float damageModifier, class_1799 shotFrom);

    @Inject(
            method = "method_7105",
            at = @At("HEAD"),
            cancellable = true
    )
    private void enhancedMobs$perfectAccuracy(class_1309 target, float pullProgress, CallbackInfo ci) {
        class_1547 skeleton = (class_1547) (Object) this;
        // When method_8608 is true the hook returns without cancelling, so the unmodified
        // method_7105 runs there; past this point the world is cast to class_3218.
        if (skeleton.method_37908().method_8608()) {
            return;
        }

        class_3218 world = (class_3218) skeleton.method_37908();

        class_1799 arrowStack = new class_1799(class_1802.field_8107);
        class_1799 bowStack = skeleton.method_6047();
        
        // Create the arrow through the mob's own method_6996, so a subtype's arrow keeps its effects
        class_1665 arrow = method_6996(arrowStack, pullProgress, bowStack);
        
        // Calculate direction to target
        class_243 direction = target.method_33571().method_1020(skeleton.method_33571()).method_1029();
        
        // Set velocity directly towards target
        arrow.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, ModConfig.SKELETON_ARROW_SPEED, 0.0F);
        
        // Spawn the arrow
        world.method_8649(arrow);
        
        // Cancel the original method to prevent double shooting
        ci.cancel();
    }
}
