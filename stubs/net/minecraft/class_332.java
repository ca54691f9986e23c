// Stand-in for Minecraft 1.19.2's DrawableHelper (intermediary class_332): draws nothing; fills and texts are kept
// for the frame so a run can see them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_332 {
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    public record Text(String text, int x, int y) {
    }

    public static final List<Fill> FILLS = new ArrayList<>();
    public static final List<Text> TEXTS = new ArrayList<>();

    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        FILLS.add(new Fill(x1, y1, x2, y2, color));
    }

    public void method_25302(class_4587 matrices, int x, int y, int u, int v, int width, int height) { }

    public static void method_25290(class_4587 matrices, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { }

    public static void method_35720(class_4587 matrices, class_327 renderer, class_5481 text, int x, int y, int color) {
        TEXTS.add(new Text(text.toString(), x, y));
    }
}
