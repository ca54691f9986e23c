// Stand-in for Minecraft 1.19.2's ParticleType (intermediary class_2396).
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
}
