// Stand-in for Blaze3D's RenderSystem: draws nothing; binding a texture loads it from the classpath and fails when
// it is missing.
package com.mojang.blaze3d.systems;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;

public final class RenderSystem {
    public static void setShader(Supplier<class_5944> shader) { }
    public static void setShaderColor(float red, float green, float blue, float alpha) { }
    public static void disableTexture() { }
    public static void enableTexture() { }

    public static void setShaderTexture(int unit, class_2960 texture) {
        String path = "assets/" + texture.method_12836() + "/" + texture.method_12832();
        try (InputStream in = RenderSystem.class.getClassLoader().getResourceAsStream(path)) {
            // A missing or empty file throws here; Minecraft's RenderSystem instead falls back to
            // the missing-texture image.
            if (in == null || in.readAllBytes().length == 0) throw new IllegalStateException("Missing texture " + texture);
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable texture " + texture, e);
        }
    }
}
