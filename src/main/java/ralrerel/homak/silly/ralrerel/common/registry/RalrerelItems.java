/*
 * Registers two items and one block under the "ralrerel" namespace as static fields, so
 * registration runs when the class is first initialized. registerBlock also registers a class_1747
 * that wraps the block, under the same id in the field_11142 registry that register uses.
 */
package ralrerel.homak.silly.ralrerel.common.registry;

import ralrerel.homak.silly.ralrerel.custom.block.GlyphInscriberBlock;
import ralrerel.homak.silly.ralrerel.custom.item.GlyphScrollItem;

import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3614;
import net.minecraft.class_4970;

public class RalrerelItems {
	// Glyph-related items
	public static final class_1792 BLANK_GLYPH = register("blank_glyph",
			new class_1792(new class_1792.class_1793().method_7892(class_1761.field_7930)));
	public static final class_1792 GLYPH_SCROLL = register("glyph_scroll",
			new GlyphScrollItem(new class_1792.class_1793().method_7892(class_1761.field_7930)));
	
	// Blocks
	public static final class_2248 GLYPH_INSCRIBER_BLOCK = registerBlock("glyph_inscriber_block",
			new GlyphInscriberBlock(class_4970.class_2251.method_9637(class_3614.field_15932).method_9632(1.0F)
					.method_9626(class_2498.field_11547)));
	
	// Registry functions
	private static class_1792 register(String name, class_1792 item) {
		return class_2378.method_10230(class_2378.field_11142,
				new class_2960("ralrerel", name), item);
	}
	
	private static class_2248 registerBlock(String name, class_2248 block) {
		// The block is registered first so that the class_1747 wraps the instance returned by
		// registration.
		class_2248 registeredBlock = class_2378.method_10230(class_2378.field_11146,
				new class_2960("ralrerel", name), block);
		// Also register as item
		class_2378.method_10230(class_2378.field_11142, new class_2960("ralrerel", name),
				new class_1747(registeredBlock, new class_1792.class_1793().method_7892(class_1761.field_7930)));
		return registeredBlock;
	}
	
	/**
	 * The body is empty; calling it forces class initialization, which runs the static register
	 * calls above in declaration order.
	 */
	public static void init() {
	}
}
