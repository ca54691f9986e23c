// Stand-in for Minecraft 1.19.2's Window (intermediary class_1041): a fixed 960x540 scaled size.
package net.minecraft;

public class class_1041 {
    public int method_4486() { return 960; }
    public int method_4502() { return 540; }
}
