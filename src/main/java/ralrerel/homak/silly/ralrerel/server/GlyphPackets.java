/*
 * Holds the channel identifiers, all in the ralrerel namespace, that senders and the receivers in
 * GlyphNetwork share; a packet is handled only where a receiver is registered under the identical
 * id.
 */
package ralrerel.homak.silly.ralrerel.server;

import net.minecraft.class_2960;

public class GlyphPackets {

    public static final class_2960 SET_GLYPH = new class_2960("ralrerel", "set_glyph");
    public static final class_2960 CLEAR_GLYPH = new class_2960("ralrerel", "clear_glyph");
    public static final class_2960 INSCRIBE = new class_2960("ralrerel", "inscribe");

    // Visuals the server asks clients to show
    public static final class_2960 REQUEST_GLYPH_QUAD = new class_2960("ralrerel", "glyph_quad");
    /**
     * Only the path string such as shock_quad goes on the wire, so the field name can change but
     * the string must match on both sides.
     */
    public static final class_2960 REQUEST_QUAD_SHOCKWAVE = new class_2960("ralrerel", "shock_quad");
    public static final class_2960 REQUEST_GLYPH_CUBE = new class_2960("ralrerel", "glyph_cube");
    public static final class_2960 REQUEST_CLIENT_FLASH = new class_2960("ralrerel", "client_flash");

    //Dynamic fps
    public static final class_2960 UPDATE_FPS_CONFIG = new class_2960("ralrerel", "fps_update");

}
