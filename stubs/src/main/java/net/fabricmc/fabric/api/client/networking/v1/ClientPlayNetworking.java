// Stand-in for Fabric API's ClientPlayNetworking: receivers by channel, each handed its own copy of the payload.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /** Called by the client's network handler for each custom payload; false when no receiver has the channel. */
    public static boolean handle(class_310 client, class_634 handler, class_2658 packet) {
        PlayChannelHandler receiver = RECEIVERS.get(packet.channel());
        if (receiver == null) return false;
        // Calls the receiver on this thread; Fabric API uses the network thread.
        receiver.receive(client, handler, packet.data().copy(), handler);
        return true;
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
