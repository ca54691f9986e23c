// Stand-in for Minecraft 1.19.2's Particle (intermediary class_703): position, motion, age and fade.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3858, field_3838, field_3856;
    protected double field_3874, field_3854, field_3871;
    protected double field_3852, field_3869, field_3850;
    protected int field_3866;
    protected int field_3847;
    protected float field_3841 = 1.0F;
    protected float field_3844;
    protected float field_28786 = 0.98F;
    protected final class_5819 field_3840 = new class_5819();
    protected boolean field_3843;

    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        this.field_3851 = world;
        this.field_3874 = this.field_3858 = x;
        this.field_3854 = this.field_3838 = y;
        this.field_3871 = this.field_3856 = z;
        // Kept as given; the game's constructor randomizes and rescales the motion.
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
    }

    /**
     * Abstract here; the game's tick moves and ages it.
     */
    public abstract void method_3070();

    public abstract class_3999 method_18122();

    public void method_3085() { field_3843 = true; }

    public boolean method_3086() { return !field_3843; }

    public class_238 method_3064() { return new class_238(field_3874, field_3854, field_3871, field_3874, field_3854, field_3871); }
}
