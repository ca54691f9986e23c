/*
 * Casts one scroll per test through the inherited helpers, then advances the host world tick by
 * tick to check what the spell does. For delayed spells, each test asserts that the effect is
 * absent one tick before it is due and present on the due tick, which pins the exact delay.
 * Results are read back as block counts, the host player's velocity, effects and invisibility, and
 * the explosions and sounds the host world and client record.
 */
package ralrerel.homak.silly.ralrerel;

import ralrerel.homak.silly.ralrerel.common.glyph.GlyphEffectRegistry;
import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1927;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_3417;

import static ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType.*;
import static org.junit.jupiter.api.Assertions.*;

/** What each spell does to the world over the ticks after the cast. */
class SpellsTest extends GlyphTestBase {
    @Test
    void illuminationGivesNightVisionAndMakesOthersGlow() {
        // An anonymous subclass placed at 10, 64, 10 serves as another living entity near the
        // caster.
        class_1309 other = new class_1309(host.world) { };
        other.method_5814(10, 64, 10);
        host.world.method_8649(other);
        cast(scroll(LIGHT));
        // The caster gets a 400-tick field_5925 effect; only the other entity gets field_5912.
        assertEquals(400, host.player.method_6112(class_1294.field_5925).method_5584());
        assertTrue(other.method_6059(class_1294.field_5912));
        assertFalse(host.player.method_6059(class_1294.field_5912));
    }

    @Test
    void overgrowthBoneMealsTheGroundAfterThreeTicks() {
        cast(scroll(PLANT));
        // Nothing grows through tick 2. On tick 3, exactly 625 field_10479 blocks appear, a 25 by
        // 25 area's worth.
        host.tick(2);
        assertEquals(0, count(class_2246.field_10479));
        host.tick(1);
        assertEquals(25 * 25, count(class_2246.field_10479));
    }

    @Test
    void emberSetsFireAroundAndGivesFireResistance() {
        cast(scroll(FIRE));
        assertTrue(host.player.method_6059(class_1294.field_5918));
        // Only a lower bound of more than five fire blocks is checked after 25 ticks.
        host.tick(25);
        assertTrue(count(class_2246.field_10036) > 5);
    }

    @Test
    void launchPushesThePlayerAlongItsLookForTwentyTicks() {
        // With the angle at -90, the push lands entirely on x as exactly 1.0. Zeroing velocity
        // between checks shows the push is reapplied on ticks 1 to 20 and no longer on tick 21.
        host.player.method_36456(-90);
        cast(scroll(PLANT, ICE));
        host.tick(1);
        assertEquals(1.0, host.player.method_18798().field_1352, 1e-9);
        host.player.method_18799(class_243.field_1353);
        host.tick(19);
        assertEquals(1.0, host.player.method_18798().field_1352, 1e-9);
        host.player.method_18799(class_243.field_1353);
        host.tick(1);
        assertEquals(class_243.field_1353, host.player.method_18798());
    }

    @Test
    void thermalCombustionExplodesWhereItWasCastFiftyTicksLater() {
        cast(scroll(FIRE, ICE));
        // The player moves to 20, 64, 20 after casting, yet the explosion on tick 50 must still
        // come. Its field_9195 must be 0.5 and its field_9190 3.5.
        host.place(20, 64, 20);
        host.tick(49);
        assertTrue(host.world.explosions.isEmpty());
        host.tick(1);
        class_1927 explosion = host.world.explosions.getFirst();
        assertEquals(0.5, explosion.field_9195());
        assertEquals(3.5f, explosion.field_9190());
    }

    @Test
    void fleeingOpportunityTurnsThePlayerPurelyInvisibleAfterTenTicks() {
        cast(scroll(ICE, LIGHT, ICE, LIGHT));
        host.tick(9);
        assertFalse(host.player.method_5767());
        host.tick(1);
        // On tick 10, the mod's PURE_INVIS effect starts with 200 ticks, and method_5767 turns
        // true only then.
        assertEquals(200, host.player.method_6112(RalrerelMain.PURE_INVIS).method_5584());
        assertTrue(host.player.method_5767());
    }

    @Test
    void ascensionLiftsThePlayerThenSlowsItsFall() {
        cast(scroll(LIGHT, ICE, FIRE));
        host.tick(16);
        // After 16 ticks, velocity is exactly (0, 1, 0). field_5906 is still absent after tick 24
        // and appears on tick 25.
        assertEquals(new class_243(0, 1, 0).toString(), host.player.method_18798().toString());
        host.tick(8);
        assertFalse(host.player.method_6059(class_1294.field_5906));
        host.tick(1);
        assertTrue(host.player.method_6059(class_1294.field_5906));
    }

    @Test
    void naturesStrengthGivesStrength() {
        cast(scroll(PLANT, FIRE, PLANT, FIRE));
        assertEquals(400, host.player.method_6112(class_1294.field_5910).method_5584());
    }

    @Test
    void icefulRaiseBuildsAnIcePillarAndLaunchesThoseOnIt() {
        cast(scroll(ICE, ICE));
        host.tick(21);
        // None of the three block kinds exists through tick 21. On tick 22 the player gets an
        // upward speed of 1.15, and 20 ticks later the built blocks are checked with lower bounds
        // only.
        assertEquals(0, count(class_2246.field_10295) + count(class_2246.field_10225) + count(class_2246.field_10384));
        host.tick(1);
        assertEquals(1.15, host.player.method_18798().field_1351, 1e-9);
        host.tick(20);
        assertTrue(count(class_2246.field_10384) > 10 && count(class_2246.field_10295) > 50);
    }

    @Test
    void flashReachesTheClientsInRangeAfterFiveSeconds() {
        cast(scroll(LIGHT, LIGHT, LIGHT, LIGHT));
        host.tick(99);
        // The sound reaches the client world on tick 100, five seconds at 20 ticks a second, and
        // not on tick 99.
        assertFalse(host.client.field_1687.sounds.contains(class_3417.field_15081));
        host.tick(1);
        assertTrue(host.client.field_1687.sounds.contains(class_3417.field_15081));
    }

    @Test
    void shockwaveReplacesRegenerationUnderTheSameGlyphs() {
        // Looking up LIGHT, ICE, ICE, FIRE must give the name Shockwave.
        assertEquals("Shockwave", GlyphEffectRegistry.getComboName(List.of(LIGHT, ICE, ICE, FIRE)));
    }
}
