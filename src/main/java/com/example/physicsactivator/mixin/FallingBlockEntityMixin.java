/*
 * Adds behaviour at the start of every falling block's tick. Blocks whose field_7192 count has
 * passed 140 are discarded before the rest of the tick runs. On the server, blocks past 2 that
 * touch a block sideways or vertically sometimes play a sound from their own block.
 */
package com.example.physicsactivator.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1540;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1540.class)
public abstract class FallingBlockEntityMixin extends class_1297 {
    public FallingBlockEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void injectImpactSoundsAndCulling(CallbackInfo ci) {
        class_1540 fbe = (class_1540) (Object) this;

        // Удаление долгоживущих падающих блоков
        if (fbe.field_7192 > 140) {
            // The return skips the sound check for the discarded block.
            fbe.method_31472();
            return;
        }

        // ШУМЫ УДАРА О БЛОКИ
        if (!this.method_37908().field_9236 && fbe.field_7192 > 2) {
            // A 12% chance per qualifying tick makes a block in contact sound now and then rather
            // than on every tick; the count check keeps the first three ticks silent.
            if ((fbe.field_5976 || fbe.field_5992) && this.method_37908().field_9229.method_43057() < 0.12f) {
                class_2680 blockState = fbe.method_6962();
                class_2498 soundGroup = blockState.method_26231();

                class_2338 pos = fbe.method_24515();
                // Половинная громкость и пониженная высота звука
                this.method_37908().method_8396(null, pos, soundGroup.method_10595(), class_3419.field_15245, 0.5f, soundGroup.method_10599() * 0.8f);
            }
        }
    }
}
