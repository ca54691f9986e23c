// Stand-in for the Fabric API's ParticleFactoryRegistry: a registered type gets its sprites from the particle
// JSON under assets/<namespace>/particles/ (each texture must be on the classpath), and the factory is made at once.
package net.fabricmc.fabric.api.client.particle.v1;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1058;
import net.minecraft.class_2378;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> constructor) {
        List<class_1058> sprites = loadSprites(class_2378.field_11141.method_10221(type));
        // The frame index here is age*size/maxAge, clamped to the last sprite, whereas vanilla's
        // sprite set uses age*(size-1)/maxAge. With 4 sprites at age 75 of 150, this gives index 2
        // where vanilla gives 1.
        factories.put(type, constructor.create((age, maxAge) -> sprites.get(Math.min(sprites.size() - 1, age * sprites.size() / Math.max(1, maxAge)))));
    }

    /** Stand-in only: the particle the registered factory makes, or null for a type with none. */
    @SuppressWarnings("unchecked")
    public class_703 create(class_2394 effect, class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        class_707<class_2394> factory = (class_707<class_2394>) factories.get(effect.method_10295());
        return factory == null ? null : factory.method_3090(effect, world, x, y, z, vx, vy, vz);
    }

    private static List<class_1058> loadSprites(class_2960 type) {
        String path = "assets/" + type.method_12836() + "/particles/" + type.method_12832() + ".json";
        try (InputStream in = ParticleFactoryRegistry.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing particle definition " + path);
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The texture list is read with a regex, and each image is checked at registration
            // through the stub RenderSystem. Fabric instead takes sprites from the particle atlas
            // after resources load.
            Matcher list = Pattern.compile("\"textures\"\\s*:\\s*\\[([^]]*)]").matcher(json);
            if (!list.find()) throw new IllegalStateException("No textures in " + path);
            List<class_1058> sprites = new ArrayList<>();
            Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1));
            while (name.find()) {
                class_2960 id = new class_2960(name.group(1));
                RenderSystem.setShaderTexture(0, new class_2960(id.method_12836(), "textures/particle/" + id.method_12832() + ".png"));
                sprites.add(new class_1058(id));
            }
            return sprites;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
