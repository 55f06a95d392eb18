// Stand-in for Minecraft 1.20.1's Identifier (class_2960).
package net.minecraft;

/**
 * No character check here; Minecraft rejects an invalid namespace or path.
 */
public record class_2960(String namespace, String path) {}
