// Stand-in for QSL's ServerPlayNetworking: a send reaches the player's client receiver at once, with a copy of the bytes.
package org.quiltmc.qsl.networking.api;

import org.quiltmc.qsl.networking.api.client.ClientPlayNetworking;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.ChannelReceiver receiver = ClientPlayNetworking.RECEIVERS.get(channel);
        if (player.field_13987 == null || receiver == null) return;
        class_310 client = player.field_13987.client;
        receiver.receive(client, client.method_1562(), new class_2540(buf.copy()), null);
    }
}
