// Stand-in for Minecraft 1.19.2's VertexConsumerProvider (intermediary class_4597), and the stand-in's own
// provider that binds each layer's texture and keeps the vertices it is given.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    record Vertex(class_2960 texture, float x, float y, float z, float alpha, float u, float v) {
    }

    class Recorder extends ArrayList<Vertex> implements class_4597 {
        public class_4588 getBuffer(class_1921 layer) {
            RenderSystem.setShaderTexture(0, layer.texture());
            return new class_4588() {
                private float x, y, z, alpha, u, v;

                // The matrix is ignored here; the game transforms the position by it.
                public class_4588 method_22918(class_1159 matrix, float x, float y, float z) {
                    this.x = x;
                    this.y = y;
                    this.z = z;
                    return this;
                }

                public class_4588 method_22915(float red, float green, float blue, float alpha) {
                    this.alpha = alpha;
                    return this;
                }

                public class_4588 method_22913(float u, float v) {
                    this.u = u;
                    this.v = v;
                    return this;
                }

                // Overlay, light, normal and every colour channel but alpha are dropped here; the
                // game writes them all.
                public class_4588 method_22922(int overlay) { return this; }
                public class_4588 method_22916(int light) { return this; }
                public class_4588 method_22914(float x, float y, float z) { return this; }
                public void method_1344() { add(new Vertex(layer.texture(), x, y, z, alpha, u, v)); }
            };
        }

        public List<Vertex> withTexture(class_2960 texture) {
            return stream().filter(v -> v.texture().equals(texture)).toList();
        }
    }
}
