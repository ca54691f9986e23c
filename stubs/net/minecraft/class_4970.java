// Stand-in for Minecraft 1.19.2's AbstractBlock (intermediary class_4970) and its Settings (class_2251).
package net.minecraft;

public abstract class class_4970 {
    final class_3614 material;

    protected class_4970(class_2251 settings) { this.material = settings.material; }

    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Called by the world when the block at pos is set to another state; a block entity goes with its block. */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_26204() instanceof class_2343 && state.method_26204() != newState.method_26204()) world.method_8544(pos);
    }

    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    public static class class_2251 {
        final class_3614 material;

        private class_2251(class_3614 material) { this.material = material; }

        public static class_2251 method_9637(class_3614 material) { return new class_2251(material); }
        public class_2251 method_9632(float strength) { return this; }
        public class_2251 method_9626(class_2498 sounds) { return this; }
    }
}
