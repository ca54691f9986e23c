/*
 * Wires up the client: receivers for the visual packets, the inscriber screen for
 * GLYPH_INSCRIBER_HANDLER, the glyph particle factory, and three hooks. At the end of each client
 * tick the quad and cube renderers age their shapes, and then the frame scheduler runs. At the
 * last world render stage both renderers draw, and each HUD frame draws the white flash.
 */
package ralrerel.homak.silly.ralrerel.client;

import ralrerel.homak.silly.ralrerel.RalrerelMain;
import ralrerel.homak.silly.ralrerel.client.libs.LIBRARY_CubeRenderer;
import ralrerel.homak.silly.ralrerel.client.libs.LIBRARY_QuadRenderer;
import ralrerel.homak.silly.ralrerel.client.libs.WhiteFlashOverlay;
import ralrerel.homak.silly.ralrerel.client.particle.GlyphParticle;
import ralrerel.homak.silly.ralrerel.client.particle.RalrerelParticles;
import ralrerel.homak.silly.ralrerel.client.screen.GlyphInscriberScreen;
import ralrerel.homak.silly.ralrerel.common.util.tick.FrameSchedulerClient;
import ralrerel.homak.silly.ralrerel.server.GlyphNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_3929;

/**
 * Client entrypoint: packet receivers, the inscriber screen, the glyph particle, and the renderers.
 */
public class RalrerelClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        GlyphNetwork.registerClientReceivers();
        class_3929.method_17542(RalrerelMain.GLYPH_INSCRIBER_HANDLER, GlyphInscriberScreen::new);
        ParticleFactoryRegistry.getInstance().register(RalrerelParticles.GLYPH_PARTICLE, GlyphParticle.Factory::new);
        // The renderers age their shapes before the frame scheduler adds this tick's, so a one-tick cube is drawn.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            LIBRARY_QuadRenderer.tick();
            LIBRARY_CubeRenderer.tick();
            FrameSchedulerClient.tick();
        });
        // Runs after the rest of the world is drawn; quads go into the buffers before cubes, and
        // only shapes still alive after the last tick's ageing are drawn.
        WorldRenderEvents.LAST.register(context -> {
            LIBRARY_QuadRenderer.render(context);
            LIBRARY_CubeRenderer.render(context);
        });
        // Called on every HUD frame; the overlay returns at once unless a flash is active.
        HudRenderCallback.EVENT.register(WhiteFlashOverlay::render);
    }
}
