// Stand-in for Minecraft 1.20.1's Blocks (class_2246): the blocks the mod and the start name.
package net.minecraft;

import java.util.Map;

public class class_2246 {
    private static final class_2498 STONE = new class_2498(new class_3414("block.stone.break"), 1.0F);
    public static final class_2248 field_10124 = new class_2248("air", STONE, Map.of());
    public static final class_2248 field_9987 = new class_2248("bedrock", STONE, Map.of());
    public static final class_2248 field_10445 = new class_2248("cobblestone", STONE, Map.of());
    public static final class_2248 field_10566 = new class_2248("dirt", new class_2498(new class_3414("block.gravel.break"), 1.0F), Map.of());
    /**
     * Leaves here carry only the persistent property; Minecraft's leaves also have distance and
     * waterlogged.
     */
    public static final class_2248 OAK_LEAVES = new class_2397("oak_leaves", new class_2498(new class_3414("block.grass.break"), 1.0F));
}
