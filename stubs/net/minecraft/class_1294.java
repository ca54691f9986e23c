// Stand-in for Minecraft 1.19.2's StatusEffects (intermediary class_1294): the vanilla effects the mod gives.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5901 = effect("mining_fatigue", class_4081.field_18272);
    public static final class_1291 field_5906 = effect("slow_falling", class_4081.field_18271);
    public static final class_1291 field_5910 = effect("strength", class_4081.field_18271);
    public static final class_1291 field_5911 = effect("weakness", class_4081.field_18272);
    public static final class_1291 field_5912 = effect("glowing", class_4081.field_18273);
    public static final class_1291 field_5918 = effect("fire_resistance", class_4081.field_18271);
    public static final class_1291 field_5924 = effect("regeneration", class_4081.field_18271);
    public static final class_1291 field_5925 = effect("night_vision", class_4081.field_18271);

    /**
     * These are plain effects with colour 0 and no attribute modifiers, whereas Minecraft's
     * strength and weakness change attack damage.
     */
    private static class_1291 effect(String name, class_4081 category) {
        return class_2378.method_10230(class_2378.field_11159, new class_2960(name), new class_1291(category, 0));
    }
}
