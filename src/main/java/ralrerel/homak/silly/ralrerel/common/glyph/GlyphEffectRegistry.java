/*
 * Maps glyph sets to effect callbacks held in static maps: one base effect per glyph type, plus
 * combo effects and display names keyed by an order-free string built from the glyphs. Each lookup
 * rebuilds that key and tries an exact hit. The tolerant variants then scan every combo for the
 * nearest one within MAX_TOLERANCE edits of the name-sorted input. Combos must be registered
 * before lookups can find them.
 */
package ralrerel.homak.silly.ralrerel.common.glyph;

import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class GlyphEffectRegistry {
	public static class EffectContext {
		public final class_1937 world; public final class_1657 player; public final class_1799 stack; public final class_243 pos;
		public EffectContext(class_1937 world, class_1657 player, class_1799 stack, class_243 pos) {
			this.world=world; this.player=player; this.stack=stack; this.pos=pos;
		}
	}
	
	public static final Map<GlyphType, BiConsumer<EffectContext, Void>> BASES = new EnumMap<>(GlyphType.class);
	private static final Map<String, BiConsumer<EffectContext, Void>> COMBOS = new HashMap<>();
	/**
	 * With 1, an input with one glyph added, removed or swapped relative to a combo still matches
	 * it.
	 */
	private static final int MAX_TOLERANCE = 1; // Maximum glyph difference for pattern matching
	private static final Map<String, String> COMBO_NAMES = new HashMap<>();
	
	public static void registerBase(GlyphType g, BiConsumer<EffectContext, Void> effect) {
		BASES.put(g, effect);
	}
	
	public static void registerCombo(List<GlyphType> glyphs, BiConsumer<EffectContext, Void> effect) {
		String key = keyFrom(glyphs);
		// Registering the same glyph set again, in any order, replaces the earlier effect and name
		// under the shared key.
		COMBOS.put(key, effect);
		COMBO_NAMES.put(key, getComboName(glyphs));
	}
	
	public static void registerComboWithName(List<GlyphType> glyphs, String name, BiConsumer<EffectContext, Void> effect) {
		String key = keyFrom(glyphs);
		COMBOS.put(key, effect);
		COMBO_NAMES.put(key, name);
	}
	
	private static String keyFrom(List<GlyphType> glyphs) {
		// Nulls are dropped and names sorted, so order and empty slots don't matter: [FIRE, null,
		// ICE] and [ICE, FIRE] both give "FIRE|ICE", and an all-null list gives the empty key.
		List<String> names = new ArrayList<>();
		for (GlyphType g : glyphs) if (g != null) names.add(g.name());
		Collections.sort(names);
		return String.join("|", names);
	}
	
	public static String getComboName(List<GlyphType> glyphs) {
		String key = keyFrom(glyphs);
		return COMBO_NAMES.get(key);
	}
	
	public static Optional<BiConsumer<EffectContext, Void>> resolve(List<GlyphType> glyphs) {
		String key = keyFrom(glyphs);
		// Exact lookup only; the Optional is empty when no combo has this key.
		return Optional.ofNullable(COMBOS.get(key));
	}
	
	// Pattern matching with tolerance
	public static Optional<BiConsumer<EffectContext, Void>> resolveWithTolerance(List<GlyphType> glyphs) {
		// First try exact match
		String exactKey = keyFrom(glyphs);
		if (COMBOS.containsKey(exactKey)) {
			return Optional.of(COMBOS.get(exactKey));
		}
		
		// Try pattern matching with tolerance
		var result = findBestPatternMatch(glyphs);
		return result != null ? Optional.of(result.effect) : Optional.empty();
	}
	
	// Get best effect with pattern match info
	public static PatternMatchResult resolveWithToleranceAndName(List<GlyphType> glyphs) {
		// First try exact match
		String exactKey = keyFrom(glyphs);
		if (COMBOS.containsKey(exactKey)) {
			String name = COMBO_NAMES.get(exactKey);
			// Exact hits report isPatternMatch as false, and the name is null if none was stored
			// for the key.
			return new PatternMatchResult(COMBOS.get(exactKey), name, false);
		}
		
		return findBestPatternMatch(glyphs);
	}
	
	public static class PatternMatchResult {
		public final BiConsumer<EffectContext, Void> effect;
		public final String name;
		public final boolean isPatternMatch;
		
		public PatternMatchResult(BiConsumer<EffectContext, Void> effect, String name, boolean isPatternMatch) {
			this.effect = effect;
			this.name = name;
			this.isPatternMatch = isPatternMatch;
		}
	}
	
	// Finds the best matching combo recipe based on glyph similarity
	private static PatternMatchResult findBestPatternMatch(List<GlyphType> inputGlyphs) {
		// Filter out nulls and sort input
		List<GlyphType> filteredInput = inputGlyphs.stream()
				.filter(Objects::nonNull)
				.sorted(Comparator.comparing(Enum::name))
				.toList();
		
		// An input of only nulls returns no match instead of being scored against small combos.
		if (filteredInput.isEmpty()) return null;
		
		String bestMatchKey = null;
		int bestMatchScore = Integer.MAX_VALUE;
		BiConsumer<EffectContext, Void> bestMatchEffect = null;
		
		// Check each registered combo for similarity
		for (var entry : COMBOS.entrySet()) {
			String comboKey = entry.getKey();
			// Keys hold sorted names, so the parsed list lines up with the input, which is sorted
			// the same way.
			List<GlyphType> comboGlyphs = parseGlyphKey(comboKey);
			
			// Example: input [FIRE] against combo FIRE|ICE needs one insertion, giving distance 1,
			// so it matches; against ICE|PLANT it needs a swap and an insertion, giving 2, so it
			// is rejected.
			int distance = calculateGlyphDistance(filteredInput, comboGlyphs);
			
			// Check if this match is within tolerance and better than current best
			if (distance <= MAX_TOLERANCE && distance < bestMatchScore) {
				bestMatchScore = distance;
				bestMatchKey = comboKey;
				bestMatchEffect = entry.getValue();
			}
		}
		
		// Return the best match found
		if (bestMatchKey != null) {
			String name = COMBO_NAMES.get(bestMatchKey);
			return new PatternMatchResult(bestMatchEffect, name, true);
		}
		
		return null;
	}
	
	// Calculates the "distance" between two glyph combinations
	private static int calculateGlyphDistance(List<GlyphType> input, List<GlyphType> target) {
		// dp[i][j] holds the fewest insertions, deletions or substitutions that turn the first i
		// input glyphs into the first j target glyphs.
		int[][] dp = new int[input.size() + 1][target.size() + 1];
		// General Levenshtein distance algorithm
		for (int i = 0; i <= input.size(); i++) {
			for (int j = 0; j <= target.size(); j++) {
				// Row and column zero are the cost of building from, or deleting down to, an empty
				// list.
				if (i == 0) {
					dp[i][j] = j;
				} else if (j == 0) {
					dp[i][j] = i;
				} else {
					int cost = input.get(i-1).equals(target.get(j-1)) ? 0 : 1;
					dp[i][j] = Math.min(Math.min(
							dp[i-1][j] + 1,
							dp[i][j-1] + 1),
							dp[i-1][j-1] + cost);
				}
			}
		}
		
		return dp[input.size()][target.size()];
	}
	
	// Parses a combo key back into a list of GlyphTypes
	private static List<GlyphType> parseGlyphKey(String key) {
		// Names that are not GlyphType constants are dropped; the empty key splits into one empty
		// name, so it parses to an empty list.
		return Arrays.stream(key.split("\\|"))
				.map(name -> {
					try {
						return GlyphType.valueOf(name);
					} catch (IllegalArgumentException e) {
						return null;
					}
				})
				.filter(Objects::nonNull)
				.toList();
	}
	
	public static Optional<BiConsumer<EffectContext, Void>> baseFor(GlyphType g) {
		return Optional.ofNullable(BASES.get(g));
	}
	
	public static String getSingleGlyphName(GlyphType glyph) {
		// This covers all four constants, so no default is needed; a null glyph makes the switch
		// throw NullPointerException.
		return switch (glyph) {
			case LIGHT -> "Illumination";
			case ICE -> "Frost Cover";
			case PLANT -> "Overgrowth";
			case FIRE -> "Ember";
		};
	}
}
