// Stand-in for Minecraft 1.20.1's MatrixStack (class_4587): keeps the scale applied to it.
package net.minecraft;

public class class_4587 {
    public float scaleX = 1, scaleY = 1, scaleZ = 1;

    public void method_22905(float x, float y, float z) {
        scaleX *= x;
        scaleY *= y;
        scaleZ *= z;
    }

    @Override
    public String toString() { return String.format("(%.2f, %.2f, %.2f)", scaleX, scaleY, scaleZ); }
}
