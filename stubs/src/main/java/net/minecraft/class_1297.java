// Stand-in for Minecraft 1.20.1's Entity (class_1297): a point with a velocity that moves through the
// world's blocks, stopping at non-air ones.
package net.minecraft;

public class class_1297 {
    private static int nextId;
    private final int id = ++nextId;
    protected final class_1937 world;
    protected class_243 pos = class_243.ZERO;
    private class_243 velocity = class_243.ZERO;
    protected boolean onGround;
    boolean removed;
    public boolean field_6007, field_5960, field_5976, field_5992;

    public class_1297(class_1299<?> type, class_1937 world) { this.world = world; }

    public int method_5628() { return id; }
    public class_1937 method_37908() { return world; }
    public class_243 method_19538() { return pos; }
    public void setPos(double x, double y, double z) { pos = new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.ofFloored(pos); }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public void method_31472() { removed = true; }
    public boolean isRemoved() { return removed; }

    /** Gravity 0.08, move, drag 0.98. */
    public void method_5773() {
        velocity = velocity.method_1019(new class_243(0, -0.08, 0));
        move();
        velocity = velocity.method_1021(0.98);
    }

    /** Moves axis by axis; an axis whose step ends in a non-air block is stopped and flagged. */
    protected void move() {
        double[] step = {velocity.field_1352, velocity.field_1351, velocity.field_1350};
        double[] at = {pos.field_1352, pos.field_1351, pos.field_1350};
        boolean[] hit = new boolean[3];
        for (int axis = 0; axis < 3; axis++) {
            double before = at[axis];
            at[axis] += step[axis];
            // The only collision test is whether the block holding the point after each axis step
            // is non-air, whereas Minecraft sweeps the entity's bounding box against block
            // collision shapes.
            if (!field_5960 && !world.method_8320(class_2338.ofFloored(new class_243(at[0], at[1], at[2]))).method_26215()) {
                at[axis] = before;
                step[axis] = 0;
                hit[axis] = true;
            }
        }
        field_5976 = hit[0] || hit[2];
        field_5992 = hit[1];
        onGround = hit[1] && velocity.field_1351 < 0;
        pos = new class_243(at[0], at[1], at[2]);
        velocity = new class_243(step[0], step[1], step[2]);
    }
}
