// Stand-in for Minecraft 1.19.2's SoundEvents (intermediary class_3417): distinct sounds.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14858 = sound("field_14858");
    public static final class_3414 field_14843 = sound("field_14843");
    public static final class_3414 field_14970 = sound("field_14970");
    public static final class_3414 field_15081 = sound("field_15081");
    public static final class_3414 field_14550 = sound("field_14550");
    public static final class_3414 field_14703 = sound("field_14703");

    /**
     * Ids here are field names and nothing is registered, unlike the game.
     */
    private static class_3414 sound(String name) { return new class_3414(new class_2960(name)); }
}
