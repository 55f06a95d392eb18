/*
 * Registers a client receiver that, for each physicsactivator:flatten packet, stores the entity id
 * from the packet in FLATTENED_MOBS with the value 60.
 */
package com.example.physicsactivator;

import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;

public class PhysicsActivatorClient implements ClientModInitializer {
    /**
     * A repeated packet for the same id overwrites the entry and resets its value to 60.
     */
    public static final ConcurrentHashMap<Integer, Integer> FLATTENED_MOBS = new ConcurrentHashMap<>();

    @Override
    public void onInitializeClient() {
        // Слушаем пакет сжатия моба
        ClientPlayNetworking.registerGlobalReceiver(
                new class_2960(PhysicsActivatorMod.MOD_ID, "flatten"),
                (client, handler, buf, responseSender) -> {
                    int entityId = buf.method_10816();
                    // The id is read inside the packet callback, but the map write is deferred to
                    // client.execute.
                    client.execute(() -> {
                        // Записываем ID моба и время анимации (60 тиков = 3 секунды)
                        FLATTENED_MOBS.put(entityId, 60);
                    });
                }
        );
    }
}
