// Stand-in for Minecraft 1.19.2's AttributeContainer (intermediary class_5131).
package net.minecraft;

public class class_5131 {
}
