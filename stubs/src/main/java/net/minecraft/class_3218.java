// Stand-in for Minecraft 1.20.1's ServerWorld (class_3218): the world of the server; particles have no
// renderer here, so they are counted.
package net.minecraft;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_8109 damageSources = new class_8109();
    public final AtomicInteger particles = new AtomicInteger();

    public class_3218(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
        server.worlds.add(this);
    }

    public MinecraftServer method_8503() { return server; }
    public class_8109 method_48963() { return damageSources; }
    public List<class_3222> method_18456() { return method_8390(class_3222.class, new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), player -> true); }

    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.addAndGet(count);
        // Sends nothing and counts every player however far; Minecraft sends the particles to
        // players within 32 blocks and returns how many got them.
        return method_18456().size();
    }
}
