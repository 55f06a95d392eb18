/*
 * Short-range form of the same flood-fill launch. On the logical server it takes the user's block
 * target within 5.0 or 4.5 blocks. If that block passes isSolidBlock, it visits connected passing
 * blocks breadth-first, up to activator_max_blocks of them. Unlike GlowRailgunItem, every handled
 * block goes through class_1540.method_40005 and is thrown away from the hit point before its
 * position is cleared. A successful use sets a 12-tick cooldown, costs one durability point and
 * returns method_22427.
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
import net.minecraft.class_3965;

public class PhysicsActivatorItem extends class_1792 {
    public PhysicsActivatorItem(class_1792.class_1793 settings) { super(settings); }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        int maxBlocks = ModConfig.get().activator_max_blocks;
        double explosionPower = ModConfig.get().activator_explosion_power; // Мощность из конфига

        // Reach is 5.0 when method_7337 is true and 4.5 otherwise; the result is cast to
        // class_3965 and its type is checked below.
        class_3965 hitResult = (class_3965) user.method_5745(user.method_7337() ? 5.0D : 4.5D, 1.0F, false);

        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_2338 clickedPos = hitResult.method_17777();

            if (!world.field_9236) {
                class_2680 clickedState = world.method_8320(clickedPos);

                // A target failing isSolidBlock gets no cooldown, sound or damage and returns
                // method_22430.
                if (isSolidBlock(clickedPos, clickedState)) {
                    // Кулдаун 12 тиков (0.6 секунды)
                    user.method_7357().method_7906(this, 12);

                    // visited records every position ever enqueued, so each block is queued at
                    // most once; queue is the breadth-first frontier.
                    Set<class_2338> visited = new HashSet<>();
                    Queue<class_2338> queue = new ArrayDeque<>();
                    queue.add(clickedPos);
                    visited.add(clickedPos);

                    int blocksConverted = 0;
                    class_243 explosionCenter = hitResult.method_17784();

                    world.method_8396(null, clickedPos, class_3417.field_15152, class_3419.field_15245, 0.8F, 1.2F);
                    boolean hasSilkTouch = class_1890.method_8225(class_1893.field_9099, stack) > 0;

                    // Every handled block increments blocksConverted, so at most maxBlocks are
                    // handled; with 0 only the cooldown, sound and durability cost happen.
                    while (!queue.isEmpty() && blocksConverted < maxBlocks) {
                        class_2338 currentPos = queue.poll();
                        class_2680 currentState = world.method_8320(currentPos);

                        if (isSolidBlock(currentPos, currentState)) {
                            for (class_2350 direction : class_2350.values()) {
                                class_2338 neighborPos = currentPos.method_10093(direction);
                                // Expansion halts once visited holds 2 × maxBlocks positions,
                                // which bounds the search in large connected regions.
                                if (!visited.contains(neighborPos) && visited.size() < maxBlocks * 2) {
                                    class_2680 neighborState = world.method_8320(neighborPos);
                                    if (isSolidBlock(neighborPos, neighborState)) {
                                        queue.add(neighborPos);
                                        visited.add(neighborPos);
                                    }
                                }
                            }

                            class_2680 spawnState = currentState;
                            // For class_2397 blocks, field_11200 is set true on the spawned state,
                            // and the original state is kept if that throws.
                            if (currentState.method_26204() instanceof class_2397) {
                                try { spawnState = currentState.method_11657(class_2397.field_11200, true); } catch (Exception ignored) {}
                            }

                            // A null entity still lets the block be cleared and counted below.
                            class_1540 fallingBlockEntity = class_1540.method_40005(world, currentPos, spawnState);
                            if (fallingBlockEntity != null) {
                                fallingBlockEntity.field_7193 = hasSilkTouch;

                                // ПРИМЕНЯЕМ МОЩНОСТЬ ИЗ КОНФИГА
                                double dx = currentPos.method_10263() + 0.5D - explosionCenter.method_10216();
                                double dy = currentPos.method_10264() + 0.5D - explosionCenter.method_10214();
                                double dz = currentPos.method_10260() + 0.5D - explosionCenter.method_10215();
                                class_243 dir = new class_243(dx, dy, dz).method_1029();

                                // Horizontal speed scales with explosionPower with no jitter, and
                                // vertical speed ignores it. Dir (0,1,0) gives 0.3 upward, while
                                // dir (0,-1,0) gives max(0.1, -0.2) + 0.1 = 0.2.
                                fallingBlockEntity.method_18800(
                                        dir.field_1352 * explosionPower,
                                        Math.max(0.1D, dir.field_1351 * 0.2D) + 0.1D,
                                        dir.field_1350 * explosionPower
                                );

                                fallingBlockEntity.field_6007 = true;
                            }

                            // The particle fires at counts 0, 3, 6 and so on, that is one block in
                            // three.
                            if (blocksConverted % 3 == 0) {
                                ((class_3218) world).method_14199(class_2398.field_11204, currentPos.method_10263() + 0.5D, currentPos.method_10264() + 0.5D, currentPos.method_10260() + 0.5D, 1, 0.05D, 0.05D, 0.05D, 0.01D);
                            }

                            // The position is cleared with flag 11 only after the entity has been
                            // created from its state.
                            world.method_8652(currentPos, class_2246.field_10124.method_9564(), 11);
                            blocksConverted++;
                        }
                    }

                    // This is called once on clickedPos after the loop, with whatever block is now
                    // there.
                    world.method_8408(clickedPos, world.method_8320(clickedPos).method_26204());
                    stack.method_7956(1, user, (p) -> p.method_20236(hand));
                    return class_1271.method_22427(stack);
                }
            }
        }
        return class_1271.method_22430(stack);
    }

    /**
     * Rejects states where method_26215 holds, the block class_2246.field_9987, and positions
     * below y = -64.
     */
    private boolean isSolidBlock(class_2338 pos, class_2680 state) {
        return !state.method_26215() && !state.method_27852(class_2246.field_9987) && pos.method_10264() >= -64;
    }
}
