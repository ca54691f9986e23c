// Stand-in for Minecraft 1.19.2's Shader (intermediary class_5944).
package net.minecraft;

public class class_5944 {
}
