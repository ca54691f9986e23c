// Stand-in for Minecraft 1.19.2's GameRenderer (intermediary class_757): the stand-in has no shaders.
package net.minecraft;

public class class_757 {
    public static class_5944 method_34542() { return null; }
    public static class_5944 method_34540() { return null; }
}
