/*
 * Sets up the mod's common content. The block entity type, the screen handler type and the pure
 * invisibility effect are created in static fields when the class loads. onInitialize then runs
 * the item and particle setup, registers glyph bases and then combos, adds the server packet
 * receivers, and hooks the server task scheduler onto the end of each server tick.
 */
package ralrerel.homak.silly.ralrerel;

import ralrerel.homak.silly.ralrerel.client.particle.RalrerelParticles;
import ralrerel.homak.silly.ralrerel.client.screen.GlyphInscriberScreenHandler;
import ralrerel.homak.silly.ralrerel.common.PureInvisEffect;
import ralrerel.homak.silly.ralrerel.common.glyph.GlyphComboRegistrator;
import ralrerel.homak.silly.ralrerel.common.registry.RalrerelItems;
import ralrerel.homak.silly.ralrerel.common.util.tick.TickSchedulerServer;
import ralrerel.homak.silly.ralrerel.custom.block.entity.GlyphInscriberBlockEntity;
import ralrerel.homak.silly.ralrerel.server.GlyphNetwork;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_4081;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entrypoint. The static fields register when this class loads; onInitialize registers the rest.
 */
public class RalrerelMain implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("ralrerel");

    /**
     * Referring to RalrerelItems.GLYPH_INSCRIBER_BLOCK here loads RalrerelItems' static fields at
     * class load, before onInitialize calls RalrerelItems.init(). JobsTest looks this type up by
     * its id and expects this exact object.
     */
    public static final class_2591<GlyphInscriberBlockEntity> GLYPH_INSCRIBER_BE = class_2378.method_10230(class_2378.field_11137,
            new class_2960("ralrerel", "glyph_inscriber_block_entity"),
            class_2591.class_2592.method_20528(GlyphInscriberBlockEntity::new, RalrerelItems.GLYPH_INSCRIBER_BLOCK).method_11034(null));

    /**
     * The client side reads the position that GlyphInscriberBlockEntity.writeScreenOpeningData writes and opens the
     * handler on the block entity there in the client player's world.
     */
    public static final class_3917<GlyphInscriberScreenHandler> GLYPH_INSCRIBER_HANDLER = class_2378.method_10230(class_2378.field_17429,
            new class_2960("ralrerel", "glyph_inscriber"),
            new ExtendedScreenHandlerType<>((syncId, inventory, buf) -> new GlyphInscriberScreenHandler(syncId, inventory,
                    (GlyphInscriberBlockEntity) inventory.field_7546.field_6002.method_8321(buf.method_10811()))));

    /**
     * JobsTest expects an entity given this effect to be hidden for the effect's duration and
     * visible once it ends.
     */
    public static final PureInvisEffect PURE_INVIS = class_2378.method_10230(class_2378.field_11159,
            new class_2960("ralrerel", "pure_invis"), new PureInvisEffect(class_4081.field_18271, 0xF0F0F0));

    @Override
    public void onInitialize() {
        RalrerelItems.init();
        RalrerelParticles.init();
        // Bases come before combos; the startup test expects a base for every GlyphType and
        // expects four LIGHT glyphs to be named "Flash".
        GlyphComboRegistrator.registerAllBases();
        GlyphComboRegistrator.registerAllCombos();
        GlyphNetwork.registerServerReceivers();
        // This hook advances the delays and repeat counts given to TickSchedulerServer, once per
        // server tick; the server argument is not used.
        ServerTickEvents.END_SERVER_TICK.register(server -> TickSchedulerServer.tick());
    }
}
