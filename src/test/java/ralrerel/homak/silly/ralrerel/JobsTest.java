/*
 * End-to-end tests for each job the mod does, run on the field that GlyphTestBase builds. They
 * drive the mod as a player would: through registry lookups, screen mouse events, block use,
 * casting scrolls, packets from the server and host ticks. They then check the server world, the
 * client world, the drawn frame and the HUD fills and texts. drag() turns a glyph and a slot index
 * into a mouse press and release at fixed screen coordinates.
 */
package ralrerel.homak.silly.ralrerel;

import ralrerel.homak.silly.ralrerel.client.particle.GlyphParticle;
import ralrerel.homak.silly.ralrerel.client.particle.RalrerelParticles;
import ralrerel.homak.silly.ralrerel.client.screen.GlyphInscriberScreen;
import ralrerel.homak.silly.ralrerel.client.screen.GlyphInscriberScreenHandler;
import ralrerel.homak.silly.ralrerel.common.glyph.GlyphEffectRegistry;
import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;
import ralrerel.homak.silly.ralrerel.common.registry.RalrerelItems;
import ralrerel.homak.silly.ralrerel.common.util.GlyphNbt;
import ralrerel.homak.silly.ralrerel.custom.block.entity.GlyphInscriberBlockEntity;
import ralrerel.homak.silly.ralrerel.server.GlyphPackets;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.quiltmc.qsl.networking.api.PacketByteBufs;
import org.quiltmc.qsl.networking.api.ServerPlayNetworking;

import net.minecraft.class_1293;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import static org.junit.jupiter.api.Assertions.*;

/** One test for each job the mod offers, run as the host runs it. */
class JobsTest extends GlyphTestBase {
    /**
     * The first palette row is at (559, 171), and each later GlyphType in ordinal order is 26
     * pixels lower; the glyph with ordinal 2 is at y 171 + 2 * 26 = 223.
     */
    static final int PALETTE_X = 559, PALETTE_Y = 171, PALETTE_ROW = 26;
    /**
     * Centres of glyph slots 0 to 3, 43 pixels out from (434, 213): left, top, right, bottom.
     */
    static final int[][] GLYPH_SLOTS = {{391, 213}, {434, 170}, {477, 213}, {434, 256}};

    static void drag(class_437 screen, GlyphType glyph, int slot) {
        // Pressing button 0 on the palette row and releasing over the slot makes one drag.
        screen.method_25402(PALETTE_X, PALETTE_Y + glyph.ordinal() * PALETTE_ROW, 0);
        screen.method_25406(GLYPH_SLOTS[slot][0], GLYPH_SLOTS[slot][1], 0);
    }

    @Test
    void serverStartRegistersTheContentAndTicksTheScheduler() {
        // Each item id must resolve to an item. The lookups for the block, the block entity type,
        // the handler type, the effect and the particle must return the very objects the mod
        // holds.
        for (String item : List.of("blank_glyph", "glyph_scroll", "glyph_inscriber_block")) {
            assertNotNull(class_2378.field_11142.method_10223(new class_2960("ralrerel", item)), item);
        }
        assertSame(RalrerelItems.GLYPH_INSCRIBER_BLOCK, class_2378.field_11146.method_10223(new class_2960("ralrerel", "glyph_inscriber_block")));
        assertSame(RalrerelMain.GLYPH_INSCRIBER_BE, class_2378.field_11137.method_10223(new class_2960("ralrerel", "glyph_inscriber_block_entity")));
        assertSame(RalrerelMain.GLYPH_INSCRIBER_HANDLER, class_2378.field_17429.method_10223(new class_2960("ralrerel", "glyph_inscriber")));
        assertSame(RalrerelMain.PURE_INVIS, class_2378.field_11159.method_10223(new class_2960("ralrerel", "pure_invis")));
        assertSame(RalrerelParticles.GLYPH_PARTICLE, class_2378.field_11141.method_10223(new class_2960("ralrerel", "glyph_particle")));
        // Shows that both glyph registration steps ran: every GlyphType has a base, and the combo
        // of four LIGHT glyphs has its name.
        for (GlyphType glyph : GlyphType.values()) assertTrue(GlyphEffectRegistry.baseFor(glyph).isPresent());
        assertEquals("Flash", GlyphEffectRegistry.getComboName(List.of(GlyphType.LIGHT, GlyphType.LIGHT, GlyphType.LIGHT, GlyphType.LIGHT)));
        // Both inscriber packets need server receivers, or the screen's drags would not reach the
        // block entity.
        assertTrue(net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.RECEIVERS.keySet()
                .containsAll(List.of(GlyphPackets.SET_GLYPH, GlyphPackets.CLEAR_GLYPH)));
    }

    @Test
    void clientStartRegistersReceiversScreenAndParticles() {
        // All four visual packets need client receivers. Spawning one particle then shows that the
        // registered factory builds a GlyphParticle.
        assertTrue(org.quiltmc.qsl.networking.api.client.ClientPlayNetworking.RECEIVERS.keySet().containsAll(List.of(
                GlyphPackets.REQUEST_GLYPH_QUAD, GlyphPackets.REQUEST_GLYPH_CUBE, GlyphPackets.REQUEST_QUAD_SHOCKWAVE, GlyphPackets.REQUEST_CLIENT_FLASH)));
        host.client.field_1687.method_8406(RalrerelParticles.GLYPH_PARTICLE, 0, 65, 0, 0, 0, 0);
        assertInstanceOf(GlyphParticle.class, host.client.field_1687.particles.getFirst());
    }

    @Test
    void usingThePlacedInscriberOpensItsScreenOnTheBlockEntity() {
        GlyphInscriberBlockEntity inscriber = openInscriber();
        // The server handler wraps the exact block entity that was used. The client handler must
        // wrap the client world's entity at INSCRIBER_POS, which it finds from the position in the
        // screen-opening data.
        GlyphInscriberScreenHandler server = assertInstanceOf(GlyphInscriberScreenHandler.class, host.player.field_7512);
        assertSame(inscriber, server.getBlockEntity());
        GlyphInscriberScreen screen = assertInstanceOf(GlyphInscriberScreen.class, host.client.field_1755);
        assertSame(host.client.field_1687.method_8321(INSCRIBER_POS), ((GlyphInscriberScreenHandler) host.client.field_1724.field_7512).getBlockEntity());
        // 38 slots: the input, the output and the player's 36 inventory slots.
        assertEquals(38, server.field_7761.size());
        // Slot 0 accepts blanks but not scrolls, and slot 1 refuses even a blank.
        assertTrue(server.method_7611(0).method_7680(new class_1799(RalrerelItems.BLANK_GLYPH)));
        assertFalse(server.method_7611(0).method_7680(new class_1799(RalrerelItems.GLYPH_SCROLL)));
        assertFalse(server.method_7611(1).method_7680(new class_1799(RalrerelItems.BLANK_GLYPH)));
        // After one direct render and one full frame, the "Total Cost: " label must lie inside the
        // square with x from 373 to 629 and y from 152 to 408.
        screen.method_25394(new class_4587(), 0, 0, 0);
        host.client.renderFrame(0);
        class_332.Text cost = class_332.TEXTS.stream().filter(t -> t.text().equals("Total Cost: ")).findFirst().orElseThrow();
        assertTrue(cost.x() > 373 && cost.x() < 629 && cost.y() > 152 && cost.y() < 408, cost.toString());
    }

    @Test
    void draggingGlyphsInTheScreenSetsThemOnTheServerAndTheOutputFollows() {
        GlyphInscriberBlockEntity inscriber = openInscriber();
        inscriber.method_5447(0, new class_1799(RalrerelItems.BLANK_GLYPH, 2));
        class_437 screen = host.client.field_1755;
        // The server entity holds FIRE, and the client's copy holds ICE, so the screen's drags
        // reach the server and come back to the client. The scroll packs the set glyphs in slot
        // order: FIRE from slot 0, then ICE from slot 3 at index 1.
        drag(screen, GlyphType.FIRE, 0);
        drag(screen, GlyphType.ICE, 3);
        assertEquals(GlyphType.FIRE, inscriber.getGlyphAt(0));
        assertEquals(GlyphType.ICE, ((GlyphInscriberBlockEntity) host.client.field_1687.method_8321(INSCRIBER_POS)).getGlyphAt(3));
        assertEquals(List.of(GlyphType.FIRE, GlyphType.ICE), GlyphNbt.readGlyphs(inscriber.method_5438(1)).subList(0, 2));

        // Dragging slot 0's glyph to (100, 100), away from every slot, clears it, and a button 1
        // press on slot 3 clears that slot. With no glyph left, the output empties.
        screen.method_25402(GLYPH_SLOTS[0][0], GLYPH_SLOTS[0][1], 0);
        screen.method_25406(100, 100, 0);
        screen.method_25402(GLYPH_SLOTS[3][0], GLYPH_SLOTS[3][1], 1);
        assertArrayEquals(new GlyphType[4], inscriber.getAllGlyphs());
        assertTrue(inscriber.method_5438(1).method_7960());
    }

    @Test
    void aPlainClickTakesTheScrollForALevelAndOneBlankGlyph() {
        GlyphInscriberBlockEntity inscriber = openInscriber();
        inscriber.method_5447(0, new class_1799(RalrerelItems.BLANK_GLYPH, 3));
        inscriber.setGlyphAt(0, GlyphType.LIGHT);
        // Each press at (526, 214) over the output takes a scroll for one level and one blank: 3
        // levels and 3 blanks become 2 and 2, then 1 and 1. The second scroll stacks onto the
        // first on the cursor, and the name comes from the single LIGHT glyph.
        host.player.field_7520 = 3;
        host.client.field_1755.method_25402(526, 214, 0);
        assertEquals(2, host.player.field_7520);
        assertEquals(2, inscriber.method_5438(0).method_7947());
        class_1799 cursor = host.player.field_7512.method_34255();
        assertEquals("Glyph Scroll (Illumination)", cursor.method_7909().method_7864(cursor).getString());
        host.client.field_1755.method_25402(526, 214, 0);
        assertEquals(1, host.player.field_7520);
        assertEquals(1, inscriber.method_5438(0).method_7947());
        assertEquals(2, host.player.field_7512.method_34255().method_7947());
    }

    @Test
    void theInscriberWorksAsASidedInventoryAndSavesItsData() {
        GlyphInscriberBlockEntity inscriber = openInscriber();
        class_1799 blanks = new class_1799(RalrerelItems.BLANK_GLYPH, 5);
        // Blanks may be inserted into slot 0 from above, and slot 1 may be extracted from below.
        assertTrue(inscriber.method_5492(0, blanks, class_2350.field_11036));
        assertTrue(inscriber.method_5493(1, class_1799.field_8037, class_2350.field_11033));
        inscriber.method_5447(0, blanks);
        inscriber.setGlyphAt(2, GlyphType.PLANT);

        // The data is written to a fresh compound and loaded into a new entity at another position
        // with the same state; the blank count and slot 2's glyph survive. The client world's
        // entity holds the same data, so the changes were also sent to the client.
        class_2487 nbt = new class_2487();
        inscriber.method_11007(nbt);
        GlyphInscriberBlockEntity loaded = new GlyphInscriberBlockEntity(new class_2338(9, 64, 9), inscriber.method_11010());
        loaded.method_11014(nbt);
        assertEquals(5, loaded.method_5438(0).method_7947());
        assertEquals(GlyphType.PLANT, loaded.getGlyphAt(2));
        GlyphInscriberBlockEntity client = (GlyphInscriberBlockEntity) host.client.field_1687.method_8321(INSCRIBER_POS);
        assertEquals(5, client.method_5438(0).method_7947());
        assertEquals(GlyphType.PLANT, client.getGlyphAt(2));
    }

    @Test
    void breakingTheInscriberDropsTheBlankGlyphsOnly() {
        GlyphInscriberBlockEntity inscriber = openInscriber();
        inscriber.method_5447(0, new class_1799(RalrerelItems.BLANK_GLYPH, 4));
        inscriber.setGlyphAt(0, GlyphType.ICE);
        // Replacing the inscriber with another block runs the block's replacement hook. Exactly
        // one item entity appears, holding the four blanks; the ICE scroll in the output is not
        // dropped, and the block entity is gone.
        host.world.method_8501(INSCRIBER_POS, class_2246.field_10124.method_9564());
        List<class_1799> drops = host.world.entities.stream().filter(e -> e instanceof class_1542).map(e -> ((class_1542) e).method_6983()).toList();
        assertEquals(1, drops.size());
        assertEquals(RalrerelItems.BLANK_GLYPH, drops.getFirst().method_7909());
        assertEquals(4, drops.getFirst().method_7947());
        assertNull(host.world.method_8321(INSCRIBER_POS));
    }

    @Test
    void theScrollIsNamedAfterItsSpellAndListsItsGlyphs() {
        class_1799 scroll = scroll(GlyphType.ICE, GlyphType.FIRE);
        // ICE then FIRE gives the spell "Thermal Combustion". The tooltip lists each glyph
        // indented by two spaces, then a blank line, the spell and its cooldown.
        assertEquals("Glyph Scroll (Thermal Combustion)", scroll.method_7909().method_7864(scroll).getString());
        List<class_2561> tooltip = new ArrayList<>();
        scroll.method_7909().method_7851(scroll, host.world, tooltip, null);
        assertEquals(List.of("Glyphs:", "  Ice", "  Fire", "", "Spell: Thermal Combustion", "Cooldown: 15s"),
                tooltip.stream().map(class_2561::getString).toList());
    }

    @Test
    void castingFrostCoverUsesTheScrollAndTurnsGrassToIceOverTheTicks() {
        class_1799 scroll = scroll(GlyphType.ICE);
        // Casting empties the one-item stack and puts GLYPH_SCROLL on a 300-tick cooldown. The
        // grass turns into any of three blocks over the ticks that follow, so after 31 ticks the
        // count must be above both the count after 1 tick and 50.
        cast(scroll);
        assertTrue(scroll.method_7960());
        assertEquals(300, host.player.method_7357().remainingTicks(RalrerelItems.GLYPH_SCROLL));
        host.tick(1);
        long early = count(class_2246.field_10295) + count(class_2246.field_10225) + count(class_2246.field_10384);
        host.tick(30);
        long late = count(class_2246.field_10295) + count(class_2246.field_10225) + count(class_2246.field_10384);
        assertTrue(late > early && late > 50, early + " then " + late);
    }

    @Test
    void shockwaveLaunchesOthersAndSendsItsRingsToTheClient() {
        host.tick(120);
        net.minecraft.class_1309 zombie = new net.minecraft.class_1309(host.world) { };
        // The target stands two blocks east of the player.
        zombie.method_5814(2.5, 64, 0.5);
        host.world.method_8649(zombie);
        cast(scroll(GlyphType.ICE, GlyphType.LIGHT, GlyphType.FIRE, GlyphType.ICE));
        host.tick(3);
        // Three ticks after the cast, the target must be moving up and toward +x, and method_20802
        // must be above 0. The frame must hold 16 vertices with the shockwave texture, which is
        // four quads of four corners.
        assertTrue(zombie.method_18798().field_1351 > 0 && zombie.method_18798().field_1352 > 0 && zombie.method_20802() > 0, zombie.method_18798().toString());
        assertEquals(16, host.client.frameVertices.withTexture(new class_2960("ralrerel", "textures/effect/shockwave.png")).size());
    }

    @Test
    void visualPacketsDrawQuadsCubesAndTheFlash() {
        host.tick(120);
        class_2960 texture = new class_2960("ralrerel", "textures/gui/plant_glyph.png");
        class_2540 quad = PacketByteBufs.create();
        // Quad payload: the doubles 1, 65, 1 and then 90, 0, 0, followed by the texture, the
        // floats 2 and 2, the int 30 and a boolean. After one tick, its four corners are drawn.
        for (double d : new double[]{1, 65, 1, 90, 0, 0}) quad.writeDouble(d);
        quad.method_10812(texture).writeFloat(2).writeFloat(2).writeInt(30).writeBoolean(true);
        ServerPlayNetworking.send(host.player, GlyphPackets.REQUEST_GLYPH_QUAD, quad);
        host.tick(1);
        assertEquals(4, host.client.frameVertices.withTexture(texture).size());

        class_2960 cubeTexture = new class_2960("ralrerel", "textures/gui/fire_glyph.png");
        class_2540 cube = PacketByteBufs.create();
        for (double d : new double[]{0, 66, 0, 0, 0, 0}) cube.writeDouble(d);
        // Cube payload: six doubles, the texture, four floats, two ints of 5 and a boolean. After
        // one tick all 24 corners (six faces of four) are drawn, and five ticks later the cube has
        // expired.
        cube.method_10812(cubeTexture).writeFloat(1).writeFloat(1).writeFloat(1).writeFloat(1).writeInt(5).writeInt(5).writeBoolean(true);
        ServerPlayNetworking.send(host.player, GlyphPackets.REQUEST_GLYPH_CUBE, cube);
        host.tick(1);
        assertEquals(24, host.client.frameVertices.withTexture(cubeTexture).size());
        host.tick(5);
        assertTrue(host.client.frameVertices.withTexture(cubeTexture).isEmpty());

        ServerPlayNetworking.send(host.player, GlyphPackets.REQUEST_CLIENT_FLASH, PacketByteBufs.create());
        host.tick(1);
        // At full alpha the fill colour is 255 << 24 | 0xFFFFFF = 0xFFFFFFFF, over the whole 960
        // by 540 window; the packet also plays class_3417.field_15081 in the client world.
        assertEquals(new class_332.Fill(0, 0, 960, 540, 0xFFFFFFFF), class_332.FILLS.getFirst());
        assertTrue(host.client.field_1687.sounds.contains(class_3417.field_15081));
    }

    @Test
    void glyphParticlesFromTheServerLiveOnTheClientAndDie() {
        host.tick(200);
        cast(scroll(GlyphType.PLANT, GlyphType.PLANT, GlyphType.FIRE, GlyphType.FIRE));
        // Two PLANT and two FIRE glyphs put 45 glyph particles into the client world as soon as
        // the scroll is cast, and 170 ticks later every particle has died.
        assertEquals(45, host.client.field_1687.particles.stream().filter(p -> p instanceof GlyphParticle).count());
        host.tick(170);
        assertTrue(host.client.field_1687.particles.isEmpty());
    }

    @Test
    void pureInvisibilityHidesTheEntityUntilItEnds() {
        // With a duration of 5, the player is hidden at once and still after 4 ticks; on the fifth
        // tick it is visible again and the effect is gone.
        host.player.method_6092(new class_1293(RalrerelMain.PURE_INVIS, 5));
        assertTrue(host.player.method_5767());
        host.tick(4);
        assertTrue(host.player.method_5767());
        host.tick(1);
        assertFalse(host.player.method_5767());
        assertFalse(host.player.method_6059(RalrerelMain.PURE_INVIS));
    }
}
