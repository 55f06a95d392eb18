// Stand-in for Minecraft 1.20.1's Random (class_5819): a seedable java.util.Random.
package net.minecraft;

import java.util.Random;

public class class_5819 extends Random {
    public class_5819(long seed) { super(seed); }

    public boolean method_43056() { return nextBoolean(); }
    public float method_43057() { return nextFloat(); }
    public double method_43058() { return nextDouble(); }
}
