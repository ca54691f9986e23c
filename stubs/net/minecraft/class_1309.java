// Stand-in for Minecraft 1.19.2's LivingEntity (intermediary class_1309): status effects with their hooks, ticked
// on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final class_5131 attributes = new class_5131();
    private final class_5819 random = new class_5819();

    protected class_1309(class_1937 world) { super(world); }

    public class_5819 method_6051() { return random; }
    public boolean method_6128() { return false; }
    public class_1799 method_5998(class_1268 hand) { return class_1799.field_8037; }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6030() { return class_1799.field_8037; }

    public Map<class_1291, class_1293> method_6088() { return effects; }
    public boolean method_6059(class_1291 type) { return effects.containsKey(type); }
    public class_1293 method_6112(class_1291 type) { return effects.get(type); }

    /** A new effect is applied; an existing one is replaced when the new one is stronger or lasts longer. */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old == null) {
            effects.put(effect.method_5579(), effect);
            effect.method_5579().method_5555(this, attributes, effect.method_5578());
            return true;
        }
        if (effect.method_5578() > old.method_5578() || effect.method_5584() > old.method_5584()) {
            effects.put(effect.method_5579(), effect);
            return true;
        }
        return false;
    }

    public boolean method_6016(class_1291 type) {
        class_1293 removed = effects.remove(type);
        if (removed != null) type.method_5562(this, attributes, removed.method_5578());
        return removed != null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!field_6002.field_9236) method_6050();
    }

    /** Each effect's update hook runs where it asks to, then the effect counts down and ends at 0. */
    protected void method_6050() {
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            if (effect.method_5579().method_5552(effect.duration, effect.method_5578())) {
                effect.method_5579().method_5572(this, effect.method_5578());
            }
            if (--effect.duration <= 0) method_6016(effect.method_5579());
        }
    }
}
