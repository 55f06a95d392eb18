// Stand-in for Minecraft 1.20.1's LeavesBlock (class_2397): leaves carry PERSISTENT, false by default.
package net.minecraft;

import java.util.Map;

public class class_2397 extends class_2248 {
    public static final class_2746 field_11200 = new class_2746("persistent");

    /**
     * Only PERSISTENT exists here; Minecraft leaves also have DISTANCE and WATERLOGGED, so setting
     * those throws here.
     */
    public class_2397(String name, class_2498 soundGroup) { super(name, soundGroup, Map.of(field_11200, false)); }
}
