// Stand-in for Minecraft 1.19.2's PlayerEntity (intermediary class_1657): experience, abilities, inventory, item
// cooldowns, the open screen handler and the messages sent to the player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    public int field_7520;
    public float field_7510;
    public class_1703 field_7512;
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 cooldowns = new class_1796();
    public final List<class_2561> messages = new ArrayList<>();

    protected class_1657(class_1937 world) { super(world); }

    public class_1656 method_31549() { return abilities; }
    public boolean method_7337() { return abilities.field_7477; }
    public class_1661 method_31548() { return inventory; }
    public class_1796 method_7357() { return cooldowns; }
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    @Override
    public class_1799 method_5998(class_1268 hand) { return inventory.method_7391(); }

    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
        field_6002.method_43128(null, method_23317(), method_23318(), method_23321(), sound, category, volume, pitch);
    }

    /** Points that fill the current level: 7 + 2 per level below 15, then 37 + 5 per level, then 112 + 9. */
    public int method_7349() {
        if (field_7520 >= 30) return 112 + (field_7520 - 30) * 9;
        if (field_7520 >= 15) return 37 + (field_7520 - 15) * 5;
        return 7 + field_7520 * 2;
    }

    /** Adds points, which may be negative, moving up or down through levels; it stops at level 0 with none. */
    public void method_7255(int points) {
        int have = Math.round(field_7510 * method_7349()) + points;
        while (have < 0 && field_7520 > 0) {
            field_7520--;
            have += method_7349();
        }
        while (have >= method_7349()) {
            have -= method_7349();
            field_7520++;
        }
        field_7510 = Math.max(0, have) / (float) method_7349();
    }

    public void method_7316(int levels) {
        field_7520 += levels;
        if (field_7520 < 0) {
            field_7520 = 0;
            field_7510 = 0;
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.method_7903();
    }
}
