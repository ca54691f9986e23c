// Stand-in for Minecraft 1.19.2's ItemCooldownManager (intermediary class_1796): ticks left per item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> ticksLeft = new HashMap<>();

    public void method_7906(class_1792 item, int ticks) { ticksLeft.put(item, ticks); }

    /** Stand-in only: the ticks left for the item, 0 when none. */
    public int remainingTicks(class_1792 item) { return ticksLeft.getOrDefault(item, 0); }

    public void method_7903() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
