// Stand-in for Minecraft 1.19.2's ServerPlayerEntity (intermediary class_3222): opens screens on its client.
package net.minecraft;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

import org.quiltmc.qsl.networking.api.PacketByteBufs;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    private int screenHandlerSyncId;

    public class_3222(class_3218 world) { super(world); }

    /**
     * Creates the server handler from the factory; for an extended factory the client gets the opening data,
     * builds its own handler from the handler type and shows the screen registered for that type.
     */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        int syncId = ++screenHandlerSyncId;
        class_1703 handler = factory.createMenu(syncId, method_31548(), this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        if (factory instanceof ExtendedScreenHandlerFactory extended && field_13987 != null
                && handler.method_17358() instanceof ExtendedScreenHandlerType<?> type) {
            class_2540 buf = PacketByteBufs.create();
            extended.writeScreenOpeningData(this, buf);
            class_310 client = field_13987.client;
            class_1703 clientHandler = type.create(syncId, client.field_1724.method_31548(), buf);
            client.field_1724.field_7512 = clientHandler;
            client.method_1507(class_3929.open(type, clientHandler, client.field_1724.method_31548(), factory.method_5476()));
        }
        return OptionalInt.of(syncId);
    }
}
