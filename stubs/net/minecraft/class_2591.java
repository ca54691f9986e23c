// Stand-in for Minecraft 1.19.2's BlockEntityType (intermediary class_2591) with its Builder and factory.
// Blocks here create their block entities themselves, so the stand-in keeps neither the factory nor the blocks.
package net.minecraft;

public class class_2591<T extends class_2586> {
    private class_2591() {
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    public static final class class_2592<T extends class_2586> {
        private class_2592() {
        }

        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>();
        }

        /** Takes the data-fixer type, which the stand-in has none of. */
        public class_2591<T> method_11034(Object type) { return new class_2591<>(); }
    }
}
