// Stand-in for Minecraft 1.20.1's BlockPos (class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 ofFloored(class_243 v) {
        return new class_2338((int) Math.floor(v.field_1352), (int) Math.floor(v.field_1351), (int) Math.floor(v.field_1350));
    }

    public class_2338 method_10069(int x, int y, int z) { return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z); }
    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    public class_2338 method_10093(class_2350 direction) { return method_10069(direction.x, direction.y, direction.z); }
}
