/*
 * Container logic for the glyph inscriber. It has two slots on the block entity: slot 0 accepts
 * only blank glyphs and slot 1 accepts nothing a player puts in. These are followed by 27 main
 * inventory slots and 9 hotbar slots, giving container indices 0, 1, 2 to 28 and 29 to 37. Glyph
 * edits are not applied locally but sent to the server as packets naming the block position, while
 * getGlyphAt reads the block entity directly. Taking from slot 1, by click or by shift-transfer,
 * is refused when player.field_7520 is 0 or less unless field_7477 is set, and otherwise charges
 * experience.
 */
package ralrerel.homak.silly.ralrerel.client.screen;

import ralrerel.homak.silly.ralrerel.RalrerelMain;
import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;
import ralrerel.homak.silly.ralrerel.common.registry.RalrerelItems;
import ralrerel.homak.silly.ralrerel.custom.block.entity.GlyphInscriberBlockEntity;
import ralrerel.homak.silly.ralrerel.server.GlyphPackets;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;

public class GlyphInscriberScreenHandler extends class_1703 {
    private final GlyphInscriberBlockEntity blockEntity;

    private final class_1263 inventory;
    private final int CONTENT_OFFSET_X = 21;

    public GlyphInscriberScreenHandler(int syncId, class_1661 playerInventory, GlyphInscriberBlockEntity blockEntity) {
        super(RalrerelMain.GLYPH_INSCRIBER_HANDLER, syncId);
        this.blockEntity = blockEntity;
        // The block entity serves as the slot inventory, so slots read and write its stacks and
        // method_7597 asks it about access.
        this.inventory = blockEntity;


        // The order of method_7621 calls fixes the container indices that method_7593 and
        // method_7601 rely on.
        this.method_7621(new class_1735(inventory, 0, 74, 64){
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_7909() == RalrerelItems.BLANK_GLYPH;
            }
        });

        this.method_7621(new class_1735(inventory, 1, 166, 64){
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });

        this.addPlayerInventory(playerInventory);
        this.addPlayerHotbar(playerInventory);
    }

    private void addPlayerInventory(class_1661 playerInventory) {
        // Main inventory
        for (int i = 0; i < 3; ++i) {
            for (int l = 0; l < 9; ++l) {
                // Inventory indices 9 to 35 become container slots 2 to 28; for row 2, column 8
                // that is index 35 at (173, 186).
                this.method_7621(new class_1735(playerInventory, l + i * 9 + 9, 8 + l * 18+CONTENT_OFFSET_X, 150 + i * 18));
            }
        }
    }

    private void addPlayerHotbar(class_1661 playerInventory) {
        // Hotbar at y=208 (150 + 3*18 + 4)
        for (int i = 0; i < 9; ++i) {
            // Inventory indices 0 to 8 become container slots 29 to 37, shifted 21 pixels right
            // like the rows above.
            this.method_7621(new class_1735(playerInventory, i,8 + i * 18+CONTENT_OFFSET_X, 208));
        }
    }

    public GlyphInscriberBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public void setGlyphAt(int slot, GlyphType glyph) {
        if (this.blockEntity == null) {
            return;
        }

        // Packet layout is slot, glyph enum name, then block position; the receiver has to read
        // them in this order.
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(slot);
        buf.method_10814(glyph.name());
        buf.method_10807(this.blockEntity.method_11016()); // Add block position

        ClientPlayNetworking.send(GlyphPackets.SET_GLYPH, buf);

    }

    public void clearGlyphAt(int slot) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(slot);
        buf.method_10807(this.blockEntity.method_11016()); // Add block position

        ClientPlayNetworking.send(GlyphPackets.CLEAR_GLYPH, buf);
    }

    /**
     * Reads the block entity's current state directly, so edits sent by setGlyphAt and
     * clearGlyphAt appear here only once that state changes.
     */
    public GlyphType getGlyphAt(int slot) {
        return this.blockEntity.getGlyphAt(slot);
    }

    public void requestInscribe() {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.method_10807(this.blockEntity.method_11016());
        ClientPlayNetworking.send(GlyphPackets.INSCRIBE, buf);

    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType,
                            class_1657 player) {
        if (slotIndex == 1 && actionType == class_1713.field_7790) { // Output slot and left click
            class_1735 outputSlot = this.field_7761.get(slotIndex);
            // Only an occupied output slot gets the level check and the charge; every other click
            // goes to the default handling at the end.
            if (outputSlot.method_7681()) {
                // Check if player has enough experience levels
                if (player.field_7520 <= 0 && !player.method_31549().field_7477) {
                    return;
                }
                // Comparing the cursor count before and after the default click tells whether
                // anything was taken: going from 0 to 1 charges, while a click that takes nothing
                // leaves the count unchanged and charges nothing.
                int carried = this.method_34255().method_7947();
                super.method_7593(slotIndex, button, actionType, player);

                // Only charge XP if we actually took the output; taking it already used one blank
                // glyph.
                if (this.method_34255().method_7947() > carried && !player.method_31549().field_7477) {
                    player.method_7316(-1);
                }
                return;
            }
        }
        super.method_7593(slotIndex, button, actionType, player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int fromIndex) {
        // Returns a copy of the stack as it was before the move, or the empty stack when nothing
        // moved or the move was refused.
        class_1799 originalStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(fromIndex);
        if (slot != null && slot.method_7681()) {
            class_1799 slotStack = slot.method_7677();
            originalStack = slotStack.method_7972();
            if (fromIndex == 1) {
                if (player.field_7520 <= 0 && !player.method_31549().field_7477) {
                    return class_1799.field_8037;
                }
                // Output goes into player slots 2 to 37; if nothing fits, nothing is consumed or
                // charged.
                if (!this.method_7616(slotStack, 2, 38, true)) {
                    return class_1799.field_8037;
                }
                // A shift-transfer consumes one item from slot 0 here itself, after the output has
                // already been moved.
                class_1799 inputStack = this.method_7611(0).method_7677();
                if (!inputStack.method_7960()) {
                    inputStack.method_7934(1);
                }
                slot.method_7670(slotStack, originalStack);
                if (!player.method_31549().field_7477) {
                    int experienceForNextLevel = player.method_7349();

                    // Integer halving rounds down: if method_7349 returns 17, 8 points are
                    // removed.
                    int halfLevelExperience = experienceForNextLevel / 2;
                    player.method_7255(-halfLevelExperience); // Remove half of the next level's experience
                }
            } else if (fromIndex == 0 ? !this.method_7616(slotStack, 2, 38, true) : (slotStack.method_7909() == RalrerelItems.BLANK_GLYPH ? !this.method_7616(slotStack, 0, 1, false) : (fromIndex >= 2 && fromIndex < 29 ? !this.method_7616(slotStack, 29, 38, false) : fromIndex >= 29 && fromIndex < 38 && !this.method_7616(slotStack, 2, 29, false)))) {
                return class_1799.field_8037;
            }
            if (slotStack.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            // An unchanged count means nothing moved, so empty is returned instead of the copy.
            if (slotStack.method_7947() == originalStack.method_7947()) {
                return class_1799.field_8037;
            }
            slot.method_7667(player, slotStack);
        }
        return originalStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }
}
