// Stand-in for Minecraft 1.20.1's CustomPayloadS2CPacket (class_2658): a channel and its payload.
package net.minecraft;

public record class_2658(class_2960 channel, class_2540 data) implements class_2596 {}
