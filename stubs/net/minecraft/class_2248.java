// Stand-in for Minecraft 1.19.2's Block (intermediary class_2248): one state per block.
package net.minecraft;

public class class_2248 extends class_4970 {
    /** The flags that update the block, notify neighbours and send it to clients. */
    public static final int field_31036 = 3;

    private final class_2680 defaultState = new class_2680(this);
    private String name;

    public class_2248(class_2251 settings) { super(settings); }

    public class_2680 method_9564() { return defaultState; }

    /** Spawns an item entity holding the stack at the middle of the block. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) return;
        class_1542 item = new class_1542(world, stack);
        item.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
        world.method_8649(item);
    }

    class_2248 named(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        class_2960 id = class_2378.field_11146.method_10221(this);
        return id != null ? id.toString() : name;
    }
}
