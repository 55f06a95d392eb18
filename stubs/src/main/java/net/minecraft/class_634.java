// Stand-in for Minecraft 1.20.1's ClientPlayNetworkHandler (class_634): custom payloads go to the
// receivers registered through Fabric API's ClientPlayNetworking.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_634 implements PacketSender {
    private final class_310 client;

    public class_634(class_310 client) { this.client = client; }

    public void onPacket(class_2596 packet) {
        if (packet instanceof class_2658 payload) ClientPlayNetworking.handle(client, this, payload);
    }
}
