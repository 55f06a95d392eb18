/*
 * Implements a usable item that, when the player looks at a block within 40 blocks, opens a
 * singularity one block above it. On the server it starts a background thread that schedules about
 * 100 steps, 50 ms apart: each step pulls blocks inside a 17-block sphere out of the world as
 * falling blocks and drags entities toward the centre, and a final burst scatters shrapnel and
 * flings everything outward. The thread itself never touches the world. Each step is a task queued
 * on the server executor, so all world reads and writes, and every use of the shared block queue,
 * run on the server thread in queue order.
 */
package com.example.physicsactivator;

import io.netty.buffer.Unpooled;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2397;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class SingularityCoreItem extends class_1792 {

    public SingularityCoreItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Returns success with the shrunk stack only on the server after a block hit. A miss, and the
     * client side even on a hit, fall through to the pass result with the stack untouched.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Трассировка луча взгляда игрока на 40 блоков
        class_3965 hitResult = world.method_17742(new class_3959(
                user.method_5836(1.0F),
                user.method_5836(1.0F).method_1019(user.method_5828(1.0F).method_1021(40.0)),
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                user
        ));

        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            // The sphere centre is the position one block above the hit block, so the core sits on
            // the hit surface rather than inside it.
            class_2338 centerPos = hitResult.method_17777().method_10084();

            if (!world.field_9236) { // Активируем только на стороне сервера
                class_3218 serverWorld = (class_3218) world;
                user.method_7357().method_7906(this, 140); // КД 7 сек

                // Runs the 100-tick sequence off the server thread so sleeping does not stall the
                // game; every world change is handed back through the server executor, one pull
                // task per sleep.
                new Thread(() -> {
                    try {
                        // Centre of the block as a vector, used for particles, pull directions and
                        // entity boxes; block-to-block distances use centerPos instead.
                        class_243 center = new class_243(centerPos.method_10263() + 0.5, centerPos.method_10264() + 0.5, centerPos.method_10260() + 0.5);
                        int radius = 17;

                        // === ЭТАП 1, ТИК 0: ВЫЗОВ РАЗРЫВА ===
                        serverWorld.method_8503().execute(() -> {
                            serverWorld.method_8396(null, centerPos, class_3417.field_14716, class_3419.field_15245, 1.5F, 0.5F);
                            serverWorld.method_8396(null, centerPos, class_3417.field_38068, class_3419.field_15245, 2.0F, 0.8F);
                        });

                        List<class_2338> sortedList = new ArrayList<>();
                        for (int x = -radius; x <= radius; x++) {
                            for (int z = -radius; z <= radius; z++) {
                                for (int y = -radius; y <= radius; y++) {
                                    class_2338 p = centerPos.method_10069(x, y, z);
                                    // Keeps the positions of the 35×35×35 cube whose squared
                                    // distance to the centre is at most 289, a solid sphere of
                                    // radius 17.
                                    if (centerPos.method_10262(p) <= radius * radius) sortedList.add(p);
                                }
                            }
                        }
                        // Nearest first, so each step can drain the queue from the front with a
                        // growing reach and stop at the first position still out of reach.
                        sortedList.sort(Comparator.comparingDouble(centerPos::method_10262));

                        // Shared by all step tasks; it is only read and polled inside executor
                        // tasks, so on the server thread.
                        Queue<class_2338> blockQueue = new ArrayDeque<>(sortedList);

                        // === ЭТАПЫ 1-2: ПРИТЯЖЕНИЕ (100 ТИКОВ) ===
                        for (int tick = 0; tick < 100; tick++) {
                            // Copied into a final local so the queued lambda sees this step's
                            // number.
                            final int currentTick = tick;
                            serverWorld.method_8503().execute(() -> {
                                // Рваные глитч-частицы раскрытия
                                serverWorld.method_14199(class_2398.field_11214, center.field_1352, center.field_1351, center.field_1350, 20, 0.4, 0.4, 0.4, 0.15);
                                serverWorld.method_14199(class_2398.field_11216, center.field_1352, center.field_1351, center.field_1350, 4, 0.1, 0.1, 0.1, 0.02);

                                // Тиканье раз в 10 шагов
                                if (currentTick % 10 == 0) {
                                    serverWorld.method_8396(null, new class_2338((int)center.field_1352, (int)center.field_1351, (int)center.field_1350), class_3417.field_14937, class_3419.field_15245, 0.8F, 0.5F);
                                }

                                if (currentTick < 95 && !blockQueue.isEmpty()) {
                                    // The reach grows by a quarter block per step: step 0 takes
                                    // positions within 1.5 blocks (squared 2.25), step 40 within
                                    // 11.5, and step 62 reaches 17, so the outermost shell goes
                                    // then; steps 95 and later take nothing.
                                    double currentStepRadius = 1.5 + (currentTick / 4.0);
                                    double maxDistSq = currentStepRadius * currentStepRadius;

                                    while (!blockQueue.isEmpty()) {
                                        class_2338 targetPos = blockQueue.peek();
                                        // Because the queue is sorted, the first position beyond
                                        // the reach means all the rest are too.
                                        if (centerPos.method_10262(targetPos) > maxDistSq) break;
                                        // Polled even when it is not converted, so air, the
                                        // excluded block and positions below y -64 are dropped for
                                        // good.
                                        blockQueue.poll();

                                        class_2680 state = serverWorld.method_8320(targetPos);
                                        if (!state.method_26215() && !state.method_27852(class_2246.field_9987) && targetPos.method_10264() >= -64) {
                                            // Flag 2 sends the change to clients.
                                            serverWorld.method_8652(targetPos, class_2246.field_10124.method_9564(), 2);

                                            class_2680 spawnState = state;
                                            // For class_2397 blocks the spawned copy gets
                                            // field_11200 set to true; a state without that
                                            // property throws, the exception is swallowed and the
                                            // original state is kept.
                                            if (state.method_26204() instanceof class_2397) {
                                                try {
                                                    spawnState = state.method_11657(class_2397.field_11200, true);
                                                } catch (Exception ignored) {}
                                            }

                                            class_1540 fbe = class_1540.method_40005(serverWorld, targetPos, spawnState);
                                            if (fbe != null) {
                                                fbe.field_7193 = false;
                                                // Launches the block at 0.45 blocks per tick
                                                // straight at the centre; field_6007 marks the new
                                                // velocity for sending.
                                                class_243 pullDir = center.method_1020(fbe.method_19538());
                                                fbe.method_18799(pullDir.method_1029().method_1021(0.45));
                                                fbe.field_6007 = true;
                                            }
                                        }
                                    }
                                }

                                // Обработка сущностей
                                class_238 gravityBox = new class_238(
                                        center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
                                        center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius
                                );
                                // The box is a cube of half-width 17 around the centre, so its
                                // corners reach past the block sphere.
                                List<class_1297> entities = serverWorld.method_8390(class_1297.class, gravityBox, e -> true);

                                for (class_1297 entity : entities) {
                                    // Creative-mode players are left alone.
                                    if (entity instanceof class_1657 && ((class_1657) entity).method_7337()) continue;
                                    class_243 pullVector = center.method_1020(entity.method_19538());
                                    double dist = pullVector.method_1033();

                                    if (entity instanceof class_1540) {
                                        // Falling blocks get their velocity replaced, not added
                                        // to, at 0.38 toward the centre unless already within 1.5
                                        // blocks, and never receive the additive pull below.
                                        if (dist > 1.5) {
                                            entity.method_18799(pullVector.method_1029().method_1021(0.38));
                                            entity.field_6007 = true;
                                        }
                                        continue;
                                    }

                                    if (entity instanceof class_1309 target) {
                                        // Every tenth step, living entities within 8 blocks take 6
                                        // damage, and a "flatten" packet carrying the entity id
                                        // goes to every player in this world.
                                        if (currentTick % 10 == 0 && dist <= 8.0) {
                                            target.method_5643(serverWorld.method_48963().method_48831(), 6.0F);
                                            serverWorld.method_8396(null, target.method_24515(), class_3417.field_40057, class_3419.field_15245, 1.2F, 0.5F);

                                            class_2540 buf = new class_2540(Unpooled.buffer());
                                            buf.method_10804(target.method_5628());
                                            class_2658 packet = new class_2658(new class_2960(PhysicsActivatorMod.MOD_ID, "flatten"), buf);
                                            serverWorld.method_18456().forEach(player ->
                                                    player.field_13987.method_14364(packet)
                                            );
                                        }
                                    }
                                    if (dist > 0.5) {
                                        // Pull is added to current velocity and scaled by
                                        // nearness: at 8.5 blocks (17-8.5)/17*0.32 = 0.16, near
                                        // the centre almost 0.32, zero at 17, and in box corners
                                        // past 17 the factor turns negative and pushes outward.
                                        // Within 0.5 blocks there is no pull, which keeps the
                                        // near-zero vector from being normalised.
                                        double multiplier = ((radius - dist) / radius) * 0.32;
                                        entity.method_18799(entity.method_18798().method_1019(pullVector.method_1029().method_1021(multiplier)));
                                        entity.field_6007 = true;
                                    }
                                }
                            });
                            // Paces scheduling at one task per 50 ms, so the 100 steps span
                            // roughly five seconds.
                            Thread.sleep(50);
                        }

                        // === ЭТАП 3: МОМЕНТАЛЬНЫЙ ВЗРЫВ ===
                        serverWorld.method_8503().execute(() -> {
                            serverWorld.method_8396(null, centerPos, class_3417.field_15152, class_3419.field_15245, 3.0F, 0.4F);
                            serverWorld.method_8396(null, centerPos, class_3417.field_15136, class_3419.field_15245, 1.5F, 0.6F);
                            serverWorld.method_14199(class_2398.field_11221, center.field_1352, center.field_1351, center.field_1350, 8, 0.5, 0.5, 0.5, 0.0);
                            serverWorld.method_14199(class_2398.field_17909, center.field_1352, center.field_1351, center.field_1350, 5, 0.2, 0.2, 0.2, 0.0);

                            // Spawns 180 shrapnel blocks at the centre, each one of two block
                            // types with even odds.
                            int shrapnelCount = 180;
                            for (int i = 0; i < shrapnelCount; i++) {
                                class_2680 shrapnelState = serverWorld.field_9229.method_43056() ? class_2246.field_10445.method_9564() : class_2246.field_10566.method_9564();

                                class_1540 fbe = class_1540.method_40005(serverWorld, centerPos, shrapnelState);

                                if (fbe != null) {
                                    fbe.field_7193 = false;
                                    // Resetting field_7192 to 0 restarts the count that
                                    // FallingBlockEntityMixin uses to discard blocks past 140.
                                    fbe.field_7192 = 0;
                                    fbe.field_5960 = false;

                                    // A random horizontal heading, horizontal speed between 0.6
                                    // and 2.0, upward speed between 0.5 and 1.1.
                                    double angle = serverWorld.field_9229.method_43058() * Math.PI * 2.0;
                                    double speedHorizontal = 0.6 + serverWorld.field_9229.method_43058() * 1.4;
                                    double speedVertical = 0.5 + serverWorld.field_9229.method_43058() * 0.6;

                                    fbe.method_18800(Math.cos(angle) * speedHorizontal, speedVertical, Math.sin(angle) * speedHorizontal);
                                    fbe.field_6007 = true;
                                }
                            }

                            class_238 finalBox = new class_238(
                                    center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
                                    center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius
                            );
                            List<class_1297> allEntities = serverWorld.method_8390(class_1297.class, finalBox, e -> true);

                            for (class_1297 entity : allEntities) {
                                // Unit vector from the centre to the entity.
                                class_243 pushDir = entity.method_19538().method_1020(center).method_1029();
                                if (entity instanceof class_1540) {
                                    class_1540 fbe = (class_1540) entity;
                                    fbe.field_7192 = 0;
                                    fbe.field_5960 = false;
                                    // Falling blocks get their velocity set to 1.6 times the
                                    // horizontal direction and 0.7 to 0.9 upward whatever their
                                    // height, and their count is reset as well.
                                    fbe.method_18800(pushDir.field_1352 * 1.6, 0.7 + world.field_9229.method_43058() * 0.2, pushDir.field_1350 * 1.6);
                                    fbe.field_6007 = true;
                                } else if (entity instanceof class_1309) {
                                    class_1309 survivor = (class_1309) entity;
                                    // Living entities are thrown 2.8 times the horizontal
                                    // direction and 1.2 up; other entity types keep their
                                    // velocity.
                                    survivor.method_18800(pushDir.field_1352 * 2.8, 1.2, pushDir.field_1350 * 2.8);
                                    survivor.field_6007 = true;
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        // An interrupt during a sleep ends the sequence at that point, after
                        // logging, and skips the final burst.
                        System.err.println("[PhysicsActivator] Ошибка работы ядра сингулярности: " + e.getMessage());
                    }
                }).start();

                stack.method_7934(1);
                return class_1271.method_22427(stack);
            }
        }
        return class_1271.method_22430(stack);
    }
}
