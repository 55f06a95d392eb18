/*
 * Implements a long-range block-blasting item action that runs on the logical server. It casts a
 * ray from the user's eye along the look vector for up to railgun_max_distance. If the hit block
 * passes isSolidBlock, it draws a particle tracer and plays sounds, then flood-fills outward over
 * connected blocks that also pass. Each block it handles is either deleted outright or turned into
 * a class_1540 entity thrown away from the hit point, until railgun_max_blocks blocks have been
 * handled. A successful use costs one durability point and returns method_22427; every other path
 * returns method_22430 and leaves the world unchanged.
 */
package com.example.physicsactivator;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1540;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2397;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class GlowRailgunItem extends class_1792 {
    public GlowRailgunItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Settings are read from ModConfig.get() on every use rather than cached in the item.
        int maxBlocks = ModConfig.get().railgun_max_blocks;
        double maxDistance = ModConfig.get().railgun_max_distance;
        double explosionPower = ModConfig.get().railgun_explosion_power; // Мощность из конфига

        class_243 startPos = user.method_5836(1.0F);
        class_243 rotation = user.method_5828(1.0F);
        // The ray ends at the eye position plus the look vector scaled by maxDistance, so looking
        // along (1,0,0) with maxDistance 64 ends the ray 64 blocks ahead.
        class_243 endPos = startPos.method_1019(rotation.method_1021(maxDistance));

        class_3965 hitResult = world.method_17742(new class_3959(
                startPos,
                endPos,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                user
        ));

        // Only a block hit continues; any other result type falls through to the final return.
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_2338 clickedPos = hitResult.method_17777();

            // All world edits happen only when field_9236 is false, and the unchecked casts of
            // world to class_3218 below sit inside this branch.
            if (!world.field_9236) {
                class_2680 clickedState = world.method_8320(clickedPos);

                // If the clicked block fails isSolidBlock, no cooldown, tracer, sound or
                // durability cost is applied.
                if (isSolidBlock(clickedPos, clickedState)) {
                    user.method_7357().method_7906(this, 10); // 10 тиков кулдаун
                    spawnLaserTracer((class_3218) world, startPos, hitResult.method_17784());

                    if (world instanceof class_3218 serverWorld) {
                        serverWorld.method_14199(class_2398.field_38908, hitResult.method_17784().method_10216(), hitResult.method_17784().method_10214(), hitResult.method_17784().method_10215(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
                    }

                    // This is a breadth-first search: visited records every position ever queued,
                    // so each block is enqueued at most once, and queue holds the frontier in
                    // discovery order.
                    Set<class_2338> visited = new HashSet<>();
                    Queue<class_2338> queue = new ArrayDeque<>();
                    queue.add(clickedPos);
                    visited.add(clickedPos);

                    // This counter is shared by both branches below; it caps the loop and also
                    // throttles the particles.
                    int blocksConverted = 0;
                    // Launch directions are measured from the exact hit point rather than from the
                    // clicked block's centre.
                    class_243 explosionCenter = hitResult.method_17784();

                    world.method_8396(null, clickedPos, class_3417.field_14956, class_3419.field_15245, 1.2F, 1.3F);
                    world.method_8396(null, clickedPos, class_3417.field_15152, class_3419.field_15245, 1.0F, 0.8F);

                    // This is computed once: any level above zero of class_1893.field_9099 on the
                    // stack sets field_7193 on every spawned entity.
                    boolean hasSilkTouch = class_1890.method_8225(class_1893.field_9099, stack) > 0;

                    // With maxBlocks 0 no block is touched, but the cooldown, tracer, sounds and
                    // durability cost still apply.
                    while (!queue.isEmpty() && blocksConverted < maxBlocks) {
                        class_2338 currentPos = queue.poll();
                        class_2680 currentState = world.method_8320(currentPos);

                        // The state is re-read at dequeue time, so a position whose block no
                        // longer passes is skipped without being counted.
                        if (isSolidBlock(currentPos, currentState)) {
                            for (class_2350 direction : class_2350.values()) {
                                class_2338 neighborPos = currentPos.method_10093(direction);
                                // Growth stops once visited holds twice maxBlocks; with maxBlocks
                                // 100 at most 200 positions are ever queued, even though at most
                                // 100 are handled.
                                if (!visited.contains(neighborPos) && visited.size() < maxBlocks * 2) {
                                    class_2680 neighborState = world.method_8320(neighborPos);
                                    if (isSolidBlock(neighborPos, neighborState)) {
                                        queue.add(neighborPos);
                                        visited.add(neighborPos);
                                    }
                                }
                            }

                            // One roll is made per block: below 0.40 the block is deleted with no
                            // entity, otherwise it is launched.
                            float spawnChance = world.field_9229.method_43057();

                            if (spawnChance < 0.40F) {
                                // Because the counter is shared, this particle appears only when
                                // the running total is a multiple of 4, such as 0, 4 or 8, and
                                // that block lands in this branch.
                                if (blocksConverted % 4 == 0) {
                                    ((class_3218) world).method_14199(class_2398.field_11251, currentPos.method_10263() + 0.5D, currentPos.method_10264() + 0.5D, currentPos.method_10260() + 0.5D, 1, 0.05D, 0.05D, 0.05D, 0.01D);
                                }
                                // This uses flag value 2, while the launch branch passes 11, which
                                // is 2 plus bits 1 and 8.
                                world.method_8652(currentPos, class_2246.field_10124.method_9564(), 2);
                                blocksConverted++;
                            } else {
                                class_2680 spawnState = currentState;

                                // For blocks of type class_2397, field_11200 is set true on the
                                // spawned state; if that throws, the original state is kept.
                                if (currentState.method_26204() instanceof class_2397) {
                                    try { spawnState = currentState.method_11657(class_2397.field_11200, true); } catch (Exception ignored) {}
                                }

                                // A null result still lets the block be cleared and counted below.
                                class_1540 fallingBlockEntity = class_1540.method_40005(world, currentPos, spawnState);
                                if (fallingBlockEntity != null) {
                                    fallingBlockEntity.field_7193 = hasSilkTouch;
                                    fallingBlockEntity.method_6965(8.0F, 24);

                                    // ЛЕТИТ БЛОК ПО БАЛЛИСТИЧЕСКОЙ ДУГЕ (Использует explosionPower)
                                    double dx = currentPos.method_10263() + 0.5D - explosionCenter.method_10216();
                                    double dy = currentPos.method_10264() + 0.5D - explosionCenter.method_10214();
                                    double dz = currentPos.method_10260() + 0.5D - explosionCenter.method_10215();
                                    class_243 dir = new class_243(dx, dy, dz).method_1029();

                                    // Horizontal speed is dir times explosionPower plus up to
                                    // ±0.01 jitter, while vertical speed ignores the power and is
                                    // never below 0.25. With dir (1,0,0) and power 1.5 the result
                                    // is about (1.5, 0.25–0.27, 0).
                                    fallingBlockEntity.method_18800(
                                            (dir.field_1352 * explosionPower + (world.field_9229.method_43058() - 0.5D) * 0.02D),
                                            Math.max(0.1D, dir.field_1351 * 0.25D) + 0.15D + (world.field_9229.method_43058() * 0.02D),
                                            (dir.field_1350 * explosionPower + (world.field_9229.method_43058() - 0.5D) * 0.02D)
                                    );

                                    fallingBlockEntity.field_6007 = true;
                                }

                                if (blocksConverted % 5 == 0) {
                                    ((class_3218) world).method_14199(class_2398.field_29644, currentPos.method_10263() + 0.5D, currentPos.method_10264() + 0.5D, currentPos.method_10260() + 0.5D, 1, 0.05D, 0.05D, 0.05D, 0.01D);
                                }

                                world.method_8652(currentPos, class_2246.field_10124.method_9564(), 11);
                                blocksConverted++;
                            }
                        }
                    }

                    // This is called once for clickedPos after the loop, with whatever block is
                    // now at that position.
                    world.method_8408(clickedPos, world.method_8320(clickedPos).method_26204());
                    // Costs one durability point via method_7956; the callback passes hand to
                    // method_20236.
                    stack.method_7956(1, user, (p) -> p.method_20236(hand));
                    return class_1271.method_22427(stack);
                }
            }
        }
        return class_1271.method_22430(stack);
    }

    /**
     * Places particles every 0.4 blocks along the normalised direction. A 10-block shot gives
     * points at 0, 0.4 … 9.6, 25 in all, each with a 10% chance of an extra field_11214 particle;
     * zero distance draws nothing.
     */
    private void spawnLaserTracer(class_3218 world, class_243 start, class_243 end) {
        class_243 direction = end.method_1020(start);
        double distance = direction.method_1033();
        direction = direction.method_1029();
        for (double d = 0.0D; d < distance; d += 0.4D) {
            class_243 point = start.method_1019(direction.method_1021(d));
            world.method_14199(class_2398.field_29644, point.field_1352, point.field_1351, point.field_1350, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            if (world.field_9229.method_43057() < 0.1F) {
                world.method_14199(class_2398.field_11214, point.field_1352, point.field_1351, point.field_1350, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    /**
     * Rejects states where method_26215 holds, the block class_2246.field_9987, and positions
     * below y = -64; y = -64 itself passes.
     */
    private boolean isSolidBlock(class_2338 pos, class_2680 state) {
        return !state.method_26215() && !state.method_27852(class_2246.field_9987) && pos.method_10264() >= -64;
    }
}
