// Stand-in for Minecraft 1.20.1's PlayerEntity (class_1657): creative flag, look direction, cooldowns.
// Its movement belongs to its client, so its tick counts cooldowns down and its velocity only records pushes.
package net.minecraft;

public class class_1657 extends class_1309 {
    public boolean creative;
    public float yaw, pitch;
    private final class_1796 cooldowns = new class_1796();

    public class_1657(class_1937 world) { super(world); }

    public boolean method_7337() { return creative; }
    public class_1796 method_7357() { return cooldowns; }
    public class_243 method_5836(float tickDelta) { return pos.method_1019(new class_243(0, 1.62, 0)); }

    public class_243 method_5828(float tickDelta) {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 eye = method_5836(tickDelta);
        // includeFluids is ignored here; Minecraft chooses fluid handling from it.
        return world.method_17742(new class_3959(eye, eye.method_1019(method_5828(tickDelta).method_1021(maxDistance)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
    }

    @Override
    public void method_5773() { cooldowns.tick(); }
}
