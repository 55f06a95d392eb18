// Stand-in for Minecraft 1.20.1's TypedActionResult (class_1271): whether a use was accepted, and the stack.
package net.minecraft;

/**
 * Minecraft's keeps an ActionResult, not a boolean.
 */
public record class_1271<T>(boolean accepted, T value) {
    public static <T> class_1271<T> method_22427(T value) { return new class_1271<>(true, value); }

    public static <T> class_1271<T> method_22430(T value) { return new class_1271<>(false, value); }
}
