// Stand-in for Minecraft 1.19.2's World (intermediary class_1937): blocks and block entities by position,
// entities, and the sounds and explosions made, kept for a run to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every block, block entity and entity in plain maps and lists on one object, and records
 * the sounds and explosions it is asked for so a run can read them.
 */
public abstract class class_1937 implements class_1922 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();
    public final List<class_1927> explosions = new ArrayList<>();

    protected class_1937(boolean isClient) { this.field_9236 = isClient; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    public boolean method_22347(class_2338 pos) { return method_8320(pos).method_26215(); }
    public boolean method_8608() { return field_9236; }
    public int method_31607() { return -64; }
    public int method_31600() { return 320; }

    /** Sets the state; the old block hears of it, and a block with an entity gets a new one. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        blocks.put(pos, state);
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, false);
        else if (old.method_26204() != state.method_26204()) method_8544(pos);
        if (state.method_26204() instanceof class_2343 provider && method_8321(pos) == null) {
            method_8438(provider.method_10123(pos, state));
        }
        return true;
    }

    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    public void method_8544(class_2338 pos) { blockEntities.remove(pos); }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return entities.stream().filter(e -> e != except && box.method_994(e.method_5829())).toList();
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) { }

    /**
     * Only records the sound here, dropping the position, category, volume and pitch; Minecraft
     * plays it to nearby players.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    /**
     * Only records the explosion here: no blocks break, no fire starts and no entity is hurt, as
     * they would in Minecraft.
     */
    public class_1927 method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1927.class_4179 type) {
        class_1927 explosion = new class_1927(entity, x, y, z, power, type);
        explosions.add(explosion);
        return explosion;
    }
}
