/*
 * Exercises the mod's three items by having a player use them on a server world, then checks the
 * world's block map, live falling block entities, sound and particle counters, cooldowns and stack
 * damage or count. JUnit builds a new instance per test, so each test starts from the same
 * 196-block dirt mound. Tests that need other setups build extra instances. The config test
 * rewrites the shared config file and ModConfig's shared instance, so it restores both in a
 * finally block.
 */
package com.example.physicsactivator;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

/**
 * The jobs and their rules, played on the stand-in world with the items the mod registered.
 */
class PhysicsActivatorTest {
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = new class_3218(server, 42L);
    final class_310 client = new class_310(world);
    final class_3222 player = new class_3222(world, client);

    /** A 7x4x7 dirt mound under a player at 0 64 0 who looks straight down. */
    PhysicsActivatorTest() {
        fill(world, -3, 60, -3, 3, 63, 3, class_2246.field_10566);
        player.setPos(0, 64, 0);
        // Pitch 90 points the look vector straight down, so the ray from the eye at y 65.62 first
        // meets the mound's top block at 0 63 0.
        player.pitch = 90;
    }

    static class_1792 item(String path) { return class_7923.field_41178.get(new class_2960("physicsactivator", path)); }

    /**
     * Both corners are inclusive, so -3..3 by 60..63 by -3..3 places 7*4*7 = 196 blocks, the count
     * later tests compare against.
     */
    static void fill(class_1937 world, int x1, int y1, int z1, int x2, int y2, int z2, class_2248 block) {
        for (int x = x1; x <= x2; x++) for (int y = y1; y <= y2; y++) for (int z = z1; z <= z2; z++)
            world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    class_1799 hold(String path) {
        player.setStackInHand(class_1268.MAIN_HAND, new class_1799(item(path)));
        return player.method_5998(class_1268.MAIN_HAND);
    }

    boolean use() { return player.interactItem(class_1268.MAIN_HAND).accepted(); }

    List<class_1540> falling() { return world.entities.stream().filter(e -> e instanceof class_1540 && !e.isRemoved()).map(e -> (class_1540) e).toList(); }

    int cooldown(String path) { return player.method_7357().getRemaining(item(path)); }

    @Test
    void loadingRegistersItemsTabAndClientReceiver() {
        assertEquals(250, item("physics_activator").getMaxDamage());
        assertEquals(500, item("glow_railgun").getMaxDamage());
        assertEquals(16, item("singularity_core").getMaxCount());
        class_1761 tab = class_7923.field_44687.get(new class_2960("physicsactivator", "physics_group"));
        assertEquals("Physics", tab.getDisplayName().getString());
        assertSame(item("physics_activator"), tab.getIcon().getItem());
        assertEquals(List.of(item("physics_activator"), item("glow_railgun"), item("singularity_core")), tab.getDisplayStacks().stream().map(class_1799::getItem).toList());
        assertTrue(Files.exists(FabricLoader.getInstance().getConfigDir().resolve("physicsactivator.json")));
        // A payload holding -1 still gives true, which shows only that a client receiver exists
        // for the flatten channel; handle is false for a channel without one.
        assertTrue(net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.handle(client, client.networkHandler,
                new class_2658(new class_2960("physicsactivator", "flatten"), new class_2540(Unpooled.buffer()).method_10804(-1))));
    }

    @Test
    void configValuesChangeUsesAndMissingFileIsWrittenWithDefaults() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("physicsactivator.json");
        try {
            // The file sets one key only, so the loaded instance keeps its defaults for the rest,
            // as the railgun check below shows.
            Files.writeString(file, "{\"activator_max_blocks\": 5}");
            ModConfig.load();
            hold("physics_activator");
            assertTrue(use());
            assertEquals(5, falling().size());
            assertEquals(64, ModConfig.get().railgun_max_blocks);
        } finally {
            // Deleting before reloading sends load() down its missing-file branch, which writes
            // the defaults back with a space after each colon.
            Files.delete(file);
            ModConfig.load();
        }
        assertTrue(Files.readString(file).contains("\"activator_max_blocks\": 32"));
        assertEquals(32, ModConfig.get().activator_max_blocks);
    }

    @Test
    void activatorFlingsConnectedBlocksAwayFromTheHitAndCoolsDown() {
        class_1799 stack = hold("physics_activator");
        assertTrue(use());
        // With the default limit of 32, the mound drops from 196 to 164 blocks, and all 32 become
        // falling entities.
        assertEquals(196 - 32, world.blocks.size());
        assertEquals(32, falling().size());
        for (class_1540 block : falling()) {
            class_243 away = block.method_19538().method_1020(new class_243(0, 64, 0)), velocity = block.method_18798();
            // Horizontally, each velocity must not point back toward 0 64 0: its x/z dot product
            // with the offset from that point is non-negative.
            assertTrue(away.field_1352 * velocity.field_1352 + away.field_1350 * velocity.field_1350 >= 0);
            assertTrue(velocity.field_1351 >= 0.2 - 1e-9);
        }
        assertEquals(1, stack.getDamage());
        assertEquals(12, cooldown("physics_activator"));
        assertFalse(use(), "refused while cooling down");
        // Twelve ticks wear off the 12-tick cooldown, and the refill restores the removed blocks
        // so the second use meets a full mound.
        for (int i = 0; i < 12; i++) server.tick();
        fill(world, -3, 60, -3, 3, 63, 3, class_2246.field_10566);
        assertTrue(use());
    }

    @Test
    void railgunDeletesSomeBlocksAndLaunchesTheRest() {
        class_1799 stack = hold("glow_railgun");
        assertTrue(use());
        assertEquals(196 - 64, world.blocks.size());
        // Only part of the 64 taken blocks is launched and the rest vanishes; the bounds are wide
        // because only about 40 % are expected to be deleted.
        assertTrue(falling().size() > 20 && falling().size() < 60, "about 40% of 64 deleted, " + falling().size() + " launched");
        assertTrue(world.particles.get() > 0);
        assertEquals(1, world.sounds.get(class_3417.field_14956));
        assertEquals(1, stack.getDamage());
        assertEquals(10, cooldown("glow_railgun"));
    }

    @Test
    void singularityCoreHollowsTheSphereDamagesNearbyMobsAndSparesCreativePlayers() throws Exception {
        player.creative = true;
        class_1309 mob = new class_1309(world);
        mob.setPos(7, 64, 0);
        world.addEntity(mob);
        player.setStackInHand(class_1268.MAIN_HAND, new class_1799(item("singularity_core"), 2));
        assertTrue(use());
        assertEquals(1, player.method_5998(class_1268.MAIN_HAND).getCount());
        assertEquals(140, cooldown("singularity_core"));
        while (!world.sounds.containsKey(class_3417.field_14937)) {
            Thread.sleep(10);
            server.tick();
        }
        // The mob, 7 blocks away and so inside the range of 8, loses 6 of its 20 health at the
        // first step.
        assertEquals(14.0F, mob.getHealth(), "hit within 8 at the first step");
        for (int tick = 0; tick < 200 && !world.sounds.containsKey(class_3417.field_15136); tick++) {
            Thread.sleep(50);
            server.tick();
            client.render();
            // Tick 40 samples the state mid-effect: the creative player is neither hurt nor
            // pushed, while the mob is already marked flattened on the client.
            if (tick == 40) {
                assertEquals(20.0F, player.getHealth());
                assertEquals(class_243.ZERO, player.method_18798());
                assertTrue(PhysicsActivatorClient.FLATTENED_MOBS.containsKey(mob.method_5628()));
            }
        }
        assertTrue(world.sounds.containsKey(class_3417.field_15136), "the core finished");
        // A squared distance above 17*17 = 289 means nothing is left within 17 of 0 64 0; the
        // farthest mound corner has a squared distance of only 34, so every mound block must be
        // gone.
        assertTrue(world.blocks.keySet().stream().allMatch(pos -> pos.method_10262(new class_2338(0, 64, 0)) > 17 * 17));
        assertTrue(falling().size() >= 180);
    }

    @Test
    void flattenPacketIsRecordedForSixtyFrames() {
        class_2540 buf = new class_2540(Unpooled.buffer()).method_10804(123456);
        // The payload goes out through the player's connection, and the count appears only after a
        // client frame, so render() runs before the check.
        player.field_13987.method_14364(new class_2658(new class_2960("physicsactivator", "flatten"), buf));
        client.render();
        assertEquals(60, PhysicsActivatorClient.FLATTENED_MOBS.get(123456));
    }

    @Test
    void flattenedMobRendersSquashedThenRecovers() {
        class_1309 mob = new class_1309(world);
        world.addEntity(mob);
        PhysicsActivatorClient.FLATTENED_MOBS.put(mob.method_5628(), 60);
        client.render();
        assertEquals("(1.70, 0.15, 1.70)", client.lastRender.get(mob.method_5628()).toString());
        for (int frame = 1; frame < 50; frame++) client.render();
        class_4587 recovering = client.lastRender.get(mob.method_5628());
        assertTrue(recovering.scaleY > 0.15F && recovering.scaleY < 1.0F && recovering.scaleX > 1.0F && recovering.scaleX < 1.7F);
        // Eleven more frames make 61 renders, one past the 60 recorded, after which the entry is
        // gone and the mob is drawn at full size.
        for (int frame = 50; frame < 61; frame++) client.render();
        assertFalse(PhysicsActivatorClient.FLATTENED_MOBS.containsKey(mob.method_5628()));
        assertEquals("(1.00, 1.00, 1.00)", client.lastRender.get(mob.method_5628()).toString());
    }

    @Test
    void fallingBlockIsDiscardedPastHundredFortyTicksAndKnocksOnWalls() {
        fill(world, 1, 0, 10, 1, 59, 10, class_2246.field_10445);
        class_1540 block = class_1540.method_40005(world, new class_2338(0, 59, 10), class_2246.field_10566.method_9564());
        block.field_7192 = 3;
        for (int tick = 0; tick < 60; tick++) {
            // The x push is reapplied each tick because a wall hit zeroes the x step, which keeps
            // the block pressed against the wall at x 1.
            block.method_18800(0.5, block.method_18798().field_1351, 0);
            server.tick();
        }
        int knocks = world.sounds.getOrDefault(class_2246.field_10566.method_9564().method_26231().method_10595(), 0);
        assertTrue(knocks > 0 && knocks < 30, knocks + " knocks in 60 ticks against the wall");
        // The age is set just under the cutoff, so the first tick must leave the block alive and
        // the second must remove it.
        block.field_7192 = 140;
        server.tick();
        assertFalse(block.isRemoved());
        server.tick();
        assertTrue(block.isRemoved());
    }

    @Test
    void floodSkipsBedrockAndBlocksBelowMinusSixtyFour() {
        for (String path : List.of("physics_activator", "glow_railgun")) {
            PhysicsActivatorTest game = new PhysicsActivatorTest();
            game.world.blocks.clear();
            // The test places 45 dirt blocks at y -66..-62, replaces the one at 0 -63 0 with
            // field_9987, and puts the player just above the top layer.
            fill(game.world, -1, -66, -1, 1, -62, 1, class_2246.field_10566);
            fill(game.world, 0, -63, 0, 0, -63, 0, class_2246.field_9987);
            game.player.setPos(0, -61, 0);
            game.hold(path);
            assertTrue(game.use());
            // Of the 45, the 18 at y -65 and -66 plus the field_9987 block remain, 19 in all, so
            // each item takes the other 26, including those at y -64.
            assertEquals(19, game.world.blocks.size(), path);
            assertTrue(game.world.blocks.entrySet().stream().allMatch(e -> e.getKey().method_10264() < -64 || e.getValue().method_27852(class_2246.field_9987)), path);
        }
    }

    @Test
    void missAirAndBedrockCostNothing() {
        for (String path : List.of("physics_activator", "glow_railgun", "singularity_core")) {
            // Looking straight up from 0 64 0 meets only air, so each item must refuse without
            // using up a stack or starting a cooldown.
            player.pitch = -90;
            class_1799 stack = hold(path);
            assertFalse(use(), path);
            assertEquals(1, stack.getCount());
            assertEquals(0, cooldown(path));
        }
        // Replacing the top centre block keeps the mound at 196, so the final count shows that
        // neither tool removed anything on that hit.
        fill(world, 0, 63, 0, 0, 63, 0, class_2246.field_9987);
        player.pitch = 90;
        for (String path : List.of("physics_activator", "glow_railgun")) {
            class_1799 stack = hold(path);
            assertFalse(use(), path);
            assertEquals(0, stack.getDamage());
            assertEquals(0, cooldown(path));
        }
        assertEquals(196, world.blocks.size());
    }

    @Test
    void wornOutToolBreaks() {
        for (String path : List.of("physics_activator", "glow_railgun")) {
            fill(world, -3, 60, -3, 3, 63, 3, class_2246.field_10566);
            // The damage is one point short of the maximum, so the single point a use costs breaks
            // the tool; the refill above gives each round a full mound.
            hold(path).setDamage(item(path).getMaxDamage() - 1);
            assertTrue(use());
            assertTrue(player.method_5998(class_1268.MAIN_HAND).isEmpty(), path);
        }
    }

    @Test
    void silkTouchAndPersistentLeavesReachTheFallingBlocks() {
        for (String path : List.of("physics_activator", "glow_railgun")) {
            for (int silkTouch = 0; silkTouch <= 1; silkTouch++) {
                PhysicsActivatorTest game = new PhysicsActivatorTest();
                fill(game.world, -3, 60, -3, 3, 63, 3, class_2246.OAK_LEAVES);
                game.hold(path).enchantments.put(class_1893.field_9099, silkTouch);
                assertTrue(game.use());
                assertFalse(game.falling().isEmpty());
                for (class_1540 block : game.falling()) {
                    // field_7193 must be set exactly when silkTouch is 1, and every falling state
                    // must carry class_2397.field_11200 as true.
                    assertEquals(silkTouch == 1, block.field_7193, path);
                    assertEquals(true, block.method_6962().values().get(class_2397.field_11200), path);
                }
            }
        }
    }

    @Test
    void clientWorldChangesNothing() {
        class_1937 clientWorld = new class_1937(true, 0L);
        fill(clientWorld, -3, 60, -3, 3, 63, 3, class_2246.field_10566);
        for (String path : List.of("physics_activator", "glow_railgun", "singularity_core")) {
            class_1799 stack = hold(path);
            // A second world built with true must make each item refuse and leave stacks,
            // cooldowns, both block maps and both entity lists untouched.
            assertFalse(item(path).method_7836(clientWorld, player, class_1268.MAIN_HAND).accepted(), path);
            assertEquals(1, stack.getCount());
            assertEquals(0, cooldown(path));
        }
        assertEquals(196, clientWorld.blocks.size());
        assertEquals(196, world.blocks.size());
        assertTrue(clientWorld.entities.isEmpty() && falling().isEmpty());
    }
}
