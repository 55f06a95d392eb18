// Stand-in for Minecraft 1.20.1's MinecraftServer: tasks queued from any thread run at the start of
// each tick, then every entity of its worlds ticks.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final List<class_3218> worlds = new ArrayList<>();
    public volatile int ticks;

    /**
     * Always queues, even from the server thread, where Minecraft usually runs the task at once.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        for (class_3218 world : worlds) world.tickEntities();
        ticks++;
    }
}
