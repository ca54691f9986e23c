// Stand-in for Minecraft 1.19.2's BlockWithEntity (intermediary class_2237): drawn by its block entity unless told otherwise.
package net.minecraft;

public abstract class class_2237 extends class_2248 implements class_2343 {
    protected class_2237(class_2251 settings) { super(settings); }

    @Override
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11455; }
}
