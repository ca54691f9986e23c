// Stand-in for Minecraft 1.19.2's ServerPlayNetworkHandler (intermediary class_3244): links a server player to the
// client it plays on.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public final MinecraftServer server;
    public final class_3222 field_14140;
    public final class_310 client;

    public class_3244(MinecraftServer server, class_3222 player, class_310 client) {
        this.server = server;
        this.field_14140 = player;
        this.client = client;
        player.field_13987 = this;
        client.networkHandler = new class_634(this);
    }
}
