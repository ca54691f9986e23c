// Stand-in for QSL's client ClientPlayNetworking: the receivers of server-to-client packets, by channel.
package org.quiltmc.qsl.networking.api.client;

import java.util.HashMap;
import java.util.Map;

import org.quiltmc.qsl.networking.api.PacketSender;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    /** Stand-in only: shared with the server's send. */
    public static final Map<class_2960, ChannelReceiver> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, ChannelReceiver receiver) {
        return RECEIVERS.putIfAbsent(channel, receiver) == null;
    }

    @FunctionalInterface
    public interface ChannelReceiver {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
