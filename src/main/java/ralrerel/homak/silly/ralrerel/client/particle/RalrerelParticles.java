/*
 * Creates and registers the mod's particle types in static field initializers, so they exist as
 * soon as the class has been initialized.
 */
package ralrerel.homak.silly.ralrerel.client.particle;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;

public class RalrerelParticles {

    /**
     * Registered as ralrerel:glyph_particle when this class is initialized.
     */
    public static final class_2400 GLYPH_PARTICLE = register("glyph_particle");

    /**
     * Builds a new simple type and registers it in class_2378.field_11141 under the ralrerel
     * namespace, returning what the registry call returns.
     */
    private static class_2400 register(String name) {
        class_2400 particleType = FabricParticleTypes.simple();
        return class_2378.method_10230(class_2378.field_11141, new class_2960("ralrerel", name), particleType);
    }

    /**
     * Calling any static method initializes the class, which runs the field initializer above;
     * later calls do nothing further.
     */
    public static void init() {}
}
