// Stand-in for Minecraft 1.19.2's VertexConsumer (intermediary class_4588).
package net.minecraft;

public interface class_4588 {
    /**
     * Abstract here, unlike the game's default method.
     */
    class_4588 method_22918(class_1159 matrix, float x, float y, float z);
    class_4588 method_22915(float red, float green, float blue, float alpha);
    class_4588 method_22913(float u, float v);
    class_4588 method_22922(int overlay);
    class_4588 method_22916(int light);
    class_4588 method_22914(float x, float y, float z);
    void method_1344();
}
