// Stand-in for Minecraft 1.20.1's Hand (class_1268); the stand-in player holds one hand.
package net.minecraft;

/**
 * Minecraft's Hand also has OFF_HAND.
 */
public enum class_1268 { MAIN_HAND }
