/*
 * Reads and writes a fixed four-slot glyph layout on an item stack as a list of name strings under
 * NBT_KEY. writeGlyphs stores exactly SIZE entries, with "NONE" for empty slots. readGlyphs
 * returns SIZE entries, using null for any slot it cannot turn into a GlyphType.
 */
package ralrerel.homak.silly.ralrerel.common.util;

import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

public final class GlyphNbt {
	private GlyphNbt() {}
	
	public static final String NBT_KEY = "ralrerel:glyphs";
	public static final int SIZE = 4;
	
	public static List<GlyphType> readGlyphs(class_1799 stack) {
		List<GlyphType> list = new ArrayList<>(SIZE);
		// When method_7985 is false or the key is absent, four null slots are returned, so callers
		// can always index 0 to 3.
		if (!stack.method_7985()) {
			for (int i = 0; i < SIZE; i++) list.add(null);
			return list;
		}
		
		class_2487 nbt = stack.method_7948();
		if (!nbt.method_10545(NBT_KEY)) {
			for (int i = 0; i < SIZE; i++) list.add(null);
			return list;
		}
		
		// A list of NBT strings, matching what writeGlyphs stores.
		class_2499 nbtList = nbt.method_10554(NBT_KEY, class_2520.field_33258);
		for (int i = 0; i < SIZE; i++) {
			if (i < nbtList.size()) {
				String glyphName = nbtList.method_10608(i);
				// "NONE", empty strings and unknown names all read as null; names are upper-cased
				// first, so "fire" reads as FIRE, and entries past the fourth are ignored.
				if (glyphName.equals("NONE") || glyphName.isEmpty()) list.add(null);
				else {
					try {
						GlyphType g = GlyphType.valueOf(glyphName.toUpperCase(Locale.ROOT));
						list.add(g);
					} catch (Exception e) {
						list.add(null); // Slot tolerance in case of an invalid enum
					}
				}
			} else {
				list.add(null);
			}
		}
		return list;
	}
	
	public static void writeGlyphs(class_1799 stack, List<GlyphType> glyphs) {
		class_2499 list = new class_2499();
		for (int i = 0; i < SIZE; i++) {
			// Lists shorter than SIZE are padded with "NONE" and longer ones are cut to four, so
			// readGlyphs sees the same slot positions.
			GlyphType g = i < glyphs.size() ? glyphs.get(i) : null;
			list.add(class_2519.method_23256(g == null ? "NONE" : g.name()));
		}
		stack.method_7948().method_10566(NBT_KEY, list);
	}
}
