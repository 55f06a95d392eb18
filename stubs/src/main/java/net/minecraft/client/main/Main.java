// Stand-in for Minecraft 1.20.1's game start (launched through net.fabricmc.loader.impl.Launch): one
// world, one survival player at 0 64 0 and the client, ticking 20 times a second, played by commands
// typed on standard input, with a status line after each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static final Map<String, class_2248> BLOCKS = Map.of("dirt", class_2246.field_10566, "cobblestone", class_2246.field_10445,
            "bedrock", class_2246.field_9987, "oak_leaves", class_2246.OAK_LEAVES, "air", class_2246.field_10124);
    private final MinecraftServer server = new MinecraftServer();
    private final class_3218 world = new class_3218(server, 0L);
    private final class_310 client = new class_310(world);
    private final class_3222 player = new class_3222(world, client);

    public static void main(String[] args) throws Exception {
        Main game = new Main();
        game.player.setPos(0, 64, 0);
        for (class_1761 group : class_7923.field_44687.values())
            System.out.println("Creative tab " + group.getDisplayName().getString() + " (icon " + name(group.getIcon()) + "): "
                    + String.join(", ", group.getDisplayStacks().stream().map(Main::name).toList()));
        ScheduledExecutorService loop = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "Server thread");
            thread.setDaemon(true);
            return thread;
        });
        loop.scheduleAtFixedRate(() -> {
            try {
                game.server.tick();
                game.client.render();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 50, 50, TimeUnit.MILLISECONDS);
        System.out.println(game.status());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            String command = line.trim();
            String[] words = command.split("\\s+");
            CompletableFuture<String> done = new CompletableFuture<>();
            if (words[0].equals("wait") && words.length > 1 && words[1].matches("\\d{1,6}")) {
                int until = game.server.ticks + Integer.parseInt(words[1]);
                while (game.server.ticks < until) Thread.sleep(5);
            }
            game.server.execute(() -> {
                String said;
                try {
                    said = game.run(words);
                } catch (RuntimeException e) {
                    said = "Bad command '" + command + "': " + e;
                }
                done.complete("> " + command + (said.isEmpty() ? "" : ": " + said) + "\n" + game.status());
            });
            System.out.println(done.get());
        }
        System.exit(0);
    }

    private String run(String[] w) {
        switch (w[0]) {
            case "wait" -> {
                if (!w[1].matches("\\d{1,6}")) throw new IllegalArgumentException("wait takes a number of ticks");
                return "";
            }
            case "/fill" -> {
                // Takes block names without a namespace and ignores later words; Minecraft's /fill
                // also accepts minecraft:dirt and a mode such as hollow or keep.
                class_2248 block = BLOCKS.get(w[7]);
                if (block == null) throw new IllegalArgumentException("unknown block " + w[7]);
                int x1 = Integer.parseInt(w[1]), y1 = Integer.parseInt(w[2]), z1 = Integer.parseInt(w[3]);
                int x2 = Integer.parseInt(w[4]), y2 = Integer.parseInt(w[5]), z2 = Integer.parseInt(w[6]);
                long volume = (long) (Math.abs(x2 - x1) + 1) * (Math.abs(y2 - y1) + 1) * (Math.abs(z2 - z1) + 1);
                if (volume > 32768) throw new IllegalArgumentException("too many blocks: " + volume + " of at most 32768");
                for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++)
                    for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++)
                        for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++)
                            world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
                return "filled " + volume;
            }
            case "/tp" -> {
                // Minecraft's /tp also accepts relative ~ coordinates; here only plain numbers
                // parse.
                player.setPos(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                if (w.length > 5) {
                    player.yaw = Float.parseFloat(w[4]);
                    player.pitch = Float.parseFloat(w[5]);
                }
                return "";
            }
            case "/gamemode" -> {
                // Minecraft's /gamemode also accepts adventure and spectator; this stub refuses
                // them.
                if (!w[1].equals("creative") && !w[1].equals("survival")) throw new IllegalArgumentException("unknown game mode " + w[1]);
                player.creative = w[1].equals("creative");
                return "";
            }
            case "/give" -> {
                String[] id = w[1].split(":");
                class_1792 item = class_7923.field_41178.get(id.length == 2 ? new class_2960(id[0], id[1]) : new class_2960("minecraft", id[0]));
                if (item == null) throw new IllegalArgumentException("unknown item " + w[1]);
                // Replaces the main-hand stack, where Minecraft's /give adds to the inventory and
                // drops what does not fit.
                player.setStackInHand(class_1268.MAIN_HAND, new class_1799(item, w.length > 2 ? Integer.parseInt(w[2]) : 1));
                return "";
            }
            case "/enchant" -> {
                // Takes no target or level and checks only that an item is held, unlike
                // Minecraft's /enchant, which also checks the item can take the enchantment.
                if (!w[1].equals("silk_touch") || player.method_5998(class_1268.MAIN_HAND).isEmpty()) throw new IllegalArgumentException("only silk_touch, on a held item");
                player.method_5998(class_1268.MAIN_HAND).enchantments.put(class_1893.field_9099, 1);
                return "";
            }
            case "/summon" -> {
                // Reads no entity type: the words are the position of a plain living entity, where
                // Minecraft's /summon names the type first.
                class_1309 mob = new class_1309(world);
                mob.setPos(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                world.addEntity(mob);
                return "mob " + mob.method_5628();
            }
            case "use" -> { return player.interactItem(class_1268.MAIN_HAND).accepted() ? "used" : "nothing happened"; }
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private String status() {
        class_1799 held = player.method_5998(class_1268.MAIN_HAND);
        StringBuilder line = new StringBuilder("  [tick " + server.ticks + "] held: ");
        line.append(held.isEmpty() ? "nothing" : name(held) + " x" + held.getCount() + " damage " + held.getDamage() + "/" + held.getItem().getMaxDamage()
                + " cooldown " + player.method_7357().getRemaining(held.getItem()));
        line.append(" | blocks ").append(world.blocks.size()).append(" | falling blocks ")
                .append(world.entities.stream().filter(e -> e instanceof class_1540 && !e.isRemoved()).count());
        for (class_1297 entity : world.entities)
            if (entity instanceof class_1309 mob && !(entity instanceof class_1657) && !mob.isRemoved())
                line.append(" | mob ").append(mob.method_5628()).append(" health ").append(mob.getHealth())
                        .append(" scale ").append(client.lastRender.getOrDefault(mob.method_5628(), new class_4587()));
        return line.toString();
    }

    private static String name(class_1799 stack) {
        class_2960 id = class_7923.field_41178.getId(stack.getItem());
        return class_2561.translate("item." + id.namespace() + "." + id.path());
    }
}
