// Stand-in for Minecraft 1.19.2's StatusEffectInstance (intermediary class_1293).
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    int duration;
    private final int amplifier;

    public class_1293(class_1291 type, int duration) { this(type, duration, 0); }

    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true, true); }

    /**
     * The ambient, particle and icon flags are ignored here, but Minecraft keeps them on the
     * instance.
     */
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }

    @Override
    public String toString() { return type + " x" + (amplifier + 1) + " for " + duration + " ticks"; }
}
