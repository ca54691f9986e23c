// Stand-in host example: one short run of the mod in the stand-in host. It plays the player's part only (place the
// inscriber, click and drag in its screen, cast the scroll) and prints what the mod's code did.
// Usage: mvn -q compile exec:java -Dexec.args="ICE ICE" (one to four of LIGHT, ICE, PLANT, FIRE)
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;
import ralrerel.homak.silly.ralrerel.common.registry.RalrerelItems;

import net.minecraft.class_1268;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_4587;

public final class Example {
    /** Screen coordinates a person would click at on the 960x540 screen: the palette rows and the four glyph slots. */
    private static final int PALETTE_X = 559, PALETTE_Y = 171, PALETTE_ROW = 26;
    private static final int[][] GLYPH_SLOTS = {{391, 213}, {434, 170}, {477, 213}, {434, 256}};
    private static final int[] OUTPUT_SLOT = {526, 214}, FIRST_HOTBAR_SLOT = {389, 358};

    public static void main(String[] args) {
        List<GlyphType> glyphs = new ArrayList<>();
        try {
            for (String arg : args) glyphs.add(GlyphType.valueOf(arg.toUpperCase()));
        } catch (IllegalArgumentException e) {
            glyphs.clear();
        }
        if (glyphs.isEmpty() || glyphs.size() > 4) {
            System.out.println("Name one to four glyphs: LIGHT, ICE, PLANT, FIRE");
            return;
        }
        Host host = new Host();
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                host.world.method_8501(new class_2338(x, 63, z), class_2246.field_10219.method_9564());
                host.world.method_8501(new class_2338(x, 62, z), class_2246.field_10566.method_9564());
            }
        }
        host.place(0.5, 64, 0.5);
        host.player.field_7520 = 5;

        class_2338 inscriberPos = new class_2338(2, 64, 0);
        host.world.method_8501(inscriberPos, RalrerelItems.GLYPH_INSCRIBER_BLOCK.method_9564());
        class_2680 inscriber = host.world.method_8320(inscriberPos);
        inscriber.method_26204().method_9534(inscriber, host.world, inscriberPos, host.player, class_1268.field_5808,
                new class_3965(new class_243(2.5, 65, 0.5), class_2350.field_11036, inscriberPos, false));
        class_437 screen = host.client.field_1755;
        System.out.println("Opened: " + screen.getClass().getSimpleName());

        host.player.method_31548().method_5447(9, new class_1799(RalrerelItems.BLANK_GLYPH, 1));
        host.player.field_7512.method_7593(2, 0, class_1713.field_7794, host.player);
        for (int i = 0; i < glyphs.size(); i++) {
            screen.method_25402(PALETTE_X, PALETTE_Y + glyphs.get(i).ordinal() * PALETTE_ROW, 0);
            screen.method_25406(GLYPH_SLOTS[i][0], GLYPH_SLOTS[i][1], 0);
        }
        screen.method_25394(new class_4587(), OUTPUT_SLOT[0], OUTPUT_SLOT[1], 0);

        screen.method_25402(OUTPUT_SLOT[0], OUTPUT_SLOT[1], 0);
        class_1799 scroll = host.player.field_7512.method_34255();
        System.out.println("Scroll: " + scroll.method_7909().method_7864(scroll).getString());
        List<class_2561> tooltip = new ArrayList<>();
        scroll.method_7909().method_7851(scroll, host.world, tooltip, null);
        tooltip.forEach(line -> System.out.println("  | " + line.getString()));
        System.out.println("Level after taking it: " + host.player.field_7520);
        screen.method_25402(FIRST_HOTBAR_SLOT[0], FIRST_HOTBAR_SLOT[1], 0);
        host.client.method_1507(null);

        Map<class_2338, class_2680> before = blocksAround(host);
        scroll = host.player.method_6047();
        scroll.method_7909().method_7836(host.world, host.player, class_1268.field_5808);
        System.out.println("Cast; scrolls left in hand: " + host.player.method_6047().method_7947()
                + ", scroll cooldown: " + host.player.method_7357().remainingTicks(RalrerelItems.GLYPH_SCROLL) + " ticks");
        Set<String> drawn = new TreeSet<>();
        int mostParticles = 0;
        boolean flashed = false;
        for (int tick = 0; tick < 100; tick++) {
            host.tick(1);
            host.client.frameVertices.forEach(v -> drawn.add(v.texture().toString()));
            mostParticles = Math.max(mostParticles, host.client.field_1687.particles.size());
            flashed |= !class_332.FILLS.isEmpty();
        }

        System.out.println("Effects: " + host.player.method_6088().values());
        System.out.println("Velocity: " + host.player.method_18798());
        Map<String, Integer> changed = new TreeMap<>();
        blocksAround(host).forEach((pos, state) -> {
            if (state != before.get(pos)) changed.merge(before.get(pos) + " -> " + state, 1, Integer::sum);
        });
        System.out.println("Blocks changed: " + changed);
        System.out.println("Explosions: " + host.world.explosions.size());
        host.player.messages.forEach(m -> System.out.println("Message: " + m.getString()));
        System.out.println("Drawn on the client: " + drawn + (flashed ? ", white flash" : ""));
        System.out.println("Glyph particles alive at most: " + mostParticles);
        System.out.println("Sounds heard on the client: " + host.client.field_1687.sounds);
    }

    private static Map<class_2338, class_2680> blocksAround(Host host) {
        Map<class_2338, class_2680> blocks = new HashMap<>();
        for (int x = -16; x <= 16; x++) {
            for (int y = 58; y <= 76; y++) {
                for (int z = -16; z <= 16; z++) blocks.put(new class_2338(x, y, z), host.world.method_8320(new class_2338(x, y, z)));
            }
        }
        return blocks;
    }
}
