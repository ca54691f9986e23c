/*
 * Defines the four glyph kinds, each with a display name and an identifier in the "ralrerel"
 * namespace whose path is the lower-cased name, so ICE gets ralrerel:ice.
 */
package ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes;

import java.util.Locale;

import net.minecraft.class_2960;

public enum GlyphType {
	LIGHT("Light"),
	ICE("Ice"),
	PLANT("Plant"),
	FIRE("Fire");
	
	private final class_2960 id; // Namespaced identifier
	private final String name;
	
	GlyphType(String name) {
		this.id = new class_2960("ralrerel", name.toLowerCase(Locale.ROOT));
		this.name = name;
	}
	
	public class_2960 getId() {return this.id;}
	public String getName() {return this.name;}
	public String getLowerName() {return this.name.toLowerCase(Locale.ROOT);}
}
