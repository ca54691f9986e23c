// Stand-in for Minecraft 1.19.2's SpriteProvider (intermediary class_4002).
package net.minecraft;

public interface class_4002 {
    /** The sprite for a point in a lifetime: age 0 gives the first, age near maxAge the last. */
    class_1058 method_18138(int age, int maxAge);
}
