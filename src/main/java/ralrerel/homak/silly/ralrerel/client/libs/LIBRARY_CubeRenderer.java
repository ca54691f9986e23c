package ralrerel.homak.silly.ralrerel.client.libs;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_243;
import net.minecraft.class_2960;

/**
 * Boxes with a texture on all six faces, kept and drawn like LIBRARY_QuadRenderer's squares.
 */
public final class LIBRARY_CubeRenderer {
    private static final List<LIBRARY_QuadRenderer.Shape> CUBES = new ArrayList<>();
    /** The six faces, four corners each: bottom, top, north, south, west, east. */
    private static final int[][] FACES = {
            {-1, -1, -1}, {1, -1, -1}, {1, -1, 1}, {-1, -1, 1},
            {-1, 1, 1}, {1, 1, 1}, {1, 1, -1}, {-1, 1, -1},
            {1, -1, -1}, {-1, -1, -1}, {-1, 1, -1}, {1, 1, -1},
            {-1, -1, 1}, {1, -1, 1}, {1, 1, 1}, {-1, 1, 1},
            {-1, -1, -1}, {-1, -1, 1}, {-1, 1, 1}, {-1, 1, -1},
            {1, -1, 1}, {1, -1, -1}, {1, 1, -1}, {1, 1, 1}
    };

    private LIBRARY_CubeRenderer() {}

    /**
     * A box of sx by sy by sz (times scale) centred on pos; the other arguments are those of
     * LIBRARY_QuadRenderer.scheduleClient.
     */
    public static void scheduleClient(class_243 pos, float sx, float sy, float sz, class_243 rotation, float scale, class_2960 texture,
                                      int durationTicks, boolean fadeOut, int fadeStartTick, boolean grow, int growStartTick,
                                      float growth, float alpha) {
        CUBES.add(new LIBRARY_QuadRenderer.Shape(pos, new class_243(sx, sy, sz), rotation, scale, texture, durationTicks,
                fadeOut, fadeStartTick, grow, growStartTick, growth, alpha));
    }

    public static void tick() {
        LIBRARY_QuadRenderer.Shape.tick(CUBES);
    }

    public static void render(WorldRenderContext context) {
        for (LIBRARY_QuadRenderer.Shape cube : CUBES) {
            cube.drawFace(context, FACES);
        }
    }
}
