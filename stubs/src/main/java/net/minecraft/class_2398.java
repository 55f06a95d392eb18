// Stand-in for Minecraft 1.20.1's ParticleTypes (class_2398): the types the mod spawns, as plain constants.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11204 = new class_2400("field_11204"), field_11214 = new class_2400("field_11214"),
            field_11216 = new class_2400("field_11216"), field_11221 = new class_2400("field_11221"), field_11251 = new class_2400("field_11251"),
            field_17909 = new class_2400("field_17909"), field_29644 = new class_2400("field_29644"), field_38908 = new class_2400("field_38908");
}
