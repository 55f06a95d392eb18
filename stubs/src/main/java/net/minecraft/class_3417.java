// Stand-in for Minecraft 1.20.1's SoundEvents (class_3417): the events the mod plays, as plain constants.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14716 = new class_3414("field_14716"), field_14937 = new class_3414("field_14937"),
            field_14956 = new class_3414("field_14956"), field_15136 = new class_3414("field_15136"), field_15152 = new class_3414("field_15152"),
            field_38068 = new class_3414("field_38068"), field_40057 = new class_3414("field_40057");
}
