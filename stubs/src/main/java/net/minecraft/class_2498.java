// Stand-in for Minecraft 1.20.1's BlockSoundGroup (class_2498).
package net.minecraft;

public record class_2498(class_3414 breakSound, float pitch) {
    public class_3414 method_10595() { return breakSound; }
    public float method_10599() { return pitch; }
}
