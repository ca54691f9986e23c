// Stand-in for Minecraft 1.19.2's SpriteBillboardParticle (intermediary class_4003); also holds BillboardParticle's scale.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    /**
     * Zero here; the game's constructor sets a random scale.
     */
    protected float field_17867;
    protected class_1058 field_17886;

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
    }

    protected void method_18141(class_1058 sprite) { this.field_17886 = sprite; }

    public void method_18142(class_4002 provider) { method_18141(provider.method_18138(field_3866, field_3847)); }
}
