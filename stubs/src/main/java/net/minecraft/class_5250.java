// Stand-in for Minecraft 1.20.1's MutableText (class_5250): a translatable text.
package net.minecraft;

public record class_5250(String key) implements class_2561 {
    @Override
    public String getString() { return class_2561.translate(key); }
}
