/*
 * Casts the glyph list stored on a scroll and shows it in the item name and tooltip. method_7836
 * acts only where field_9236 is false: it reads the glyphs and tries an exact combination first.
 * If that fails, it tries a base effect when exactly one glyph is set, or a tolerant pattern match
 * when two or more are set. It applies the first hit, sets a cooldown and spends one scroll.
 * getSpellInfo repeats the same lookup order for display, getCooldownForGlyphs turns the result
 * into ticks, and a pattern match costs 1.5 times the cooldown and adds two status effects to the
 * caster.
 */
package ralrerel.homak.silly.ralrerel.custom.item;

import ralrerel.homak.silly.ralrerel.common.glyph.GlyphEffectRegistry;
import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;
import ralrerel.homak.silly.ralrerel.common.util.GlyphNbt;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class GlyphScrollItem extends class_1792 {

    public GlyphScrollItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // On the side where field_9236 is set the stack is only returned through method_22430, so
        // effects, cooldown and stack changes happen once, on the other side.
        if (world.field_9236) return class_1271.method_22430(stack);

        List<GlyphType> glyphs = GlyphNbt.readGlyphs(stack);
        // The full list, nulls included, still goes to the registry calls; the filtered list only
        // decides emptiness and the single-glyph case.
        List<GlyphType> nonNullGlyphs = glyphs.stream().filter(Objects::nonNull).toList();

        // A scroll with no set glyphs is not used up.
        if (nonNullGlyphs.isEmpty()) {
            return class_1271.method_22430(stack);
        }

        // One context, holding the caster position from method_19538, is shared by whichever
        // branch applies an effect.
        GlyphEffectRegistry.EffectContext ctx = new GlyphEffectRegistry.EffectContext(world, user, stack, user.method_19538());
        boolean effectApplied = false;
        boolean wasPatternMatch = false;
        boolean wasSingleGlyph = false;
        String effectName = null;
        int cooldownTicks = 0;

        // 1. Try exact combination match
        Optional<BiConsumer<GlyphEffectRegistry.EffectContext, Void>> exactComboEffect = GlyphEffectRegistry.resolve(glyphs);
        if (exactComboEffect.isPresent()) {
            exactComboEffect.get().accept(ctx, null);
            effectApplied = true;
            effectName = GlyphEffectRegistry.getComboName(glyphs);
            // Exact combinations use the base cooldown, looked up by the name getSpellInfo finds.
            cooldownTicks = getCooldownForGlyphs(glyphs, false);
        }
        // 2. Try base effect for a single glyph
        else if (nonNullGlyphs.size() == 1) {
            // Reached only when no exact combination matched. A single glyph with no base effect
            // ends here and does not fall through to pattern matching.
            GlyphType single = nonNullGlyphs.get(0);
            Optional<BiConsumer<GlyphEffectRegistry.EffectContext, Void>> singleEffect = GlyphEffectRegistry.baseFor(single);
            if (singleEffect.isPresent()) {
                singleEffect.get().accept(ctx, null);
                effectApplied = true;
                wasSingleGlyph = true;
                effectName = GlyphEffectRegistry.getSingleGlyphName(single);
                // Passes true, so the cooldown comes from the per-glyph table, for example 160
                // ticks for FIRE.
                cooldownTicks = getCooldownForGlyphs(glyphs, true);
            }
        }
        // 3. Try pattern matching with tolerance and get name
        else {
            // Reached with two or more set glyphs, since empty lists returned earlier and a single
            // glyph took the branch above; a null result means no spell.
            var patternResult = GlyphEffectRegistry.resolveWithToleranceAndName(glyphs);
            if (patternResult != null) {
                patternResult.effect.accept(ctx, null);
                effectApplied = true;
                wasPatternMatch = true;
                effectName = patternResult.name;
                cooldownTicks = (int) (getCooldownForGlyphs(glyphs, false) * 1.5f); // Imperfect spells get a longer cooldown
            }
        }

        if (effectApplied) {

            if (wasPatternMatch) {
                // Both status effects last 6 * 50 = 300 ticks at amplifier 0 and, like the message
                // below, are applied only for tolerant matches.
                user.method_6092(new class_1293(class_1294.field_5901, 6 * 50, 0));
                user.method_6092(new class_1293(class_1294.field_5911, 6 * 50, 0));
                user.method_7353(class_2561.method_43470("Close enough!").method_27692(class_124.field_1054), true);
            }
            // A zero cooldown, which getCooldownForGlyphs returns when it finds no spell, sets
            // nothing; players for whom method_7337 is true are also skipped.
            if (cooldownTicks > 0 && !user.method_7337()) {
                user.method_7357().method_7906(this, cooldownTicks);
            }
            // One scroll is spent only when an effect ran; failed casts keep the stack and return
            // method_22430.
            stack.method_7934(1);
            return class_1271.method_22427(stack);
        }

        return class_1271.method_22430(stack);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // The suffix is added only when the stack has a tag and getSpellInfo finds a spell;
        // otherwise the plain name is returned.
        class_2487 nbt = stack.method_7969();
        if (nbt != null) {
            List<GlyphType> glyphs = GlyphNbt.readGlyphs(stack);
            SpellInfo spellInfo = getSpellInfo(glyphs);

            if (spellInfo != null) {
                // A pattern match adds a question mark, as in "Glyph Scroll (Flash?)", while an
                // exact match shows "Glyph Scroll (Flash)".
                if (spellInfo.isPatternMatch) {
                    return class_2561.method_30163("Glyph Scroll").method_27661().method_27692(class_124.field_1076).method_10852(class_2561.method_30163(" (" + spellInfo.name + "?)").method_27661().method_27692(class_124.field_1054));
                } else {
                    return class_2561.method_30163("Glyph Scroll").method_27661().method_27692(class_124.field_1076).method_10852(class_2561.method_30163(" (" + spellInfo.name + ")").method_27661().method_27692(class_124.field_1065));
                }
            }
        }
        return class_2561.method_30163("Glyph Scroll").method_27661().method_27692(class_124.field_1076);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_2487 nbt = stack.method_7969();
        // The list is only shown when the "ralrerel:glyphs" key exists. The name above needs
        // only some tag.
        if (nbt != null && nbt.method_10545(GlyphNbt.NBT_KEY)) {
            List<GlyphType> glyphs = GlyphNbt.readGlyphs(stack);

            // Add clean glyph list at top
            tooltip.add(class_2561.method_30163("Glyphs:"));
            for (int i = 0; i < glyphs.size(); i++) {
                if (glyphs.get(i) != null) {
                    // Glyphs other than the four listed below keep the field_1068 color; null
                    // positions get no line.
                    class_124 color = class_124.field_1068;

                    if (glyphs.get(i) == GlyphType.LIGHT) color = class_124.field_1054;
                    if (glyphs.get(i) == GlyphType.ICE) color = class_124.field_1075;
                    if (glyphs.get(i) == GlyphType.PLANT) color = class_124.field_1060;
                    if (glyphs.get(i) == GlyphType.FIRE) color = class_124.field_1061;

                    tooltip.add(class_2561.method_30163("  " + glyphs.get(i).getName()).method_27661().method_27692(color));
                }
            }


            // Get spell information
            SpellInfo spellInfo = getSpellInfo(glyphs);
            // Any scroll with exactly one set glyph is treated as single here, so the per-glyph
            // table is used; for example, ICE shows 300 / 20 = 15s.
            int cooldown = getCooldownForGlyphs(glyphs, glyphs.stream().filter(Objects::nonNull).count() == 1);

            if (spellInfo != null) {
                tooltip.add(class_2561.method_30163(""));
                if (spellInfo.isPatternMatch) {
                    // Show pattern-matched spell with a question mark and a warning
                    tooltip.add(class_2561.method_30163("Spell: " + spellInfo.name + "?").method_27661().method_27692(class_124.field_1054));
                    // The cast sets 1.5 times the cooldown. Integer division: 450 ticks shows as
                    // 22s, and any part of a second is dropped.
                    tooltip.add(class_2561.method_30163("Cooldown: " + (int) (cooldown * 1.5f) / 20 + "s").method_27661().method_27692(class_124.field_1080));
                    tooltip.add(class_2561.method_30163("Imperfect spell - reduced effect/debuffs").method_27661().method_27692(class_124.field_1061));
                } else {
                    // Show exact matched spell
                    tooltip.add(class_2561.method_30163("Spell: " + spellInfo.name).method_27661().method_27692(class_124.field_1065));
                    // Whole seconds by integer division: 160 ticks shows as 8s, and 80 as 4s.
                    tooltip.add(class_2561.method_30163("Cooldown: " + cooldown / 20 + "s").method_27661().method_27692(class_124.field_1080));
                }
            } else {
                // No recognized spell
                tooltip.add(class_2561.method_30163(""));
                // Also shown for a tagged scroll with no set glyphs, since getSpellInfo returns
                // null for it.
                tooltip.add(class_2561.method_30163("No recognized spell").method_27661().method_27692(class_124.field_1063));
            }
        }
        // Base tooltip lines follow the glyph lines.
        super.method_7851(stack, world, tooltip, context);
    }

    // Helper class to hold spell information
    private static class SpellInfo {
        /**
         * Display name of the matched spell, as given by the registry.
         */
        public final String name;
        /**
         * True only for tolerant pattern matches, which drive the question mark and the warning
         * lines.
         */
        public final boolean isPatternMatch;

        public SpellInfo(String name, boolean isPatternMatch) {
            this.name = name;
            this.isPatternMatch = isPatternMatch;
        }
    }

    /**
     * Follows the order of method_7836 but by name: exact combination through getComboName, then
     * the single-glyph name, then the tolerant pattern. Null means nothing matched or no glyph is
     * set.
     */
    private SpellInfo getSpellInfo(List<GlyphType> glyphs) {
        List<GlyphType> nonNullGlyphs = glyphs.stream().filter(Objects::nonNull).toList();

        if (nonNullGlyphs.isEmpty()) {
            return null;
        }

        // 1. Try exact combination match
        String exactName = GlyphEffectRegistry.getComboName(glyphs);
        if (exactName != null) {
            return new SpellInfo(exactName, false);
        }

        // 2. Try base effect for a single glyph
        if (nonNullGlyphs.size() == 1) {
            String singleName = GlyphEffectRegistry.getSingleGlyphName(nonNullGlyphs.get(0));
            // With one set glyph the pattern step is never tried.
            return new SpellInfo(singleName, false);
        }

        // 3. Try pattern matching with tolerance
        var patternResult = GlyphEffectRegistry.resolveWithToleranceAndName(glyphs);
        if (patternResult != null) {
            return new SpellInfo(patternResult.name, true);
        }

        return null;
    }

    /**
     * With isSingleGlyph true, exactly one glyph must be set, since getFirst on an empty list
     * throws. Otherwise the cooldown follows the spell name from getSpellInfo, tolerant names
     * included, so a pattern-matched "Shockwave" gives 400 here and 600 after method_7836 scales
     * it by 1.5.
     */
    private int getCooldownForGlyphs(List<GlyphType> glyphs, boolean isSingleGlyph) {
        List<GlyphType> nonNullGlyphs = glyphs.stream().filter(Objects::nonNull).toList();

        if (isSingleGlyph) {
            GlyphType single = nonNullGlyphs.getFirst();
            // Names FIRE, LIGHT, ICE and PLANT with no default branch.
            return switch (single) {
                case FIRE -> 160; // 8 seconds
                case LIGHT -> 100; // 5 seconds
                case ICE -> 300; // 15 seconds
                case PLANT -> 240; // 12 seconds
            };
        }

        // Check for exact matches and assign specific cooldowns
        SpellInfo spellInfo = getSpellInfo(glyphs);
        if (spellInfo != null) {
            return switch (spellInfo.name) {
                case "Flash" -> 600; // 30 seconds
                case "Shockwave" -> 400; // 20 seconds
                case "Fleeing Opportunity" -> 400; // 20 seconds
                case "Nature's Strength" -> 300; // 15 seconds
                case "Thermal Combustion" -> 300; // 15 seconds
                case "Iceful Raise" -> 160; // 8 seconds
                case "Ascension" -> 200; // 10 seconds
                // Any other recognized name, such as a single-glyph name reaching this switch,
                // gets 80 ticks.
                default -> 80; // 4 seconds
            };
        }

        // Zero when getSpellInfo finds nothing; the tooltip never prints it, because it shows "No
        // recognized spell" in that case.
        return 0;
    }
}
