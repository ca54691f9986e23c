// Stand-in for Minecraft 1.19.2's Sprite (intermediary class_1058): a loaded texture's id.
package net.minecraft;

public record class_1058(class_2960 method_4598) {
}
