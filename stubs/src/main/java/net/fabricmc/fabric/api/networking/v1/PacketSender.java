// Stand-in for Fabric API's PacketSender: what a receiver could answer through; the mod never answers.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {}
