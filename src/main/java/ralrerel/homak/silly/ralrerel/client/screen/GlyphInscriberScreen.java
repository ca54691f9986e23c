/*
 * Client screen for the glyph inscriber. It draws a centered background, the four glyph slots read
 * from the handler, a cost readout, a hover highlight and a palette of every GlyphType. Glyphs are
 * placed by drag and drop: a left press on a palette entry or a filled slot stores the glyph in
 * draggedGlyph, and picking from a slot also clears that slot. The left release then either places
 * the glyph into an empty slot or discards it. Every change goes through the handler's setGlyphAt
 * and clearGlyphAt, while drawing reads glyphs back through getGlyphAt. Hit boxes for slots and
 * palette start from the same centered origin as drawing, shifted by fixed pixel offsets.
 */
package ralrerel.homak.silly.ralrerel.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_465;
import net.minecraft.class_5481;
import net.minecraft.class_757;

public class GlyphInscriberScreen extends class_465<GlyphInscriberScreenHandler> {
    private static final class_2960 TEXTURE = new class_2960("ralrerel", "textures/gui/glyph_inscriber.png");
    private static final class_2960 LIGHT_GLYPH_TEXTURE = new class_2960("ralrerel", "textures/gui/light_glyph.png");
    private static final class_2960 ICE_GLYPH_TEXTURE = new class_2960("ralrerel", "textures/gui/ice_glyph.png");
    private static final class_2960 PLANT_GLYPH_TEXTURE = new class_2960("ralrerel", "textures/gui/plant_glyph.png");
    private static final class_2960 FIRE_GLYPH_TEXTURE = new class_2960("ralrerel", "textures/gui/fire_glyph.png");
    /**
     * Palette anchor relative to the GUI origin; CONTENT_OFFSET_X is added on top, so the first
     * icon anchors 207 pixels right of the origin and each later one 26 pixels lower.
     */
    private final int PALETTE_START_X = 186;
    private final int PALETTE_START_Y = 20;
    /**
     * Null when nothing is held; set by a left press, cleared by any left release, and drawn under
     * the cursor while set.
     */
    private GlyphType draggedGlyph = null;
    /**
     * Applied to the background blit and to the palette but not to SLOT_POSITIONS, so slot
     * positions are measured from the unshifted origin.
     */
    private final int CONTENT_OFFSET_X = 21; // Horizontal offset of the content

    public GlyphInscriberScreen(GlyphInscriberScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Set background dimensions
        this.field_2792 = 256;  // Total background width
        this.field_2779 = 256;  // Total background height
    }

    // Slot positions for the four corners (x, y coordinates)
    private final int[][] SLOT_POSITIONS = {
            {30, 54},   // Left
            {73, 11},   // Top
            {116, 54},  // Right
            {73, 97}    // Bottom
    };

    @Override
    protected void method_25426() {
        super.method_25426();
        // Title and inventory label positions
        this.field_25267 = 114;
        this.field_25268 = 14;

        this.field_25270 = 139;
        this.field_25269 = 29;
    }

    @Override
    protected void method_2389(class_4587 matrices, float delta, int mouseX, int mouseY) {
        // Bind the GUI texture
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.setShaderTexture(0, TEXTURE);
        // Centers the 256-pixel background: with field_22789 = 400, x = 72; y is moved 10 pixels
        // down, which the hit tests below undo.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2 + 10;

        // Main GUI
        this.method_25302(matrices,
                x + CONTENT_OFFSET_X,  // Start from left
                y,          // At top
                0,          // Texture X
                0,          // Texture Y
                this.field_2792,    // Full width
                this.field_2779 // Full height
        );


        for (int i = 0; i < 4; i++) {
            GlyphType glyph = this.field_2797.getGlyphAt(i);
            if (glyph != null) {
                // The +8 moves the anchor inside the slot; drawGlyphIcon then draws its 17-pixel
                // icon starting 7 to the left of and 8 above the anchor.
                int slotX = x+ SLOT_POSITIONS[i][0]+8;
                int slotY = y+ SLOT_POSITIONS[i][1]+8;
                this.drawGlyphIcon(matrices, glyph, slotX, slotY);
            }
        }

        // Draw cost text and experience level
        int xOffsetText = -2;
        int yOffsetText = -12;

        if (this.field_22787 != null) {
            // Stack count of slot 0, or 0 when it is empty
            class_1799 inputStack = this.field_2797.method_7611(0).method_7677();
            int outputAmount = inputStack.method_7960() ? 0 : inputStack.method_7947();

            String outputAmountText = String.valueOf(outputAmount);

            // Right side - "Total Cost" and XP
            int numberWidth = this.field_22787.field_1772.method_1727(outputAmountText);
            // Places "Experience" on the same row just past the number: if "12" measures 11 pixels
            // wide, the word starts 14 pixels after the number's start.
            int experienceTextOffset = 3 + numberWidth;

            // These text positions are relative to x/y, so they move with the centered GUI.
            this.method_35720(matrices,
                    this.field_22787.field_1772,
                    class_5481.method_30747("Total Cost: ", class_2583.field_24360),
                    x + 226 + xOffsetText, y + 126 + yOffsetText,
                    0xFFFFFFFF
            );

            this.method_35720(matrices,
                    this.field_22787.field_1772,
                    class_5481.method_30747(outputAmountText, class_2583.field_24360),
                    x + 226 + xOffsetText, y + 136 + yOffsetText,
                    0x80FF20
            );

            this.method_35720(matrices,
                    this.field_22787.field_1772,
                    class_5481.method_30747("Experience", class_2583.field_24360),
                    x + 226 + experienceTextOffset + xOffsetText, y + 136 + yOffsetText,
                    0xFFFFFFFF
            );

            this.method_35720(matrices,
                    this.field_22787.field_1772,
                    class_5481.method_30747("Levels", class_2583.field_24360),
                    x + 226 + xOffsetText, y + 146 + yOffsetText,
                    0xFFFFFFFF
            );
        }

        // Passing y - 10 removes the 10-pixel shift added above, so hover uses the same hit boxes
        // as mouse press and release, which compute y without it.
        int hoveredSlot = this.getSlotAt(mouseX, mouseY, x, y - 10);
        if (hoveredSlot != -1) {
            RenderSystem.disableTexture();
            RenderSystem.setShader(class_757::method_34540);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.75F);
            int slotX = x + SLOT_POSITIONS[hoveredSlot][0];
            int slotY = y + SLOT_POSITIONS[hoveredSlot][1];
            int squareSize = 18;
            // Fills a 17 by 17 half-transparent white square starting one pixel right of the
            // slot's listed corner.
            method_25294(matrices, slotX + 1, slotY, slotX + squareSize , slotY + squareSize - 1, 0x80ffffff);
            RenderSystem.enableTexture();
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        }

        // The palette and the dragged glyph are drawn last so they appear on top of the slots and
        // text.
        this.drawGlyphPalette(matrices, x, y);

        if (this.draggedGlyph != null) {
            // The mouse position serves as the anchor, so the icon sits 7 pixels left of and 8
            // above the cursor.
            this.drawGlyphIcon(matrices, this.draggedGlyph, mouseX, mouseY);
        }
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        this.method_25420(matrices);
        super.method_25394(matrices, mouseX, mouseY, delta);
        this.method_2380(matrices, mouseX, mouseY);
    }

    @Override
    protected void method_2388(class_4587 matrices, int mouseX, int mouseY) {
        super.method_2388(matrices, mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Same centering as in drawing but without the 10-pixel shift; getSlotAt and
        // getPaletteGlyphAt add their own offsets.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // Handle glyph slot clicks
        int clickedSlot = this.getSlotAt(mouseX, mouseY, x, y);
        // Slot clicks take priority over the palette; a left click on an empty slot falls through
        // to the palette check and then to the default handling.
        if (clickedSlot != -1) {
            if (button == 1) { // Right click
                this.field_2797.clearGlyphAt(clickedSlot);
                return true;
            } else if (button == 0) { // Left click
                GlyphType glyph = this.field_2797.getGlyphAt(clickedSlot);
                if (glyph != null) {
                    // Start dragging existing glyph
                    this.draggedGlyph = glyph;
                    // The slot is cleared as soon as dragging starts, so if the release does not
                    // land on an empty slot the glyph is gone from the inscriber.
                    this.field_2797.clearGlyphAt(clickedSlot);
                    return true;
                }
            }
        }

        // Check if clicked on palette glyph
        GlyphType clickedGlyph = this.getPaletteGlyphAt(mouseX, mouseY, x, y);
        if (clickedGlyph != null && button == 0) {
            this.draggedGlyph = clickedGlyph;
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Only the left button ends a drag; a right release while dragging goes to the default
        // handling and the drag continues.
        if (this.draggedGlyph != null && button == 0) {
            int x = (this.field_22789 - this.field_2792) / 2;
            int y = (this.field_22790 - this.field_2779) / 2;

            int slot = this.getSlotAt(mouseX, mouseY, x, y);
            if (slot != -1) {
                // Only place if slot is empty
                if (this.field_2797.getGlyphAt(slot) == null) {
                    this.field_2797.setGlyphAt(slot, this.draggedGlyph);
                }
                this.draggedGlyph = null;
                return true;
            }
            // Released away from all slots: the drag ends with nothing placed, and the event is
            // still reported as handled.
            this.draggedGlyph = null;
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    /**
     * x and y are an anchor rather than a corner: the 17 by 17 texture is drawn from x - 7, y - 8.
     */
    private void drawGlyphIcon(class_4587 matrices, GlyphType glyph, int x, int y) {
        class_2960 texture = getGlyphTexture(glyph);
        if (texture != null) {
            RenderSystem.setShaderTexture(0, texture);
            this.method_25290(matrices, x-7, y-8, 0.0F, 0.0F, 17, 17, 17, 17);
        }
    }

    /**
     * The switch has no default, so it compiles only while these cases cover every GlyphType
     * constant; a new constant needs a texture here.
     */
    private class_2960 getGlyphTexture(GlyphType glyph) {
        return switch (glyph) {
            case LIGHT -> LIGHT_GLYPH_TEXTURE;
            case ICE -> ICE_GLYPH_TEXTURE;
            case PLANT -> PLANT_GLYPH_TEXTURE;
            case FIRE -> FIRE_GLYPH_TEXTURE;
        };
    }

    /**
     * Tests the four slots in order and returns the first whose box holds the mouse, or -1. Each
     * box spans 20 pixels both ways, edges included, starting 8 pixels below the slot's listed y:
     * for slot 0 with origin (0, 0) that is x 30 to 49 and y 62 to 81.
     */
    private int getSlotAt(double mouseX, double mouseY, int screenX, int screenY) {
        for (int i = 0; i < 4; i++) {
            int slotX = screenX + SLOT_POSITIONS[i][0];
            int slotY = screenY + SLOT_POSITIONS[i][1]+8;

            int squareScale = 19;

            if (mouseX >= slotX && mouseX <= slotX + squareScale &&
                    mouseY >= slotY && mouseY <= slotY + squareScale) {
                return i;
            }
        }
        return -1;
    }


    private void drawGlyphPalette(class_4587 matrices, int x, int y) {
        for (int i = 0; i < GlyphType.values().length; i++) {
            int px = x + PALETTE_START_X+CONTENT_OFFSET_X;
            // Rows are 26 pixels apart; the -1, together with the 10-pixel shift already in y,
            // puts the anchor at the unshifted origin + 29 + 26 per row.
            int py = y + PALETTE_START_Y + (i * 26)-1;

            this.drawGlyphIcon(matrices, GlyphType.values()[i], px, py);

            // Draw name to the right
            this.field_22793.method_1720(
                    matrices,
                    GlyphType.values()[i].getName(),
                    px + 13,  // Slightly right of icon
                    py - 3,   // Vertically centered
                    0xFFFFFF  // White color
            );
        }
    }
    private GlyphType getPaletteGlyphAt(double mouseX, double mouseY, int screenX, int screenY) {
        for (int i = 0; i < GlyphType.values().length; i++) {
            int px = screenX + PALETTE_START_X +CONTENT_OFFSET_X;
            // The +9 equals drawing's -1 plus its 10-pixel shift, so each 17 by 17 hit box (anchor
            // ±8) is centered on the drawn icon's anchor; for row 1 that is 55 pixels below the
            // unshifted origin.
            int py = screenY + PALETTE_START_Y + (i * 26)+9;
            if (mouseX >= px - 8 && mouseX <= px + 8 && mouseY >= py - 8 && mouseY <= py + 8) {
                return GlyphType.values()[i];
            }
        }
        return null;
    }

    private void drawBlackSquares(class_4587 matrices, int x, int y) {
        RenderSystem.disableTexture();
        RenderSystem.setShaderColor(188, 92, 212, 1.0f);
        for (int i = 0; i < 4; i++) {
            int slotX = x + SLOT_POSITIONS[i][0];
            int slotY = y + SLOT_POSITIONS[i][1];
            method_25294(matrices, slotX, slotY, slotX + 1, slotY + 1, 0xFFBC5CD4);
        }
        RenderSystem.enableTexture();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
