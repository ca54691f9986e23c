// Stand-in for Minecraft 1.19.2's MathHelper (intermediary class_3532).
package net.minecraft;

public class class_3532 {
    public static final float field_29844 = (float) Math.PI;

    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }
}
