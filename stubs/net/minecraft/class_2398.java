// Stand-in for Minecraft 1.19.2's ParticleTypes (intermediary class_2398): distinct types, no client factory.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11211 = new class_2400();
    public static final class_2400 field_11230 = new class_2400();
    public static final class_2400 field_28013 = new class_2400();
    public static final class_2400 field_11240 = new class_2400();
}
