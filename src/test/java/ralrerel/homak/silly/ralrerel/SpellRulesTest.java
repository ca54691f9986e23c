/*
 * Checks the rules that turn a scroll's glyph slots into a spell, and how the scroll item behaves
 * on them. Registry lookups are called directly through the glyphs and closest helpers. The
 * casting, naming and tooltip tests build and cast scroll stacks with the inherited helpers, then
 * read back the host player's cooldowns, messages and effects. The NBT test writes glyphs through
 * a scroll and then overwrites the list by hand to see how malformed entries read back. The locale
 * test changes the JVM default locale and restores it in a finally block, so later tests run under
 * the original one.
 */
package ralrerel.homak.silly.ralrerel;

import ralrerel.homak.silly.ralrerel.common.glyph.GlyphEffectRegistry;
import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;
import ralrerel.homak.silly.ralrerel.common.registry.RalrerelItems;
import ralrerel.homak.silly.ralrerel.common.util.GlyphNbt;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_2583;

import static ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType.*;
import static org.junit.jupiter.api.Assertions.*;

/** The lookup, casting, naming and NBT rules that the scroll rests on. */
class SpellRulesTest extends GlyphTestBase {
    /**
     * Arrays.asList keeps null entries, which the tests use as empty slots.
     */
    static List<GlyphType> glyphs(GlyphType... glyphs) {
        return Arrays.asList(glyphs);
    }

    /**
     * Turns a tolerant lookup into a string for short asserts: null when nothing matched,
     * otherwise the spell name with a trailing ? when the match is only a pattern match. For
     * example, ICE, ICE, ICE gives "Iceful Raise?".
     */
    static String closest(GlyphType... glyphs) {
        GlyphEffectRegistry.PatternMatchResult match = GlyphEffectRegistry.resolveWithToleranceAndName(glyphs(glyphs));
        return match == null ? null : match.name + (match.isPatternMatch ? "?" : "");
    }

    @Test
    void lookupIgnoresSlotOrderAndToleratesOneGlyph() {
        // Slot order and nulls must not matter: FIRE, null, ICE, null has to give the very same
        // effect instance as ICE, FIRE.
        assertSame(GlyphEffectRegistry.resolve(glyphs(FIRE, null, ICE, null)).orElseThrow(),
                GlyphEffectRegistry.resolve(glyphs(ICE, FIRE)).orElseThrow());
        // A lone ICE is no combo, yet baseFor still finds an effect for it.
        assertTrue(GlyphEffectRegistry.resolve(glyphs(ICE)).isEmpty());
        assertTrue(GlyphEffectRegistry.baseFor(ICE).isPresent());
        // An exact combo comes out of the tolerant lookup without the ? mark, even with a leading
        // null.
        assertEquals("Thermal Combustion", closest(null, FIRE, ICE));
        assertEquals("Iceful Raise?", closest(ICE, ICE, ICE));
        // Compared by glyph counts with PLANT, FIRE, PLANT, FIRE (the Nature's Strength scroll in
        // SpellsTest), the first pattern lacks one FIRE and the second has LIGHT in place of a
        // PLANT. Both still resolve as a close match.
        assertEquals("Nature's Strength?", closest(FIRE, PLANT, PLANT));
        assertEquals("Nature's Strength?", closest(FIRE, FIRE, PLANT, LIGHT));
        // A pattern too far from every combo, or an all-empty one, gives null.
        // resolveWithTolerance must agree with the named variant on the far case.
        assertNull(closest(LIGHT, PLANT, PLANT, PLANT));
        assertNull(closest(null, null));
        assertTrue(GlyphEffectRegistry.resolveWithTolerance(glyphs(LIGHT, PLANT, PLANT, PLANT)).isEmpty());
    }

    @Test
    void anExactComboIsUsedUpWithItsNamedCooldown() {
        class_1799 scroll = scroll(PLANT, ICE);
        assertEquals(class_1269.field_5812, cast(scroll).method_5467());
        assertTrue(scroll.method_7960());
        // An exact cast sets an 80-tick cooldown on the scroll item and sends no chat message.
        assertEquals(80, host.player.method_7357().remainingTicks(RalrerelItems.GLYPH_SCROLL));
        assertTrue(host.player.messages.isEmpty());
    }

    @Test
    void aCloseComboCastsWithDebuffsAndALongerCooldown() {
        class_1799 scroll = scroll(ICE, ICE, ICE);
        cast(scroll);
        assertTrue(scroll.method_7960());
        // 240 ticks is the "Cooldown: 12s" the tooltip shows for this scroll, at 20 ticks a
        // second. The close cast also says "Close enough!" and adds two 300-tick effects.
        assertEquals(240, host.player.method_7357().remainingTicks(RalrerelItems.GLYPH_SCROLL));
        assertEquals("Close enough!", host.player.messages.getFirst().getString());
        assertEquals(300, host.player.method_6112(class_1294.field_5901).method_5584());
        assertEquals(300, host.player.method_6112(class_1294.field_5911).method_5584());
    }

    @Test
    void blankUnmatchedOrClientSideScrollsDoNothing() {
        // Both a blank scroll and one whose glyphs match nothing return field_5811 rather than the
        // field_5812 of a real cast, and keep their count of 1.
        for (class_1799 scroll : List.of(new class_1799(RalrerelItems.GLYPH_SCROLL), scroll(LIGHT, PLANT, PLANT, PLANT))) {
            assertEquals(class_1269.field_5811, cast(scroll).method_5467());
            assertEquals(1, scroll.method_7947());
        }
        class_1799 scroll = scroll(LIGHT);
        // Used on the client world, the item returns the same field_5811 result. The client player
        // gets no field_5925 effect, and the server player's cooldown stays at 0.
        host.client.field_1724.method_31548().method_5447(0, scroll);
        assertEquals(class_1269.field_5811, scroll.method_7909().method_7836(host.client.field_1687, host.client.field_1724, class_1268.field_5808).method_5467());
        assertFalse(host.client.field_1724.method_6059(class_1294.field_5925));
        assertEquals(0, host.player.method_7357().remainingTicks(RalrerelItems.GLYPH_SCROLL));
    }

    @Test
    void nameAndTooltipMarkCloseAndUnknownSpells() {
        class_1799 close = scroll(ICE, ICE, ICE);
        class_2561 name = close.method_7909().method_7864(close);
        assertEquals("Glyph Scroll (Iceful Raise?)", name.getString());
        // The name's first sibling must carry exactly the style built from field_1054, which marks
        // the close match.
        assertEquals(new class_2583(class_124.field_1054), ((net.minecraft.class_5250) name).method_10855().getFirst().method_10866());
        // Tooltip order: one indented line per glyph, a blank line, the spell, the cooldown in
        // seconds, and the imperfect-spell warning only for a close match.
        assertEquals(List.of("Glyphs:", "  Ice", "  Ice", "  Ice", "", "Spell: Iceful Raise?", "Cooldown: 12s",
                "Imperfect spell - reduced effect/debuffs"), tooltip(close));

        class_1799 unknown = scroll(LIGHT, PLANT, PLANT, PLANT);
        // An unmatched scroll keeps the plain name and shows "No recognized spell"; a blank scroll
        // gives no tooltip lines at all.
        assertEquals("Glyph Scroll", unknown.method_7909().method_7864(unknown).getString());
        assertEquals(List.of("Glyphs:", "  Light", "  Plant", "  Plant", "  Plant", "", "No recognized spell"), tooltip(unknown));
        assertTrue(tooltip(new class_1799(RalrerelItems.GLYPH_SCROLL)).isEmpty());
    }

    private List<String> tooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        // Passes null as the last argument, so the item's tooltip code has to run without it.
        stack.method_7909().method_7851(stack, host.world, lines, null);
        return lines.stream().map(class_2561::getString).toList();
    }

    @Test
    void glyphNbtKeepsFourEntries() {
        class_1799 stack = scroll(FIRE, null, ICE, LIGHT, PLANT);
        // 8 is the NBT string tag type, so only string entries are listed.
        class_2499 list = stack.method_7948().method_10554(GlyphNbt.NBT_KEY, 8);
        // Five glyphs in, four stored: the fifth is dropped and the null slot is written as NONE.
        assertEquals(List.of("FIRE", "NONE", "ICE", "LIGHT"), list.stream().map(e -> ((class_2519) e).method_10714()).toList());
        assertEquals(glyphs(FIRE, null, ICE, LIGHT), GlyphNbt.readGlyphs(stack));

        class_2499 odd = new class_2499();
        // A lower-case fire still reads as FIRE, while the unknown and empty names read as null.
        // The missing fourth entry is padded with null, so the result keeps four slots.
        for (String name : List.of("fire", "WATER", "")) odd.add(class_2519.method_23256(name));
        stack.method_7948().method_10566(GlyphNbt.NBT_KEY, odd);
        assertEquals(glyphs(FIRE, null, null, null), GlyphNbt.readGlyphs(stack));
        // A scroll with no glyph tag reads as four nulls, not as an empty list.
        assertEquals(glyphs(null, null, null, null), GlyphNbt.readGlyphs(new class_1799(RalrerelItems.GLYPH_SCROLL)));
    }

    @Test
    void glyphTypesLoadUnderATurkishLocale() throws Exception {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("tr"));
        // The parent is the platform loader, so GlyphType is loaded and initialised afresh from
        // its own code source instead of reusing the copy already loaded. It must still yield 4
        // constants.
        try (URLClassLoader fresh = new URLClassLoader(new URL[]{GlyphType.class.getProtectionDomain().getCodeSource().getLocation()},
                ClassLoader.getPlatformClassLoader())) {
            assertEquals(4, Class.forName(GlyphType.class.getName(), true, fresh).getEnumConstants().length);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
