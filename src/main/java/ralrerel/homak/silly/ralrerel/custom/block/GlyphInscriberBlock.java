/*
 * Block for the glyph inscriber. It makes a GlyphInscriberBlockEntity for its position and opens
 * that entity's screen when a player uses the block on the server side. When the block is replaced
 * by a different block, it first lets the entity clean up, then drops the stacks that the entity
 * reports.
 */
package ralrerel.homak.silly.ralrerel.custom.block;

import ralrerel.homak.silly.ralrerel.custom.block.entity.GlyphInscriberBlockEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

/**
 * Opens the inscriber screen on use; when replaced by another block, drops the input and discards the output.
 */
public class GlyphInscriberBlock extends class_2237 {
    public GlyphInscriberBlock(class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new GlyphInscriberBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Both sides return class_1269.field_5812. The screen is opened only when field_9236 is
        // false and the block entity at pos is an inscriber.
        if (!world.field_9236 && world.method_8321(pos) instanceof GlyphInscriberBlockEntity inscriber) {
            player.method_17355(inscriber);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Comparing the blocks skips state changes that keep the inscriber. onBlockBreak runs
        // before the drops are read; JobsTest shows that only the input's blank glyphs drop, not
        // the scroll in the output.
        if (state.method_26204() != newState.method_26204() && world.method_8321(pos) instanceof GlyphInscriberBlockEntity inscriber) {
            inscriber.onBlockBreak();
            for (class_1799 stack : inscriber.getDroppableStacks()) {
                class_2248.method_9577(world, pos, stack);
            }
        }
        // The drops are read before this super call.
        super.method_9536(state, world, pos, newState, moved);
    }
}
