// Stand-in for Minecraft 1.19.2's MinecraftClient (intermediary class_310): the client's world, player and screen;
// a tick runs the particles and the end-of-tick event, a frame fires the world and HUD render events.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    class_634 networkHandler;
    /** Stand-in only: what the last frame drew in the world. */
    public final class_4597.Recorder frameVertices = new class_4597.Recorder();

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }
    public class_634 method_1562() { return networkHandler; }
    public class_1041 method_22683() { return window; }
    public void execute(Runnable task) { task.run(); }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public void method_1574() {
        field_1687.tickParticles();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Stand-in only: one frame, the world seen from the player, then the HUD, then the open screen. */
    public void renderFrame(float tickDelta) {
        frameVertices.clear();
        class_4587 matrices = new class_4587();
        class_4184 camera = new class_4184(field_1724.method_19538());
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext() {
            public class_4587 matrixStack() { return matrices; }
            public class_4597 consumers() { return frameVertices; }
            public class_4184 camera() { return camera; }
            public float tickDelta() { return tickDelta; }
        });
        class_332.FILLS.clear();
        class_332.TEXTS.clear();
        HudRenderCallback.EVENT.invoker().onHudRender(matrices, tickDelta);
        if (field_1755 != null) field_1755.method_25394(matrices, 0, 0, tickDelta);
    }
}
