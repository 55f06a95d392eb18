// Stand-in for Minecraft 1.20.1's ServerPlayNetworkHandler (class_3244): in singleplayer the packets go
// straight to the client's handler.
package net.minecraft;

public class class_3244 {
    private final class_634 client;

    public class_3244(class_634 client) { this.client = client; }

    public void method_14364(class_2596 packet) { client.onPacket(packet); }
}
