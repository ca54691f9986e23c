// Stand-in for Minecraft 1.19.2's Explosion (intermediary class_1927): kept by the world, breaks nothing.
package net.minecraft;

public record class_1927(class_1297 field_9185, double field_9195, double field_9192, double field_9189, float field_9190, class_4179 type) {
    public enum class_4179 {
        field_18686 // BREAK
    }
}
