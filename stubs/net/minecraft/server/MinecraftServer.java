// Stand-in for Minecraft 1.19.2's MinecraftServer: one world; a tick ticks its entities, then the end-of-tick event.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final class_3218 world = new class_3218();

    public class_3218 method_30002() { return world; }

    public void execute(Runnable task) { task.run(); }

    public void tick(BooleanSupplier shouldKeepTicking) {
        new ArrayList<>(world.entities).forEach(class_1297::method_5773);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
