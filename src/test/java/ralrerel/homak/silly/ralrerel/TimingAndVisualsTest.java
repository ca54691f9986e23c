/*
 * Pins the timing of the server and client schedulers, the values of the cubic-out easing, and the
 * size, fade and lifetime of a scheduled quad. It also pins a glyph particle's motion and sprite.
 * Server tasks advance with host.tick, and client frame tasks advance with the client's own tick
 * method. Quads are read back from the vertices the host client collects per texture. The particle
 * test reads a private sprite field by reflection to compare it with the texture the particle
 * reports.
 */
package ralrerel.homak.silly.ralrerel;

import ralrerel.homak.silly.ralrerel.client.libs.LIBRARY_QuadRenderer;
import ralrerel.homak.silly.ralrerel.client.particle.GlyphParticle;
import ralrerel.homak.silly.ralrerel.client.particle.RalrerelParticles;
import ralrerel.homak.silly.ralrerel.common.util.Easing;
import ralrerel.homak.silly.ralrerel.common.util.tick.FrameSchedulerClient;
import ralrerel.homak.silly.ralrerel.common.util.tick.TickSchedulerServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1058;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4003;
import net.minecraft.class_4597;

import static org.junit.jupiter.api.Assertions.*;

/** The schedulers' timing, the easing curve, the quad renderer's life, and the glyph particle. */
class TimingAndVisualsTest extends GlyphTestBase {
    @Test
    void serverTasksRunAfterTheirDelayAndMayScheduleMore() {
        List<String> ran = new ArrayList<>();
        TickSchedulerServer.schedule(3, () -> ran.add("once"));
        TickSchedulerServer.schedule(2, () -> TickSchedulerServer.schedule(2, () -> ran.add("nested")));
        TickSchedulerServer.scheduleRepeating(3, i -> ran.add("repeat " + i));
        // Trace: the repeating task runs on ticks 1, 2 and 3 with indexes 0 to 2. The delay-3 task
        // runs on tick 3, just before repeat 2. The delay-2 task runs on tick 2 and queues one
        // that runs on tick 4. Nothing else runs through tick 9, so ran ends with 5 entries.
        host.tick(2);
        assertEquals(List.of("repeat 0", "repeat 1"), ran);
        host.tick(1);
        assertEquals(List.of("repeat 0", "repeat 1", "once", "repeat 2"), ran);
        host.tick(1);
        assertEquals("nested", ran.getLast());
        host.tick(5);
        assertEquals(5, ran.size());
    }

    @Test
    void clientFramesRepeatOncePerClientTick() {
        List<Integer> frames = new ArrayList<>();
        FrameSchedulerClient.scheduleRepeating(2, frames::add);
        // The first frame runs on a direct client tick. Three more host ticks add only index 1,
        // because the count of 2 is then used up.
        host.client.method_1574();
        assertEquals(List.of(0), frames);
        host.tick(3);
        assertEquals(List.of(0, 1), frames);
    }

    @Test
    void cubicOutEasesFastThenSlow() {
        // The arguments act as time, start, change and duration. At t=1, d=2 the curve is at
        // 1-(0.5)^3 = 0.875, so the value is 2 + 4*0.875 = 5.5. At t=d it reaches start plus
        // change, 6.
        assertEquals(0f, Easing.CUBIC_OUT.ease(0, 0, 1, 1));
        assertEquals(0.875f, Easing.CUBIC_OUT.ease(0.5f, 0, 1, 1), 1e-6);
        assertEquals(5.5f, Easing.CUBIC_OUT.ease(1, 2, 4, 2), 1e-6);
        assertEquals(6f, Easing.CUBIC_OUT.ease(2, 2, 4, 2), 1e-6);
    }

    @Test
    void aQuadLiesTurnedGrowsFadesAndExpires() {
        class_2960 texture = new class_2960("ralrerel", "textures/gui/ice_glyph.png");
        // The quad is placed at 0.5, 66, 0.5 and is told to last 10 ticks.
        LIBRARY_QuadRenderer.scheduleClient(new class_243(0.5, 66, 0.5), 2, 1, new class_243(90, 0, 0), 1, texture,
                10, true, 5, true, 0, 3, 0.8f);
        host.tick(1);
        List<class_4597.Vertex> quad = host.client.frameVertices.withTexture(texture);
        assertEquals(4, quad.size());
        for (class_4597.Vertex v : quad) {
            // All four corners share y 2, so the 90 turn lays the quad flat. Half-extents of 1.2
            // by 0.6 keep the 2 to 1 ratio of the sizes passed.
            assertEquals(2, v.y(), 1e-5);
            assertEquals(1.2, Math.abs(v.x()), 1e-5);
            assertEquals(0.6, Math.abs(v.z()), 1e-5);
            assertEquals(0.8f, v.alpha(), 1e-6);
        }
        host.tick(6);
        // After 7 ticks, alpha is 0.48, which is 0.6 of the starting 0.8. The quad is still drawn
        // on tick 9 and gone on tick 10.
        assertEquals(0.48f, host.client.frameVertices.withTexture(texture).getFirst().alpha(), 1e-6);
        host.tick(2);
        assertEquals(4, host.client.frameVertices.withTexture(texture).size());
        host.tick(1);
        assertTrue(host.client.frameVertices.withTexture(texture).isEmpty());
    }

    @Test
    void aGlyphParticleDriftsUpwardKeepsItsSpriteAndDiesAtItsLifetime() throws ReflectiveOperationException {
        // The private sprite field is read each tick to check that the drawn sprite stays the
        // texture the particle picked.
        Field sprite = class_4003.class.getDeclaredField("field_17886");
        sprite.setAccessible(true);
        // The particle is spawned with x speed 0.5 and y speed -1, yet the loop requires that its
        // y never goes down.
        host.client.field_1687.method_8406(RalrerelParticles.GLYPH_PARTICLE, 0, 70, 0, 0.5, -1, 0);
        GlyphParticle particle = (GlyphParticle) host.client.field_1687.particles.getLast();
        assertTrue(Set.of("glyph_circle", "glyph_square", "glyph_triangle", "glyph_diamond").contains(particle.getChosenTexture()));
        double lastY = particle.method_3064().field_1322;
        int ticks = 0;
        // Only the client is ticked, until method_3086 reports the particle dead. It must live 141
        // to 160 ticks and end above its start height of 70.
        while (particle.method_3086()) {
            host.client.method_1574();
            ticks++;
            assertTrue(particle.method_3064().field_1322 >= lastY);
            lastY = particle.method_3064().field_1322;
            assertEquals(particle.getChosenTexture(), ((class_1058) sprite.get(particle)).method_4598().method_12832());
        }
        assertTrue(ticks > 140 && ticks <= 160, "lived " + ticks);
        assertTrue(lastY > 70);
        assertFalse(host.client.field_1687.particles.contains(particle));
    }
}
