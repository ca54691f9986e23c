/*
 * Checks the inscriber's rules through its block entity, its open screen handler and the glyph
 * packets. open() places and opens an inscriber, keeps the handler the player then has open, fills
 * the input with blank glyphs and sets glyphs from slot 0 up. The tests then change slots 0
 * (input) and 1 (output) directly, click handler slots as the player, or send packets, and check
 * counts, levels and glyph lists.
 */
package ralrerel.homak.silly.ralrerel;

import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;
import ralrerel.homak.silly.ralrerel.common.registry.RalrerelItems;
import ralrerel.homak.silly.ralrerel.common.util.GlyphNbt;
import ralrerel.homak.silly.ralrerel.custom.block.entity.GlyphInscriberBlockEntity;
import ralrerel.homak.silly.ralrerel.server.GlyphPackets;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2487;

import org.quiltmc.qsl.networking.api.PacketByteBufs;

import static org.junit.jupiter.api.Assertions.*;

/** The inscriber's inventory, its screen handler's costs and moves, and the glyph packets. */
class InscriberRulesTest extends GlyphTestBase {
    private GlyphInscriberBlockEntity inscriber;
    private class_1703 handler;

    private void open(int blanks, GlyphType... glyphs) {
        inscriber = openInscriber();
        // This is read after openInscriber, so it is the handler opened on this inscriber.
        handler = host.player.field_7512;
        // Blanks go in before any glyphs are set; with 0 blanks the input stays empty.
        if (blanks > 0) inscriber.method_5447(0, new class_1799(RalrerelItems.BLANK_GLYPH, blanks));
        for (int i = 0; i < glyphs.length; i++) inscriber.setGlyphAt(i, glyphs[i]);
    }

    @Test
    void theOutputFollowsTheInputAndTheGlyphs() {
        open(0, GlyphType.ICE);
        // With no blank in the input, the output stays empty even though slot 0 holds ICE.
        assertTrue(inscriber.method_5438(1).method_7960());
        inscriber.method_5447(0, new class_1799(RalrerelItems.BLANK_GLYPH, 2));
        // The output's glyph list has four entries here, with null in place of slots that are not
        // set.
        assertEquals(Arrays.asList(GlyphType.ICE, null, null, null), GlyphNbt.readGlyphs(inscriber.method_5438(1)));
        inscriber.setGlyphAt(1, GlyphType.FIRE);
        assertEquals(GlyphType.FIRE, GlyphNbt.readGlyphs(inscriber.method_5438(1)).get(1));
        // Index 7 is past the four glyph slots, so reading it after the set still gives null.
        inscriber.setGlyphAt(7, GlyphType.LIGHT);
        assertNull(inscriber.getGlyphAt(7));

        // Taking one item from the output gives the scroll and uses one of the two blanks; one
        // blank is left, so the output fills again.
        assertEquals(RalrerelItems.GLYPH_SCROLL, inscriber.method_5434(1, 1).method_7909());
        assertEquals(1, inscriber.method_5438(0).method_7947());
        assertFalse(inscriber.method_5438(1).method_7960());
        // Removing the whole input leaves no blank, so the output empties.
        inscriber.method_5441(0);
        assertTrue(inscriber.method_5438(1).method_7960());
        inscriber.method_5447(0, new class_1799(RalrerelItems.BLANK_GLYPH));
        // With a blank back in the input, clearing both glyphs still leaves the output empty, so a
        // scroll needs at least one glyph.
        inscriber.clearGlyphAt(0);
        inscriber.clearGlyphAt(1);
        assertTrue(inscriber.method_5438(1).method_7960());
    }

    @Test
    void hoppersMayOnlyInsertBlanksIntoTheInputAndExtractTheOutput() {
        open(0);
        // From below, both slots are exposed, but the checks after this allow only blanks into the
        // input, nothing into the output, and no pulling from the input downward.
        assertArrayEquals(new int[]{0, 1}, inscriber.method_5494(class_2350.field_11033));
        assertFalse(inscriber.method_5492(0, new class_1799(RalrerelItems.GLYPH_SCROLL), class_2350.field_11036));
        assertFalse(inscriber.method_5492(1, new class_1799(RalrerelItems.BLANK_GLYPH), class_2350.field_11036));
        assertFalse(inscriber.method_5493(0, new class_1799(RalrerelItems.BLANK_GLYPH), class_2350.field_11033));
    }

    @Test
    void loadingResetsGlyphsThatAreMissingOrUnknown() {
        open(3, GlyphType.LIGHT, GlyphType.ICE);
        // glyph_1 is replaced by a name that is no GlyphType. After loading, that slot reads null,
        // as do slots 2 and 3, which were never set. LIGHT and the count of 3 blanks survive.
        class_2487 nbt = inscriber.method_16887();
        nbt.method_10582("glyph_1", "WATER");
        inscriber.method_11014(nbt);
        assertArrayEquals(new GlyphType[]{GlyphType.LIGHT, null, null, null}, inscriber.getAllGlyphs());
        assertEquals(3, inscriber.method_5438(0).method_7947());
    }

    @Test
    void survivalPlayersWithoutLevelsCannotTakeTheScroll() {
        open(2, GlyphType.LIGHT);
        // At level 0 in survival, neither the field_7790 click nor the field_7794 shift click
        // takes anything: the cursor and the inventory stay empty, and both blanks remain.
        handler.method_7593(1, 0, class_1713.field_7790, host.player);
        handler.method_7593(1, 0, class_1713.field_7794, host.player);
        assertTrue(handler.method_34255().method_7960());
        assertEquals(2, inscriber.method_5438(0).method_7947());
        assertTrue(host.player.method_31548().method_5442());
    }

    @Test
    void creativePlayersTakeScrollsForFree() {
        open(2, GlyphType.LIGHT);
        // Setting field_7477 makes both moves free. The click puts a scroll on the cursor, the
        // shift click takes a second scroll into inventory slot 8, both blanks are used, and the
        // level stays at 0.
        host.player.method_31549().field_7477 = true;
        handler.method_7593(1, 0, class_1713.field_7790, host.player);
        assertEquals(RalrerelItems.GLYPH_SCROLL, handler.method_34255().method_7909());
        handler.method_7593(1, 0, class_1713.field_7794, host.player);
        assertEquals(0, host.player.field_7520);
        assertTrue(inscriber.method_5438(0).method_7960());
        assertEquals(RalrerelItems.GLYPH_SCROLL, host.player.method_31548().method_5438(8).method_7909());
    }

    @Test
    void aShiftClickCostsHalfOfTheNextLevelAndOneBlankGlyph() {
        open(1, GlyphType.FIRE);
        // At level 2 the shift click costs half of the next level. The player ends at level 1,
        // with field_7510 times method_7349() rounding to 4, and the single blank is used.
        host.player.field_7520 = 2;
        handler.method_7593(1, 0, class_1713.field_7794, host.player);
        assertEquals(1, host.player.field_7520);
        assertEquals(4, Math.round(host.player.field_7510 * host.player.method_7349()));
        assertTrue(inscriber.method_5438(0).method_7960());
        // The scroll lands in inventory slot 8 and carries FIRE in the first of its four glyph
        // entries.
        assertEquals(Arrays.asList(GlyphType.FIRE, null, null, null), GlyphNbt.readGlyphs(host.player.method_31548().method_5438(8)));
    }

    @Test
    void aShiftClickWithAFullInventoryKeepsTheBlankGlyphAndTheScroll() {
        open(1, GlyphType.FIRE);
        host.player.field_7520 = 2;
        // All 36 slots hold full stacks of 64, so the scroll has nowhere to go. The move then
        // takes nothing: the blank, the scroll in the output and the two levels all stay.
        for (int i = 0; i < 36; i++) host.player.method_31548().method_5447(i, new class_1799(RalrerelItems.BLANK_GLYPH, 64));
        handler.method_7593(1, 0, class_1713.field_7794, host.player);
        assertEquals(1, inscriber.method_5438(0).method_7947());
        assertEquals(RalrerelItems.GLYPH_SCROLL, inscriber.method_5438(1).method_7909());
        assertEquals(2, host.player.field_7520);
    }

    @Test
    void quickMovesSendBlanksToTheInputAndOtherItemsBetweenInventoryAndHotbar() {
        open(0);
        host.player.method_31548().method_5447(9, new class_1799(RalrerelItems.BLANK_GLYPH, 3));
        host.player.method_31548().method_5447(10, new class_1799(RalrerelItems.GLYPH_SCROLL));
        host.player.method_31548().method_5447(0, new class_1799(RalrerelItems.GLYPH_SCROLL, 2));
        // The handler slots are 0 for the input, 1 for the output, 2 to 28 for inventory slots 9
        // to 35, and 29 to 37 for hotbar slots 0 to 8, as the moves below bear out. Handler slot 2
        // is inventory slot 9, and its three blanks go into the input.
        handler.method_7593(2, 0, class_1713.field_7794, host.player);
        assertEquals(3, inscriber.method_5438(0).method_7947());
        // Handler slot 3 is inventory slot 10. Its scroll is not a blank, so it goes to the hotbar
        // and stacks onto the two scrolls in slot 0, making 3.
        handler.method_7593(3, 0, class_1713.field_7794, host.player);
        assertEquals(3, host.player.method_31548().method_5438(0).method_7947());
        // Handler slot 29 is hotbar slot 0. Its three scrolls go to the main inventory, into slot
        // 9, which was emptied above.
        handler.method_7593(29, 0, class_1713.field_7794, host.player);
        assertEquals(3, host.player.method_31548().method_5438(9).method_7947());
        // Moving the three blanks out of the input puts them in inventory slot 8.
        handler.method_7593(0, 0, class_1713.field_7794, host.player);
        assertEquals(3, host.player.method_31548().method_5438(8).method_7947());
    }

    @Test
    void glyphPacketsAreCheckedForReachAndName() {
        open(1);
        var buf = PacketByteBufs.create();
        // The SET_GLYPH payload is an int slot, a glyph name, then the block position. The
        // lower-case "plant" is accepted as PLANT.
        buf.writeInt(0);
        buf.method_10814("plant").method_10807(INSCRIBER_POS);
        ClientPlayNetworking.send(GlyphPackets.SET_GLYPH, buf);
        assertEquals(GlyphType.PLANT, inscriber.getGlyphAt(0));

        buf = PacketByteBufs.create();
        buf.writeInt(0);
        // "WATER" is no GlyphType, so this packet leaves slot 0 empty even though it held PLANT
        // before.
        buf.method_10814("WATER").method_10807(INSCRIBER_POS);
        ClientPlayNetworking.send(GlyphPackets.SET_GLYPH, buf);
        assertNull(inscriber.getGlyphAt(0));

        // Eight blocks east of the inscriber, so both packets below are refused: SET_GLYPH leaves
        // slot 1 empty, and CLEAR_GLYPH leaves the ICE that was set directly.
        host.place(10.5, 64, 0.5);
        buf = PacketByteBufs.create();
        buf.writeInt(1);
        buf.method_10814("ICE").method_10807(INSCRIBER_POS);
        ClientPlayNetworking.send(GlyphPackets.SET_GLYPH, buf);
        assertNull(inscriber.getGlyphAt(1));
        inscriber.setGlyphAt(1, GlyphType.ICE);
        buf = PacketByteBufs.create();
        buf.writeInt(1);
        // The CLEAR_GLYPH payload is an int slot, then the block position.
        ClientPlayNetworking.send(GlyphPackets.CLEAR_GLYPH, buf.method_10807(INSCRIBER_POS));
        assertEquals(GlyphType.ICE, inscriber.getGlyphAt(1));
    }
}
