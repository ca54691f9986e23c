// Stand-in for Minecraft 1.19.2's ScreenHandler (intermediary class_1703): slots, the cursor stack, pickup and
// quick-move clicks, and moving a stack into a range of slots.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
    }

    public class_3917<?> method_17358() { return type; }
    public class_1799 method_34255() { return cursorStack; }
    public class_1735 method_7611(int index) { return field_7761.get(index); }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public abstract class_1799 method_7601(class_1657 player, int index);

    public abstract boolean method_7597(class_1657 player);

    /**
     * PICKUP with an empty cursor takes the slot's stack (half of it with button 1); with a stack on the cursor it
     * puts it (one item with button 1) into a slot that accepts it, or takes onto it, up to its max count, from a
     * slot that doesn't accept it but holds the same item and tag. QUICK_MOVE moves the slot again while it holds
     * what the last move moved.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        class_1735 slot = field_7761.get(slotIndex);
        if (actionType == class_1713.field_7794) {
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && slot.method_7677().method_7909() == moved.method_7909()) {
                moved = method_7601(player, slotIndex);
            }
        } else if (cursorStack.method_7960()) {
            if (!slot.method_7681()) return;
            int count = slot.method_7677().method_7947();
            class_1799 taken = slot.method_7671(button == 0 ? count : (count + 1) / 2);
            slot.method_7667(player, taken);
            cursorStack = taken;
        } else if (slot.method_7680(cursorStack)) {
            class_1799 inSlot = slot.method_7677();
            if (!inSlot.method_7960() && !class_1799.method_31577(inSlot, cursorStack)) return;
            int room = cursorStack.method_7914() - inSlot.method_7947();
            int moved = Math.min(room, button == 0 ? cursorStack.method_7947() : 1);
            class_1799 placed = cursorStack.method_7971(moved);
            placed.method_7939(inSlot.method_7947() + moved);
            slot.method_7673(placed);
        } else if (class_1799.method_31577(slot.method_7677(), cursorStack)) {
            class_1799 taken = slot.method_7671(cursorStack.method_7914() - cursorStack.method_7947());
            if (taken.method_7960()) return;
            cursorStack.method_7933(taken.method_7947());
            slot.method_7667(player, taken);
        }
    }

    /** Merges into matching stacks first, then fills empty slots that accept it; true when anything moved. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        int before = stack.method_7947();
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int n = 0; n < endIndex - startIndex && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - n : startIndex + n);
                class_1799 inSlot = slot.method_7677();
                if (pass == 0 && !inSlot.method_7960() && class_1799.method_31577(inSlot, stack)) {
                    int moved = Math.min(stack.method_7947(), stack.method_7914() - inSlot.method_7947());
                    if (moved <= 0) continue;
                    inSlot.method_7933(moved);
                    stack.method_7934(moved);
                    slot.method_7668();
                } else if (pass == 1 && inSlot.method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(stack.method_7947()));
                }
            }
        }
        return stack.method_7947() != before;
    }
}
