// Stand-in for Minecraft 1.20.1's MinecraftClient (class_310): each frame runs the queued tasks, then
// renders every living entity of the world it shows and keeps each one's last matrices.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_922 renderer = new class_922();
    private final class_1937 world;
    public final class_634 networkHandler = new class_634(this);
    public final Map<Integer, class_4587> lastRender = new HashMap<>();

    public class_310(class_1937 world) { this.world = world; }

    public void execute(Runnable task) { tasks.add(task); }

    public void render() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        List<class_1309> living = world.method_8390(class_1309.class, new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), entity -> true);
        for (class_1309 entity : living) lastRender.put(entity.method_5628(), renderer.render(entity, 1.0F));
    }
}
