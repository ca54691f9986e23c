// Stand-in for Minecraft 1.19.2's Matrix4f (intermediary class_1159): the stand-in's matrices stay the identity.
package net.minecraft;

public class class_1159 {
}
