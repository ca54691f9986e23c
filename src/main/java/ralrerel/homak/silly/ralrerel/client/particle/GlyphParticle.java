/*
 * Client-side particle that drifts from its spawn velocity, climbs slowly, lowers field_3841 and
 * spins, drawing one of four sprites picked at random when it is created. Factory holds the sprite
 * provider and builds each particle from a spawn position and velocity. The constructor fixes
 * lifetime, size, sprite and starting tilt. method_3070 then advances position, fade and tilt once
 * per tick until the age counter reaches the lifetime, and getTilt combines the last two tilt
 * values with a tickDelta.
 */
package ralrerel.homak.silly.ralrerel.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

public class GlyphParticle
        extends class_4003 {
    private final class_4002 spriteProvider;
    private float tilt;
    private float prevTilt;

    private final String chosenTexture;

    protected GlyphParticle(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, class_4002 spriteProvider) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.spriteProvider = spriteProvider;
        // Lifetime in ticks: 140 plus method_43048(20), checked against the age counter in
        // method_3070.
        this.field_3847 = 140 + this.field_3840.method_43048(20);
        this.field_17867 = 0.15f + this.field_3840.method_43057() * 0.1f;
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
        // Any result outside 0 to 3 takes the default branch, so chosenTexture is always one of
        // the four names setSpriteForTexture handles.
        int textureChoice = this.field_3840.method_43048(4);
        switch (textureChoice) {
            case 0 -> chosenTexture = "glyph_circle";
            case 1 -> chosenTexture = "glyph_square";
            case 2 -> chosenTexture = "glyph_triangle";
            case 3 -> chosenTexture = "glyph_diamond";
            default -> chosenTexture = "glyph_circle"; // Fallback
        }
        setSpriteForTexture(chosenTexture);
        // prevTilt starts equal to tilt, so before the first tick there is no change between them
        // to blend.
        this.tilt = this.prevTilt = this.field_3840.method_43057() * class_3532.field_29844 * 2.0f;
        // field_28786 is the per-tick multiplier that method_3070 applies to all three velocity
        // components.
        this.field_28786 = 0.88f;
        this.field_3844 = 0.0f;
    }

    private void setSpriteForTexture(String textureName) {
        switch (textureName) {
            // Index 0 to 3 out of 4 is passed to the provider; a name not listed here leaves the
            // current sprite as it is.
            case "glyph_circle" -> method_18141(spriteProvider.method_18138(0, 4));
            case "glyph_square" -> method_18141(spriteProvider.method_18138(1, 4));
            case "glyph_triangle" -> method_18141(spriteProvider.method_18138(2, 4));
            case "glyph_diamond" -> method_18141(spriteProvider.method_18138(3, 4));
        }
    }

    public String getChosenTexture() {
        return chosenTexture;
    }

    public void method_3070() {
        // Previous position and tilt are saved before moving, so each pair always spans exactly
        // one tick of change.
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        this.prevTilt = this.tilt;
        // Post-increment compares the old age: with a lifetime of 150 the particle moves on ticks
        // where the age was 0 to 149 and is removed through method_3085 on the next one.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }

        // Horizontal velocity is multiplied by 0.88 / 1.0005, about 0.8796, each tick, so sideways
        // drift dies out within a few dozen ticks.
        this.field_3852 *= (this.field_28786 / 1.0005);
        // Vertical velocity is damped, nudged up by 0.001 and made non-negative by Math.abs, so
        // after one tick the particle never moves down: -0.1 becomes |(-0.088 + 0.001) / 1.005| ≈
        // 0.0866 upward, and any start settles toward 0.001 / 0.125 = 0.008 per tick.
        this.field_3869 = Math.abs((this.field_3869 * this.field_28786+0.001)/1.005);
        this.field_3850 *= (this.field_28786 / 1.0005);
        this.field_3874 += this.field_3852;
        this.field_3854 += this.field_3869;
        this.field_3871 += this.field_3850;
        // field_3841 drops by 1/lifetime each tick, a total of 1 over the whole lifetime, e.g.
        // 1/150 per tick for a lifetime of 150.
        this.field_3841 -= 1.0f / this.field_3847;
        this.tilt += 0.4f;
        // Re-selects the same sprite every tick; chosenTexture itself never changes after
        // construction.
        setSpriteForTexture(chosenTexture);
    }

    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    /**
     * prevTilt and tilt differ by 0.4 after every tick; the caller's tickDelta chooses a point
     * between them.
     */
    public float getTilt(float tickDelta) {
        return class_3532.method_16439(tickDelta, this.prevTilt, this.tilt);
    }

    /**
     * Keeps the sprite provider it was built with and hands it to every particle it creates; the
     * particle type argument is not used.
     */
    public static class Factory
            implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY,
                                     double velocityZ) {
            return new GlyphParticle(clientWorld, x, y, z, velocityX, velocityY, velocityZ, this.spriteProvider);
        }
    }
}
