// Stand-in for Minecraft 1.19.2's NbtElement (intermediary class_2520).
package net.minecraft;

public interface class_2520 {
    /** The type of a string tag. */
    byte field_33258 = 8;

    /** A deep copy. */
    class_2520 method_10707();

    /** The tag type: 8 for strings, 9 for lists, 10 for compounds. */
    byte method_10711();
}
