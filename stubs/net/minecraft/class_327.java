// Stand-in for Minecraft 1.19.2's TextRenderer (intermediary class_327): 6 px a character, draws nothing.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) { return text.length() * 6; }

    public int method_1720(class_4587 matrices, String text, float x, float y, int color) { return (int) x + method_1727(text); }
}
