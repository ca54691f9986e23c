// Stand-in for Minecraft 1.19.2's StatusEffect (intermediary class_1291): the hooks living entities call.
package net.minecraft;

public class class_1291 {
    protected class_1291(class_4081 category, int color) {
    }

    /**
     * This is always false here, unlike Minecraft's regeneration, whose update runs periodically.
     */
    public boolean method_5552(int duration, int amplifier) { return false; }
    public void method_5572(class_1309 entity, int amplifier) { }
    public void method_5555(class_1309 entity, class_5131 attributes, int amplifier) { }
    public void method_5562(class_1309 entity, class_5131 attributes, int amplifier) { }

    @Override
    public String toString() {
        class_2960 id = class_2378.field_11159.method_10221(this);
        return id != null ? id.toString() : super.toString();
    }
}
