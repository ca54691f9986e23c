// Stand-in for Minecraft 1.19.2's Camera (intermediary class_4184): where the world is seen from.
package net.minecraft;

public record class_4184(class_243 method_19326) {
}
