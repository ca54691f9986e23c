// Stand-in for Minecraft 1.19.2's BlockState (intermediary class_2680): the single state of a block.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public class_2248 method_26204() { return block; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public class_3614 method_26207() { return block.material; }

    /** The stand-in puts no block in any tag. */
    public boolean method_26164(class_6862<class_2248> tag) { return false; }

    @Override
    public String toString() { return block.toString(); }
}
