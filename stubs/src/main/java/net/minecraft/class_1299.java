// Stand-in for Minecraft 1.20.1's EntityType (class_1299): met only in the Entity constructor.
package net.minecraft;

public class class_1299<T> {}
