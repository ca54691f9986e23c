/*
 * Holds a single flash in static fields, so a new flash replaces the one in progress. flash()
 * stores the start time and the hold and fade lengths in nanoseconds. render turns the elapsed
 * time into an alpha and fills the window until that alpha reaches 0.
 */
package ralrerel.homak.silly.ralrerel.client.libs;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;

/**
 * A white overlay over the whole HUD that holds, then fades out.
 */
public final class WhiteFlashOverlay {
    private static long startNanos;
    private static long holdNanos;
    private static long fadeNanos;
    private static boolean active;

    private WhiteFlashOverlay() {}

    /**
     * Full white for holdMillis milliseconds, then fading to nothing over fadeMicros microseconds.
     */
    public static void flash(int holdMillis, int fadeMicros) {
        startNanos = System.nanoTime();
        holdNanos = holdMillis * 1_000_000L;
        // At least 1 ns, so the division in render never divides by zero; a fadeMicros of 0 ends
        // the flash on the first frame after the hold.
        fadeNanos = Math.max(1, fadeMicros * 1_000L);
        active = true;
    }

    public static void render(class_4587 matrices, float tickDelta) {
        if (!active) return;
        long fadingFor = System.nanoTime() - startNanos - holdNanos;
        // Example: with a 100 ms hold and a 200000 µs fade, at 150 ms fadingFor is 50 ms and the
        // alpha is 1 - 50/200 = 0.75.
        float alpha = fadingFor <= 0 ? 1 : 1 - (float) fadingFor / fadeNanos;
        if (alpha <= 0) {
            active = false;
            return;
        }
        class_1041 window = class_310.method_1551().method_22683();
        class_332.method_25294(matrices, 0, 0, window.method_4486(), window.method_4502(), (int) (alpha * 255) << 24 | 0xFFFFFF);
    }
}
