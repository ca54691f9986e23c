// Stand-in for Minecraft 1.19.2's Material (intermediary class_3614): whether a placed block may be replaced.
package net.minecraft;

public class class_3614 {
    public static final class_3614 field_15959 = new class_3614(true);   // air
    public static final class_3614 field_15943 = new class_3614(true);   // fire
    public static final class_3614 field_15956 = new class_3614(true);   // replaceable plants
    public static final class_3614 field_15914 = new class_3614(false);  // stone
    public static final class_3614 field_15932 = new class_3614(false);  // wood
    private final boolean replaceable;

    public class_3614(boolean replaceable) { this.replaceable = replaceable; }

    public boolean method_15800() { return replaceable; }
}
