// Stand-in for Minecraft 1.19.2's SoundCategory (intermediary class_3419).
package net.minecraft;

public enum class_3419 {
    field_15248,
    field_15245
}
