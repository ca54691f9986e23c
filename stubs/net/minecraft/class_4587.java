// Stand-in for Minecraft 1.19.2's MatrixStack (intermediary class_4587): a stack of identity entries.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665()); }

    public void method_22903() { stack.push(new class_4665()); }
    public void method_22909() { stack.pop(); }
    public class_4665 method_23760() { return stack.peek(); }

    public static final class class_4665 {
        private final class_1159 positionMatrix = new class_1159();

        public class_1159 method_23761() { return positionMatrix; }
    }
}
