/*
 * Backs a two-slot inscribing block: slot 0 takes BLANK_GLYPH input, and slot 1 holds a
 * GLYPH_SCROLL built from up to four selected glyphs. Every change to the glyph array or a slot
 * goes through updateOutput, which rebuilds, rewrites or clears the slot-1 scroll from the current
 * input and glyphs, then calls sync. Removing from slot 1 charges one input item and reruns
 * updateOutput, so a fresh scroll appears while input and glyphs remain. Glyphs and slots are
 * saved to and read from the same tag, which method_16887 and the update packet also carry.
 */
package ralrerel.homak.silly.ralrerel.custom.block.entity;

import ralrerel.homak.silly.ralrerel.RalrerelMain;
import ralrerel.homak.silly.ralrerel.client.screen.GlyphInscriberScreenHandler;
import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;
import ralrerel.homak.silly.ralrerel.common.registry.RalrerelItems;
import ralrerel.homak.silly.ralrerel.common.util.GlyphNbt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

public class GlyphInscriberBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory, class_1278 {
    /**
     * Four glyph positions, any of which may be null; index order is kept when they are copied
     * into a scroll, with nulls skipped.
     */
    private final GlyphType[] selectedGlyphs = new GlyphType[4];
    /**
     * Slot 0 is the input and slot 1 the generated output; both start as class_1799.field_8037.
     */
    private final class_2371<class_1799> inventory = class_2371.method_10213(2, class_1799.field_8037);

    public GlyphInscriberBlockEntity(class_2338 pos, class_2680 state) {
        super(RalrerelMain.GLYPH_INSCRIBER_BE, pos, state);
    }

    /**
     * Empties only slot 1, so the generated scroll is discarded; slot 0 is left for
     * getDroppableStacks to hand out.
     */
    public void onBlockBreak() {
        if (!inventory.get(1).method_7960()) {
            inventory.set(1, class_1799.field_8037);
        }
        method_5431();
    }

    /**
     * Returns at most one entry, a method_7972 copy of slot 0, and empties slot 0, so a second
     * call returns an empty list.
     */
    public List<class_1799> getDroppableStacks() {
        List<class_1799> drops = new ArrayList<>();
        class_1799 inputStack = inventory.get(0);
        if (!inputStack.method_7960()) {
            drops.add(inputStack.method_7972());
            inventory.set(0, class_1799.field_8037);
        }
        return drops;
    }

    /**
     * Out-of-range indexes give null, the same value as an unset position.
     */
    public GlyphType getGlyphAt(int slot) {
        if (slot >= 0 && slot < 4) {
            return selectedGlyphs[slot];
        }
        return null;
    }

    /**
     * Indexes outside 0 to 3 are ignored and trigger no update. A valid set runs method_5431, sync
     * and then updateOutput, so the output scroll follows the new glyph list.
     */
    public void setGlyphAt(int slot, GlyphType glyph) {
        if (slot >= 0 && slot < 4) {
            selectedGlyphs[slot] = glyph;
            method_5431();
            sync();
            updateOutput();
        }
    }

    /**
     * Works like setGlyphAt with null; clearing the last glyph makes updateOutput empty slot 1.
     */
    public void clearGlyphAt(int slot) {
        if (slot >= 0 && slot < 4) {
            selectedGlyphs[slot] = null;
            method_5431();
            sync();
            updateOutput();
        }
    }

    /**
     * Returns a copy, so callers can change the result without touching the stored glyphs.
     */
    public GlyphType[] getAllGlyphs() {
        return Arrays.copyOf(selectedGlyphs, selectedGlyphs.length);
    }

    /**
     * Does nothing while field_11863 is null or its field_9236 flag is set; otherwise passes the
     * current state to method_8413 as both the old and the new value.
     */
    private void sync() {
        if (field_11863 != null && !field_11863.field_9236) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), class_2248.field_31036);
        }
    }

    private void updateOutput() {
        if (field_11863 != null && !field_11863.field_9236) {
            class_1799 inputStack = inventory.get(0);
            class_1799 outputStack = inventory.get(1);

            // Input counts only when it is a BLANK_GLYPH with a count above zero; any other item
            // in slot 0 leads to clearing the output.
            boolean hasBlankGlyph = inputStack.method_7909() == RalrerelItems.BLANK_GLYPH && inputStack.method_7947() > 0;
            boolean hasGlyphs = false;
            // Nulls are skipped but order is kept: [FIRE, null, ICE, null] becomes [FIRE, ICE].
            List<GlyphType> glyphList = new ArrayList<>();

            for (GlyphType glyph : selectedGlyphs) {
                if (glyph != null) {
                    hasGlyphs = true;
                    glyphList.add(glyph);
                }
            }

            if (hasBlankGlyph && hasGlyphs) {
                if (outputStack.method_7960()) {
                    class_1799 inscribedScroll = new class_1799(RalrerelItems.GLYPH_SCROLL);
                    GlyphNbt.writeGlyphs(inscribedScroll, glyphList);
                    inventory.set(1, inscribedScroll);
                    method_5431();
                    if (!this.field_11863.field_9236) sync();
                } else if (outputStack.method_7909() == RalrerelItems.GLYPH_SCROLL) {
                    GlyphNbt.writeGlyphs(outputStack, glyphList);
                    method_5431();
                    if (!this.field_11863.field_9236) sync();
                }
            } else {
                // Missing input or no selected glyphs empties slot 1, so a scroll stays only while
                // both are present.
                if (!outputStack.method_7960()) {
                    inventory.set(1, class_1799.field_8037);
                    method_5431();
                    if (!this.field_11863.field_9236) sync();
                }
            }
        }
    }

    // Inventory implementation
    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(inventory, slot, amount);
        if (!result.method_7960()) {
            method_5431();
            // Taking from the output calls method_7934(1) on the input stack before updateOutput,
            // so each removed scroll costs one input item and, while input and glyphs remain, a
            // new scroll is written into slot 1.
            if (slot == 1) {
                class_1799 inputStack = inventory.get(0);
                if (!inputStack.method_7960()) {
                    inputStack.method_7934(1);
                    updateOutput();
                }
            } else if (slot == 0) {
                // Changing the input may add or remove the output scroll.
                updateOutput();
            }
            if (!this.field_11863.field_9236) {
                sync();
            }
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result = class_1262.method_5428(inventory, slot);
        if (!result.method_7960()) {
            method_5431();
            // Same charging as in method_5434: taking the output through this path also spends one
            // input item.
            if (slot == 1) {
                class_1799 inputStack = inventory.get(0);
                if (!inputStack.method_7960()) {
                    inputStack.method_7934(1);
                    updateOutput();
                }
            } else if (slot == 0) {
                updateOutput();
            }
            if (!this.field_11863.field_9236) {
                sync();
            }
        }
        return result;
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // Both slots are exposed on every side.
        return new int[]{0, 1};
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, class_2350 dir) {
        // Only BLANK_GLYPH may be inserted, and only into slot 0.
        return slot == 0 && stack.method_7909() == RalrerelItems.BLANK_GLYPH;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        // Extraction is allowed from slot 1 only, whatever the item.
        return slot == 1;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("Glyph Inscriber");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new GlyphInscriberScreenHandler(syncId, playerInventory, this);
    }

    @Override
    public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
        // Writes field_11867, the same value sync passes, for the screen handler on the other end.
        buf.method_10807(this.field_11867);
    }

    @Override
    public int method_5439() {
        return inventory.size();
    }

    @Override
    public boolean method_5442() {
        return inventory.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return inventory.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Any direct set, including one on the output slot, reruns updateOutput; putting a
        // BLANK_GLYPH in slot 0 while glyphs are selected creates the scroll at once.
        inventory.set(slot, stack);
        method_5431();
        updateOutput();
        if (!this.field_11863.field_9236) {
            sync();
        }
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Every player is accepted.
        return true;
    }

    @Override
    public void method_5448() {
        // Clears the slots without calling updateOutput, method_5431 or sync.
        inventory.clear();
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Cleared first so a slot absent from the tag ends up empty instead of keeping its
        // previous stack.
        inventory.clear();
        class_1262.method_5429(nbt, inventory);

        for (int i = 0; i < 4; i++) {
            if (nbt.method_10545("glyph_" + i)) {
                try {
                    // Glyphs are stored as enum names; a name GlyphType does not know throws
                    // IllegalArgumentException and leaves the position null.
                    selectedGlyphs[i] = GlyphType.valueOf(nbt.method_10558("glyph_" + i));
                } catch (IllegalArgumentException e) {
                    selectedGlyphs[i] = null;
                }
            } else {
                selectedGlyphs[i] = null;
            }
        }
    }

    @Override
    public void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        class_1262.method_5426(nbt, inventory);

        // Null positions write no key, and the reader turns a missing key back into null.
        for (int i = 0; i < 4; i++) {
            if (selectedGlyphs[i] != null) {
                nbt.method_10582("glyph_" + i, selectedGlyphs[i].name());
            }
        }
    }

    public class_2622 toUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // Builds the tag from method_11007, so the initial data carries both slots and all glyph
        // keys.
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    @Override
    public class_2596 method_38235() {
        // Delegates to toUpdatePacket, which builds the packet from this block entity through
        // class_2622.method_38585.
        return toUpdatePacket();
    }
}
