// Stand-in for Minecraft 1.19.2's LeavesBlock (intermediary class_2397).
package net.minecraft;

public class class_2397 extends class_2248 {
    public class_2397(class_2251 settings) { super(settings); }
}
