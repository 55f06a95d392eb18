/*
 * Squashes living entities listed in PhysicsActivatorClient.FLATTENED_MOBS, after the renderer's
 * own scaling. Each entry maps an entity id to a remaining count that drops by one per call, so
 * the effect lasts a number of rendered frames, not game ticks.
 */
package com.example.physicsactivator.mixin;

import com.example.physicsactivator.PhysicsActivatorClient;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public class LivingEntityRendererMixin {
    @Inject(method = "scale(Lnet/minecraft/entity/LivingEntity;Lnet/minecraft/client/util/math/MatrixStack;F)V", at = @At("TAIL"))
    private void injectFlattenModel(class_1309 livingEntity, class_4587 matrixStack, float tickDelta, CallbackInfo ci) {
        int entityId = livingEntity.method_5628();
        if (PhysicsActivatorClient.FLATTENED_MOBS.containsKey(entityId)) {
            int ticksLeft = PhysicsActivatorClient.FLATTENED_MOBS.get(entityId);
            // An entry at zero or below is removed and the model is drawn unscaled.
            if (ticksLeft <= 0) {
                PhysicsActivatorClient.FLATTENED_MOBS.remove(entityId);
                return;
            }
            PhysicsActivatorClient.FLATTENED_MOBS.put(entityId, ticksLeft - 1);

            // Сплющивание, с плавным восстановлением формы в последние 15 тиков
            float scaleY = 0.150f;
            float scaleXZ = 1.70f;
            // From 14 down to 1 the shape eases back. At 6, progress 0.4 gives Y 0.66 and XZ 1.28.
            // At 15 and above it stays at 0.15 by 1.7.
            if (ticksLeft < 15) {
                float progress = ticksLeft / 15.0f;
                scaleY = 1.0f - 0.85f * progress;
                scaleXZ = 1.0f + 0.7f * progress;
            }
            matrixStack.method_22905(scaleXZ, scaleY, scaleXZ);
        }
    }
}
