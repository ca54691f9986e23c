// Stand-in for Minecraft 1.19.2's HandledScreens (intermediary class_3929): the screen made for each handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Stand-in only: the screen for a handler the server opened. */
    @SuppressWarnings("unchecked")
    static class_437 open(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        return ((class_3930<class_1703, ?>) PROVIDERS.get(type)).create(handler, inventory, title);
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
