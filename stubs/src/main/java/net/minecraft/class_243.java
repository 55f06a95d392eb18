// Stand-in for Minecraft 1.20.1's Vec3d (class_243).
package net.minecraft;

public class class_243 {
    public static final class_243 ZERO = new class_243(0, 0, 0);
    public final double field_1352, field_1351, field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public double method_10216() { return field_1352; }
    public double method_10214() { return field_1351; }
    public double method_10215() { return field_1350; }
    public class_243 method_1019(class_243 v) { return new class_243(field_1352 + v.field_1352, field_1351 + v.field_1351, field_1350 + v.field_1350); }
    public class_243 method_1020(class_243 v) { return new class_243(field_1352 - v.field_1352, field_1351 - v.field_1351, field_1350 - v.field_1350); }
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }
    public double method_1033() { return Math.sqrt(field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350); }

    /** A vector shorter than 1.0E-4 normalizes to zero. */
    public class_243 method_1029() {
        double length = method_1033();
        // Multiplies by the inverse length where Minecraft divides each part by it, so the last
        // bit can differ.
        return length < 1.0E-4 ? ZERO : method_1021(1.0 / length);
    }
}
