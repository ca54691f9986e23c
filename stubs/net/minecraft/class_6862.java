// Stand-in for Minecraft 1.19.2's TagKey (intermediary class_6862): a tag's id.
package net.minecraft;

public record class_6862<T>(class_2960 id) {
}
