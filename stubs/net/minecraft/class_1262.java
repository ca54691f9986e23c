// Stand-in for Minecraft 1.19.2's Inventories (intermediary class_1262): stack helpers and NBT for slot lists.
package net.minecraft;

import java.util.List;

public class class_1262 {
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        if (slot < 0 || slot >= stacks.size() || amount <= 0 || stacks.get(slot).method_7960()) return class_1799.field_8037;
        return stacks.get(slot).method_7971(amount);
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    /** Writes the non-empty stacks as an "Items" list of {Slot, id, Count, tag}. */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks) {
        class_2499 items = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (stack.method_7960()) continue;
            class_2487 entry = new class_2487();
            // Slot and Count are written as ints here, but Minecraft writes both as bytes.
            entry.method_10569("Slot", i);
            entry.method_10582("id", class_2378.field_11142.method_10221(stack.method_7909()).toString());
            entry.method_10569("Count", stack.method_7947());
            if (stack.method_7985()) entry.method_10566("tag", stack.method_7969().method_10707());
            items.add(entry);
        }
        nbt.method_10566("Items", items);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks) {
        class_2499 items = nbt.method_10554("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            class_2487 entry = items.method_10602(i);
            // This reads the slot as an int, but Minecraft reads a byte masked to 0-255.
            int slot = entry.method_10550("Slot");
            if (slot < 0 || slot >= stacks.size()) continue;
            class_1799 stack = new class_1799(class_2378.field_11142.method_10223(new class_2960(entry.method_10558("id"))),
                    entry.method_10550("Count"));
            if (entry.method_10545("tag")) stack.method_7980(entry.method_10562("tag"));
            stacks.set(slot, stack);
        }
    }
}
