package ralrerel.homak.silly.ralrerel.client.libs;

import ralrerel.homak.silly.ralrerel.common.util.GlyphMath;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1159;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

/**
 * Textured squares in the world, each kept for a number of client ticks and drawn every frame.
 */
public final class LIBRARY_QuadRenderer {
    private static final List<Shape> QUADS = new ArrayList<>();
    private static final int[][] FACE = {{-1, -1, 0}, {1, -1, 0}, {1, 1, 0}, {-1, 1, 0}};

    private LIBRARY_QuadRenderer() {}

    /**
     * A square of scaleX by scaleY (times scale) centred on pos, turned by rotation in degrees about x, y and z.
     * With fadeOut its alpha falls to 0 from fadeStartTick to the end; with grow its size multiplies from 1 up to
     * growth between growStartTick and the end.
     */
    public static void scheduleClient(class_243 pos, float scaleX, float scaleY, class_243 rotation, float scale, class_2960 texture,
                                      int durationTicks, boolean fadeOut, int fadeStartTick, boolean grow, int growStartTick,
                                      float growth, float alpha) {
        QUADS.add(new Shape(pos, new class_243(scaleX, scaleY, 0), rotation, scale, texture, durationTicks,
                fadeOut, fadeStartTick, grow, growStartTick, growth, alpha));
    }

    public static void tick() {
        Shape.tick(QUADS);
    }

    public static void render(WorldRenderContext context) {
        for (Shape quad : QUADS) {
            quad.drawFace(context, FACE);
        }
    }

    /**
     * One scheduled shape, shared with LIBRARY_CubeRenderer: its life in ticks, fade, growth and placement.
     */
    static final class Shape {
        private static final float[][] UV = {{0, 1}, {1, 1}, {1, 0}, {0, 0}};
        private static final int FULL_BRIGHT = 0xF000F0;
        private final class_243 pos, size, rotation;
        private final float scale, growth, alpha;
        private final class_2960 texture;
        private final int durationTicks, fadeStartTick, growStartTick;
        private final boolean fadeOut, grow;
        private int age;

        Shape(class_243 pos, class_243 size, class_243 rotation, float scale, class_2960 texture, int durationTicks,
              boolean fadeOut, int fadeStartTick, boolean grow, int growStartTick, float growth, float alpha) {
            this.pos = pos;
            this.size = size;
            this.rotation = rotation;
            this.scale = scale;
            this.texture = texture;
            this.durationTicks = durationTicks;
            this.fadeOut = fadeOut;
            this.fadeStartTick = fadeStartTick;
            this.grow = grow;
            this.growStartTick = growStartTick;
            this.growth = growth;
            this.alpha = alpha;
        }

        /** Ages every shape by one tick and drops those that reached their duration. */
        static void tick(List<Shape> shapes) {
            shapes.removeIf(shape -> ++shape.age >= shape.durationTicks);
        }

        /** How far the time is from start to the end of the life, from 0 to 1. */
        private float progress(int startTick, float tickDelta) {
            if (startTick >= durationTicks) return age >= startTick ? 1 : 0;
            float t = (age + tickDelta - startTick) / (durationTicks - startTick);
            return Math.max(0, Math.min(1, t));
        }

        float alphaAt(float tickDelta) {
            return fadeOut ? alpha * (1 - progress(fadeStartTick, tickDelta)) : alpha;
        }

        float sizeAt(float tickDelta) {
            return grow ? scale * (1 + (growth - 1) * progress(growStartTick, tickDelta)) : scale;
        }

        /** Draws each face, given as four corners of the unit box (each coordinate -1, 0 or 1). */
        void drawFace(WorldRenderContext context, int[]... corners) {
            float tickDelta = context.tickDelta();
            float half = sizeAt(tickDelta) / 2;
            float faceAlpha = alphaAt(tickDelta);
            class_243 camera = context.camera().method_19326();
            class_1159 matrix = context.matrixStack().method_23760().method_23761();
            class_4588 buffer = context.consumers().getBuffer(class_1921.method_23580(texture));
            for (int i = 0; i < corners.length; i++) {
                class_243 corner = new class_243(corners[i][0] * size.field_1352 * half, corners[i][1] * size.field_1351 * half,
                        corners[i][2] * size.field_1350 * half);
                corner = GlyphMath.rotateVector(corner, new class_243(1, 0, 0), Math.toRadians(rotation.field_1352));
                corner = GlyphMath.rotateVector(corner, new class_243(0, 1, 0), Math.toRadians(rotation.field_1351));
                corner = GlyphMath.rotateVector(corner, new class_243(0, 0, 1), Math.toRadians(rotation.field_1350));
                class_243 p = corner.method_1019(pos).method_1020(camera);
                buffer.method_22918(matrix, (float) p.field_1352, (float) p.field_1351, (float) p.field_1350)
                        .method_22915(1, 1, 1, faceAlpha)
                        .method_22913(UV[i % 4][0], UV[i % 4][1])
                        .method_22922(class_4608.field_21444)
                        .method_22916(FULL_BRIGHT)
                        .method_22914(0, 1, 0)
                        .method_1344();
            }
        }
    }
}
