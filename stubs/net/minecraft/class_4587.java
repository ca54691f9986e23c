// Stand-in for Minecraft 1.19.2's MatrixStack (intermediary class_4587): one identity entry.
package net.minecraft;

public class class_4587 {
    private final class_4665 entry = new class_4665();

    public class_4665 method_23760() { return entry; }

    public static final class class_4665 {
        private final class_1159 positionMatrix = new class_1159();

        public class_1159 method_23761() { return positionMatrix; }
    }
}
