// Stand-in for Minecraft 1.19.2's Blocks (intermediary class_2246): distinct blocks; grass_block takes bone meal.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = block("air", class_3614.field_15959);
    public static final class_2248 field_10036 = block("fire", class_3614.field_15943);
    public static final class_2248 field_10479 = new class_2261(class_4970.class_2251.method_9637(class_3614.field_15956)).named("grass");
    public static final class_2248 field_10219 = new GrassBlock().named("grass_block");
    public static final class_2248 field_10566 = block("dirt", class_3614.field_15914);
    public static final class_2248 field_10340 = block("stone", class_3614.field_15914);
    public static final class_2248 field_10295 = block("ice", class_3614.field_15914);
    public static final class_2248 field_10225 = block("packed_ice", class_3614.field_15914);
    public static final class_2248 field_10384 = block("blue_ice", class_3614.field_15914);
    public static final class_2248 field_10211 = block("field_10211", class_3614.field_15956);
    public static final class_2248 field_10102 = block("field_10102", class_3614.field_15914);
    public static final class_2248 field_10115 = block("field_10115", class_3614.field_15914);
    public static final class_2248 field_10253 = block("field_10253", class_3614.field_15914);
    public static final class_2248 field_10255 = block("field_10255", class_3614.field_15914);
    public static final class_2248 field_10402 = block("field_10402", class_3614.field_15914);
    public static final class_2248 field_10445 = block("field_10445", class_3614.field_15914);
    public static final class_2248 field_10460 = block("field_10460", class_3614.field_15914);
    public static final class_2248 field_10474 = block("field_10474", class_3614.field_15914);
    public static final class_2248 field_10508 = block("field_10508", class_3614.field_15914);
    public static final class_2248 field_10520 = block("field_10520", class_3614.field_15914);
    public static final class_2248 field_10534 = block("field_10534", class_3614.field_15914);
    public static final class_2248 field_27114 = block("field_27114", class_3614.field_15914);
    public static final class_2248 field_27165 = block("field_27165", class_3614.field_15914);
    public static final class_2248 field_28680 = block("field_28680", class_3614.field_15914);
    public static final class_2248 field_28681 = block("field_28681", class_3614.field_15914);
    public static final class_2248 field_28685 = block("field_28685", class_3614.field_15914);
    public static final class_2248 field_28888 = block("field_28888", class_3614.field_15914);

    private static class_2248 block(String name, class_3614 material) {
        return new class_2248(class_4970.class_2251.method_9637(material)).named(name);
    }

    /** Bone meal on grass grows a grass plant into the air above it. */
    private static class GrassBlock extends class_2248 implements class_2256 {
        GrassBlock() { super(class_4970.class_2251.method_9637(class_3614.field_15914)); }

        public boolean method_9651(class_1922 world, class_2338 pos, class_2680 state, boolean isClient) {
            return world.method_8320(pos.method_10093(class_2350.field_11036)).method_26215();
        }

        public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) { return true; }

        /**
         * Places grass only on the block directly above here; Minecraft's grass block scatters
         * grass and flowers over nearby grass blocks.
         */
        public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
            world.method_8501(pos.method_10093(class_2350.field_11036), field_10479.method_9564());
        }
    }
}
