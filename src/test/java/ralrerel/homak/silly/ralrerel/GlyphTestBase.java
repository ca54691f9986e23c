/*
 * Base class for the glyph tests. Before each test it builds a fresh Host, lays a field of blocks
 * at y 63 over y 62 from -16 to 16 on x and z, and places the player. Helpers write glyphs onto a
 * scroll, use a stack from hotbar slot 0, place and open an inscriber at INSCRIBER_POS, and count
 * one kind of block around the field.
 */
package ralrerel.homak.silly.ralrerel;

import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;
import ralrerel.homak.silly.ralrerel.common.registry.RalrerelItems;
import ralrerel.homak.silly.ralrerel.common.util.GlyphNbt;
import ralrerel.homak.silly.ralrerel.custom.block.entity.GlyphInscriberBlockEntity;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import standin.Host;

/**
 * A stand-in host with both entrypoints started and a survival player at (0.5, 64, 0.5) on grass over dirt.
 */
public abstract class GlyphTestBase {
    /**
     * Two blocks east of the player's starting point, close enough for the glyph packets;
     * InscriberRulesTest moves the player to x 10.5 to put the inscriber out of reach.
     */
    protected static final class_2338 INSCRIBER_POS = new class_2338(2, 64, 0);
    protected Host host;

    @BeforeEach
    void startHost() {
        host = new Host();
        // The bounds -16 and 16 are inclusive, so the field is 33 by 33 columns; count() scans the
        // same x and z range.
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                host.world.method_8501(new class_2338(x, 63, z), class_2246.field_10219.method_9564());
                host.world.method_8501(new class_2338(x, 62, z), class_2246.field_10566.method_9564());
            }
        }
        host.place(0.5, 64, 0.5);
    }

    protected static class_1799 scroll(GlyphType... glyphs) {
        class_1799 scroll = new class_1799(RalrerelItems.GLYPH_SCROLL);
        GlyphNbt.writeGlyphs(scroll, Arrays.asList(glyphs));
        return scroll;
    }

    /** Puts the stack in the player's main hand and uses it. */
    protected class_1271<class_1799> cast(class_1799 stack) {
        host.player.method_31548().method_5447(0, stack);
        // Returns the item's own use result. The tests check the stack itself afterwards, because
        // casting a scroll empties it.
        return stack.method_7909().method_7836(host.world, host.player, class_1268.field_5808);
    }

    /** Places an inscriber and has the player use it, which opens its screen. */
    protected GlyphInscriberBlockEntity openInscriber() {
        host.world.method_8501(INSCRIBER_POS, RalrerelItems.GLYPH_INSCRIBER_BLOCK.method_9564());
        class_2680 state = host.world.method_8320(INSCRIBER_POS);
        // Calls the block's use method directly, with a hit on the block's top face, in place of a
        // player's click.
        state.method_26204().method_9534(state, host.world, INSCRIBER_POS, host.player, class_1268.field_5808,
                new class_3965(new class_243(2.5, 65, 0.5), class_2350.field_11036, INSCRIBER_POS, false));
        return (GlyphInscriberBlockEntity) host.world.method_8321(INSCRIBER_POS);
    }

    protected long count(net.minecraft.class_2248 block) {
        long n = 0;
        // Scans y 58 to 76 over the 33 by 33 area, which is 33 * 19 * 33 = 20691 positions; blocks
        // outside it are not counted.
        for (int x = -16; x <= 16; x++)
            for (int y = 58; y <= 76; y++)
                for (int z = -16; z <= 16; z++)
                    if (host.world.method_8320(new class_2338(x, y, z)).method_26204() == block) n++;
        return n;
    }
}
