/*
 * Registers the glyph effects with GlyphEffectRegistry. registerAllBases binds one callback to
 * each of four GlyphType values, and registerAllCombos binds named callbacks to ordered lists of
 * GlyphType. Each callback reads the world, pos and player fields of an EffectContext, and most
 * defer part of their work through TickSchedulerServer, either once after a delay or as a
 * repeating callback that gets a counter. timedOutEffectWithQuad is the shared delayed path: it
 * sends a GlyphPackets quad request to nearby class_3222 players, then runs a Runnable later and
 * logs any Exception it throws. The private block helpers grow ice or fire rings and an ice
 * cylinder from Random instances seeded by coordinates and layer number.
 */
package ralrerel.homak.silly.ralrerel.common.glyph;

import ralrerel.homak.silly.ralrerel.RalrerelMain;
import ralrerel.homak.silly.ralrerel.client.particle.RalrerelParticles;
import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;
import ralrerel.homak.silly.ralrerel.common.util.tick.TickSchedulerServer;
import ralrerel.homak.silly.ralrerel.server.GlyphPackets;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2397;
import net.minecraft.class_2398;
import net.minecraft.class_2420;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;

import org.jetbrains.annotations.NotNull;
import org.quiltmc.qsl.networking.api.PacketByteBufs;
import org.quiltmc.qsl.networking.api.ServerPlayNetworking;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only static members; registerAllBases, registerAllCombos and giantBoneMeal are its public
 * entry points.
 */
public final class GlyphComboRegistrator {
    private static final Logger log = LoggerFactory.getLogger(GlyphComboRegistrator.class);

    /**
     * Each base lambda ignores its second parameter and ends with method_7357().method_7906 on the
     * item from method_6047. That call passes 200 for LIGHT, ICE and FIRE, and 240 for PLANT.
     */
    public static void registerAllBases() {
        GlyphEffectRegistry.registerBase(GlyphType.LIGHT, (ctx, unused) -> {
            // Half-width of the cube queried below: 50 on each axis around ctx.pos, so the box is
            // 100 wide.
            double affectRange = 50.0d;
            ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350,
                    class_3417.field_14858, class_3419.field_15248, 1.0F, 1.0F);
            spawnGlyphParticles(ctx.world, ctx.pos, 15, 2.0d);
            ctx.player.method_6092(new class_1293(class_1294.field_5925, 400));
            class_243 pos = ctx.pos;
            class_238 box = new class_238(pos.field_1352 + affectRange, pos.field_1351 + affectRange, pos.field_1350 + affectRange,
                    pos.field_1352 - affectRange, pos.field_1351 - affectRange, pos.field_1350 - affectRange);
            // ctx.player is passed as the first argument here, while every other method_8335 call
            // in this class passes null.
            List<class_1297> entities = ctx.world.method_8335(ctx.player, box);
            Iterator<class_1297> iterator = entities.iterator();

            while(iterator.hasNext()) {
                class_1297 entity = iterator.next();
                // Only class_1309 entities get the field_5912 effect with 80; other entity types
                // in the box are passed over.
                if (entity instanceof class_1309 living) {
                    living.method_6092(new class_1293(class_1294.field_5912, 80));
                }
            }

            ctx.player.method_7357().method_7906(ctx.player.method_6047().method_7909(), 200);
        });

        // Spreads ice outward one ring per scheduled step. world, center and player are copied
        // into locals before scheduling, though the callback still reads ctx for the sound.
        GlyphEffectRegistry.registerBase(GlyphType.ICE, (ctx, unused) -> {
            spawnGlyphParticles(ctx.world, ctx.pos, 15, 2.0d);
            ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350,
                    class_3417.field_14858, class_3419.field_15248, 1.0F, 1.0F);
            class_1937 world = ctx.world;
            class_243 center = ctx.pos;
            class_1657 player = ctx.player;
            // The layer count is 8 plus method_43048(6). The repeating callback below runs
            // maxLayers * 2 times, for example 20 calls when maxLayers is 10.
            int maxLayers = 8 + ctx.player.method_6051().method_43048(6);
            int delayBetweenLayers = 2;

            TickSchedulerServer.scheduleRepeating(maxLayers * delayBetweenLayers, (i) -> {
                // Only every second call builds, and it builds layer i / 2: i = 6 builds layer 3,
                // while odd i do nothing, so the ring widens every two calls.
                if (i % delayBetweenLayers == 0) {
                    coverLayerWithIce(world, center, i/delayBetweenLayers, player);
                    // The sound at ctx.pos is skipped while ctx.player.method_6128() is true; this
                    // is checked again each time a layer is built.
                    if (!ctx.player.method_6128()) {
                        ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350,
                                class_3417.field_14843, class_3419.field_15245, 1.0F, 1.0F);
                    }
                }
            });
            // Runs as soon as the layers are scheduled, not after the last one is built.
            ctx.player.method_7357().method_7906(ctx.player.method_6047().method_7909(), 200);
        });
        GlyphEffectRegistry.registerBase(GlyphType.PLANT, (ctx, unused) -> {
            ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350,
                    class_3417.field_14858, class_3419.field_15248, 1.0F, 1.0F);
            spawnGlyphParticles(ctx.world, ctx.pos, 25, 3.0d);
            // Captured before the delay, so giantBoneMeal centers on the method_24515 block from
            // cast time even if the player moves during the delay of 3.
            class_2338 bp = ctx.player.method_24515();
            // The cast to class_3218 happens inside the Runnable, so if ctx.world is not one, the
            // ClassCastException is caught and logged by timedOutEffectWithQuad. Range 12 with one
            // attempt scans a 25 by 25 by 25 cube, which is 15,625 positions.
            timedOutEffectWithQuad(ctx.world, ctx.player,
                    new class_2960("ralrerel", "textures/effect/glyph_plant.png"), 2.5F, 3,
                                () -> giantBoneMeal((class_3218)ctx.world, bp, 12, 1));
            // Runs after timedOutEffectWithQuad has already passed (int)(3 * 1.5) = 4 to
            // method_7906 for the same item, so this 240 is the later of the two calls.
            ctx.player.method_7357().method_7906(ctx.player.method_6047().method_7909(), 240);
        });
        GlyphEffectRegistry.registerBase(GlyphType.FIRE, (ctx, unused) -> {
            ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350,
                    class_3417.field_14858, class_3419.field_15248, 1.0F, 1.0F);
            class_1937 world = ctx.world;
            class_243 center = ctx.pos;
            class_1657 player = ctx.player;
            // The layer count is 4 plus method_43048(4), with three calls per layer. A callback
            // with i = 9 builds layer 3.
            int maxLayers = 4 + ctx.player.method_6051().method_43048(4);
            int delayBetweenLayers = 3;

            TickSchedulerServer.scheduleRepeating(maxLayers * delayBetweenLayers, (i) -> {
                // Only multiples of 3 build: i = 0, 3 and 6 give layers 0, 1 and 2.
                if (i % delayBetweenLayers == 0) {
                    coverGroundWithFire(world, center, i / delayBetweenLayers, player);
                    if (!ctx.player.method_6128()) {
                        ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350,
                                class_3417.field_14970, class_3419.field_15245, 0.7F, 1.0F);
                    }
                }
            });
            // Applied once at cast time with 200 and amplifier 0, however many fire layers follow.
            ctx.player.method_6092(new class_1293(class_1294.field_5918, 200, 0));
            ctx.player.method_7357().method_7906(ctx.player.method_6047().method_7909(), 200);
        });
    }

    /**
     * Every combo passes power 1.0f, so each power-scaled value in the apply methods below equals
     * its base constant, and each lambda ignores its second parameter. Lists that differ in length
     * or order are separate entries; for example ICE, FIRE and ICE, ICE, LIGHT, FIRE map to
     * different effects.
     */
    public static void registerAllCombos() {
        GlyphEffectRegistry.registerComboWithName(List.of(GlyphType.LIGHT, GlyphType.ICE, GlyphType.ICE, GlyphType.FIRE),
                "Regeneration", (ctx, unused) -> applyRegenEffect(ctx, 1.0f));

        GlyphEffectRegistry.registerComboWithName(List.of(GlyphType.PLANT, GlyphType.ICE),
                "Launch", (ctx, unused) -> applyLaunchEffect(ctx, 1.0f));

        GlyphEffectRegistry.registerComboWithName(List.of(GlyphType.ICE, GlyphType.ICE, GlyphType.LIGHT, GlyphType.FIRE),
                "Shockwave", (ctx, unused) -> applyShockwaveEffect(ctx, 1.0f));

        GlyphEffectRegistry.registerComboWithName(List.of(GlyphType.ICE, GlyphType.FIRE),
                "Thermal Combustion", (ctx, unused) -> applyExplosionEffect(ctx, 1.0f));

        GlyphEffectRegistry.registerComboWithName(List.of(GlyphType.LIGHT, GlyphType.LIGHT, GlyphType.ICE, GlyphType.ICE),
                "Fleeing Opportunity", (ctx, unused) -> applyInvisibilityEffect(ctx, 1.0f));

        GlyphEffectRegistry.registerComboWithName(List.of(GlyphType.FIRE, GlyphType.LIGHT, GlyphType.ICE),
                "Ascension", (ctx, unused) -> applyAscensionEffect(ctx, 1.0f));

        GlyphEffectRegistry.registerComboWithName(List.of(GlyphType.FIRE, GlyphType.FIRE, GlyphType.PLANT, GlyphType.PLANT),
                "Nature's Strength", (ctx, unused) -> applyStrengthEffect(ctx, 1.0f));

        GlyphEffectRegistry.registerComboWithName(List.of(GlyphType.ICE, GlyphType.ICE),
                "Iceful Raise", (ctx, unused) -> applyIcePlatformEffect(ctx, 1.0f));
        GlyphEffectRegistry.registerComboWithName(List.of(GlyphType.LIGHT, GlyphType.LIGHT, GlyphType.LIGHT, GlyphType.LIGHT),
                "Flash", (ctx, unused) -> applyFlashbangEffect(ctx, 1.0f));
    }
    /**
     * At power 1 the volume is 0.5, the amplifier (int)power is 1 and the duration argument
     * (int)(100 * power) is 100.
     */
    private static void applyRegenEffect(GlyphEffectRegistry.EffectContext ctx, float power) {
        ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350,
                class_3417.field_14858, class_3419.field_15248, power - 0.5F, 1.0F);
        ctx.player.method_6092(new class_1293(class_1294.field_5924, (int)(100.0F * power), (int)power));
        spawnGlyphParticles(ctx.world, ctx.pos, 40, 4.0d);
    }

    private static void applyLaunchEffect(GlyphEffectRegistry.EffectContext ctx, float power) {
        class_1657 player = ctx.player;
        // Computed once, so turning during the 20 calls does not steer. method_1029 gives a unit
        // vector, and each call passes that vector times power, which is 1.0 at the registered
        // power.
        class_243 lookDir = player.method_5828(1.0F).method_1029();
        TickSchedulerServer.scheduleRepeating(20, (i) -> {
            if (i % 2 == 0) {
                // Every second call repeats the sound, but at ctx.pos where the glyph was cast,
                // not at the moving player.
                ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350,
                        class_3417.field_14858, class_3419.field_15248, power - 0.5F, 1.0F);
            }

            // Only the scaled direction is passed to method_18799. The shockwave instead passes
            // method_18798() plus a push, so here any earlier motion is not kept from call to
            // call. field_6037 is set again on every call.
            player.method_18799(lookDir.method_1021(1.0d * power));
            player.field_6037 = true;

            // The particle follows the player's current position on each call, 0.5 higher, and is
            // sent only when the world is a class_3218.
            class_243 pos = player.method_19538();
            class_1937 world = player.method_37908();
            if (world instanceof class_3218 sWorld) {
                sWorld.method_14199(RalrerelParticles.GLYPH_PARTICLE, pos.field_1352, pos.field_1351 + 0.5, pos.field_1350,
                        1, 0.0d, 0.0d, 0.0d, 0.0d);
            }

        });
    }

    /**
     * At power 1, players within 160 get the quad packet, the push box starts 1 wide and grows on
     * each call, 40 particles are spawned, and method_7906 gets (int)(200 / power) = 200.
     */
    private static void applyShockwaveEffect(GlyphEffectRegistry.EffectContext ctx, float power) {
        double effectSendRange = 160.0f * power;
        double affectRange = 1.0f * power;
        ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350,
                class_3417.field_14858, class_3419.field_15248, power, 1.0F);
        spawnGlyphParticles(ctx.world, ctx.pos, (int)(40.0F * power), 4.0d * power);
        // Reads the item from method_6030, whereas the other effects here use method_6047.
        ctx.player.method_7357().method_7906(ctx.player.method_6030().method_7909(), (int)(200.0F / power));

        // Runs (int)(15 * power) = 15 times, and the counter i widens the push box by 1 per call.
        TickSchedulerServer.scheduleRepeating((int)(15.0F * power), (i) -> {
            // x and z run from -1 - i to 1 + i around ctx.pos, but y runs from +1 to 1 + i, so the
            // box starts above ctx.pos and only grows upward. For example, i = 4 covers x and z
            // from -5 to 5 and y from 1 to 5, and i = 0 is flat at y + 1.
            class_238 pushBox = new class_238(ctx.pos.method_1031(-affectRange - i, affectRange, -affectRange - i),
                    ctx.pos.method_1031(affectRange + i, affectRange + i, affectRange + i));
            List<class_1297> pushedEntities = ctx.world.method_8335(null, pushBox);

            for (class_1297 entity : pushedEntities) {
                // Subtracts from field_1353 the unit vector that points from the entity toward
                // ctx.pos, then adds 10 to y. After the 0.35 scale that 10 adds 3.5 upward, far
                // outweighing the unit vector's part.
                class_243 launchVec = class_243.field_1353.method_1020(ctx.pos.method_1020(entity.method_19538()).method_1029()).method_1031(0.0, 10.0, 0.0);

                // The caster is excluded. Other entities are pushed again on every call while they
                // stay inside the growing box, and each push adds to their current method_18798
                // velocity.
                if (entity != ctx.player) {
                    entity.method_18799(entity.method_18798().method_1019(launchVec.method_1021(0.35d * power)));
                    // (int)(1 * power) is 1 at the registered power; any power below 1 passes 0.
                    entity.method_5639((int)(1.0f * power));
                }
            }
        });

        // Receivers are chosen once, from the entities within 160 of ctx.pos at cast time.
        class_238 box = new class_238(ctx.pos.method_1031(-effectSendRange, -effectSendRange, -effectSendRange),
                ctx.pos.method_1031(effectSendRange, effectSendRange, effectSendRange));
        List<class_1297> entities = ctx.world.method_8335(null, box);

        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player) {
                if (player instanceof class_3222 sPlayer) {
                    // A fresh buffer is built for each recipient. The write order (six doubles, an
                    // identifier, three floats and an int) must match what the
                    // REQUEST_QUAD_SHOCKWAVE receiver reads. Unlike the REQUEST_GLYPH_QUAD packet,
                    // it has no trailing boolean.
                    class_2540 buf = PacketByteBufs.create();
                    buf.writeDouble(ctx.pos.field_1352);
                    // The height comes from the caster's method_23318 plus 0.31, while x and z
                    // come from ctx.pos.
                    buf.writeDouble(ctx.player.method_23318() + 0.31d);
                    buf.writeDouble(ctx.pos.field_1350);
                    buf.writeDouble(90.0);
                    buf.writeDouble(0.0);
                    buf.writeDouble(0.0);
                    buf.method_10812(new class_2960("ralrerel", "textures/effect/shockwave.png"));
                    buf.writeFloat(2.0f * power);
                    buf.writeFloat(2.0f * power);
                    buf.writeFloat(35.0f * power);
                    buf.writeInt((int)(20.0f * power));
                    ServerPlayNetworking.send(sPlayer, GlyphPackets.REQUEST_QUAD_SHOCKWAVE, buf);
                }
            }
        }
    }

    /**
     * At power 1 the quad is 3.5 wide. After a delay of 50, the world's method_8537 runs at the
     * copied position with ctx.player, 3.5, false and field_18686.
     */
    private static void applyExplosionEffect(GlyphEffectRegistry.EffectContext ctx, float power) {
        ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351,
                ctx.pos.field_1350, class_3417.field_14858, class_3419.field_15248,
                power, 1.0F);
        spawnGlyphParticles(ctx.world, ctx.pos, (int)(30.0f * power), 4.0d * power);
        // A new class_243 built from the ctx.pos components; the delayed lambda reads its position
        // from this copy.
        class_243 pos = new class_243(ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350);
        timedOutEffectWithQuad(ctx.world, ctx.player,
                new class_2960("ralrerel", "textures/effect/glyph_fire_ice.png"),
                3.5f * power, (int)(50.0f * power),
                () -> ctx.world.method_8537(ctx.player, pos.field_1352, pos.field_1351, pos.field_1350,
                        3.5f * power, false, class_1927.class_4179.field_18686));
    }

    /**
     * After a delay of 10, the caster gets RalrerelMain.PURE_INVIS for 200 with amplifier 0 and
     * flags false, false, true. The particle count is 40 with a spread of 3.5.
     */
    private static void applyInvisibilityEffect(GlyphEffectRegistry.EffectContext ctx, float power) {
        ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351,
                ctx.pos.field_1350, class_3417.field_14858, class_3419.field_15248,
                power, 1.0F);
        spawnGlyphParticles(ctx.world, ctx.pos, (int)(40.0f * power), 3.5d * power);
        timedOutEffectWithQuad(ctx.world, ctx.player,
                new class_2960("ralrerel", "textures/effect/glyph_light.png"),
                2.5F * power, (int)(10.0F * power),
                () -> ctx.player.method_6092(new class_1293(RalrerelMain.PURE_INVIS,
                        (int)(200.0F * power), 0, false, false, true)));
    }

    /**
     * At power 1 the quad is sent and the Runnable waits 15. It then plays the sound, starts the
     * upward loop, and schedules the field_5906 effect for 10 later.
     */
    private static void applyAscensionEffect(GlyphEffectRegistry.EffectContext ctx, float power) {
        ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351,
                ctx.pos.field_1350, class_3417.field_14858, class_3419.field_15248,
                power, 1.0F);
        spawnGlyphParticles(ctx.world, ctx.pos, (int)(35.0f * power), 3.0d * power);
        timedOutEffectWithQuad(ctx.world, ctx.player,
                new class_2960("ralrerel", "textures/effect/glyph_fire.png"),
                2.0f * power, (int)(15.0f * power),
                () -> {
                    // Scheduled before the loop below, but it runs 10 after the Runnable, while
                    // the loop starts at once.
                    TickSchedulerServer.schedule((int)(10.0f * power),
                            () -> ctx.player.method_6092(new class_1293(class_1294.field_5906,
                                    (int)(100.0f * power), 0, false, false, false)));

                    ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351,
                            ctx.pos.field_1350, class_3417.field_14550, class_3419.field_15248,
                            power, 1.0F);

                    class_1657 player = ctx.player;
                    // Each of the 10 calls passes straight-up motion of 1.0 times power to
                    // method_18799, which drops any horizontal motion. Each call also puts one
                    // particle at the player's current position.
                    TickSchedulerServer.scheduleRepeating((int)(10.0f * power), (i) -> {
                        class_243 pos = player.method_19538();
                        class_1937 world = player.method_37908();
                        if (world instanceof class_3218 sWorld) {
                            sWorld.method_14199(RalrerelParticles.GLYPH_PARTICLE,
                                    pos.field_1352, pos.field_1351 + 0.5,
                                    pos.field_1350, 1, 0.0,
                                    0.0d, 0.0d, 0.0d);
                        }

                        ctx.player.method_18799(new class_243(0.0, 1.0d * power, 0.0));
                        ctx.player.field_6037 = true;
                    });
                });

    }

    /**
     * The amplifier is (int)(power - 0.5): 0 at power 1, and 1 only from power 1.5. The duration
     * is 400. No quad is sent and method_7906 is not called here.
     */
    private static void applyStrengthEffect(GlyphEffectRegistry.EffectContext ctx, float power) {
        spawnGlyphParticles(ctx.world, ctx.pos, (int)(45.0f * power), 3.0d * power);
        ctx.player.method_6092(new class_1293(class_1294.field_5910,
                (int)(400.0f * power), (int)(power - 0.5f),
                false, true, false));
        ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351,
                ctx.pos.field_1350, class_3417.field_14703, class_3419.field_15248,
                power, 1.0F);

    }

    /**
     * Spawns 25 particles with a spread of 2.5 at power 1; the cylinder does all the timed block
     * work.
     */
    private static void applyIcePlatformEffect(GlyphEffectRegistry.EffectContext ctx, float power) {
        spawnGlyphParticles(ctx.world, ctx.pos, (int)(25.0f * power), 2.5d * power);
        createIceCylinderPlatform(ctx, power);
    }

    /**
     * Receivers are the players among entities collected within 120 of ctx.pos at cast time. The
     * REQUEST_CLIENT_FLASH send waits 100 at power 1, so a player who leaves the range during that
     * time still receives it, and one who enters it does not.
     */
    private static void applyFlashbangEffect(GlyphEffectRegistry.EffectContext ctx, float power) {
        double effectSendRange = 120.0f * power;
        int delayTicks = (int)(100.0f * power);
        ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351,
                ctx.pos.field_1350, class_3417.field_14858, class_3419.field_15248,
                power, 1.0F);
        spawnGlyphParticles(ctx.world, ctx.pos, (int)(60.0f * power), 5.0d * power);
        class_238 box = new class_238(ctx.pos.method_1031(-effectSendRange, -effectSendRange, -effectSendRange),
                ctx.pos.method_1031(effectSendRange, effectSendRange, effectSendRange));
        List<class_1297> entities = ctx.world.method_8335(null, box);
        // Nothing is written to bufbase, so the packet id alone carries the request, and the same
        // buffer object is passed for every recipient.
        class_2540 bufbase = PacketByteBufs.create();

        // The quad here is 8.5 wide and uses the same delayTicks as the flash, so the method_7906
        // call inside passes 150.
        timedOutEffectWithQuad(ctx.world, ctx.player,
                new class_2960("ralrerel", "textures/effect/glyph_light_4x.png"),
                8.5f * power, delayTicks,
                () -> {
                    for (class_1297 entity : entities) {
                        if (entity instanceof class_1657 player) {
                            if (player instanceof class_3222 sPlayer) {
                                ServerPlayNetworking.send(sPlayer, GlyphPackets.REQUEST_CLIENT_FLASH, bufbase);
                            }
                        }
                    }

                });
    }

    /**
     * Places one ring of ice at radius layer around center, replacing natural blocks that have a
     * method_22347 neighbour. The Random is seeded from x, z and layer, so the same spot and layer
     * start from the same sequence of draws.
     */
    private static void coverLayerWithIce(@NotNull class_1937 world, @NotNull class_243 center, int layer, class_1657 player) {
        // Casts truncate toward zero, so -2.7 becomes -2 and 2.7 becomes 2. At negative
        // coordinates the center is therefore one block off from rounding down.
        int centerX = (int)center.field_1352;
        int centerY = (int)center.field_1351;
        int centerZ = (int)center.field_1350;

        // centerY is not part of the seed. Example: x 10, z 20 and layer 3 give 310 + 340 + 39 =
        // 689.
        Random random = new Random(centerX * 31L + centerZ * 17L + layer * 13L);

        int minX = centerX - layer;
        int maxX = centerX + layer;
        int minZ = centerZ - layer;
        int maxZ = centerZ + layer;

        // Y level can vary slightly
        int minY = Math.max(world.method_31607(), centerY - layer);
        // minY and maxY are clamped to the world's method_31607 and method_31600 values. They only
        // serve to pull an out-of-range targetY back to centerY.
        int maxY = Math.min(world.method_31600(), centerY + layer);

        // Scans a square of side 2 * layer + 1; layer 3 checks 7 by 7 = 49 columns before the
        // round cut.
        for(int x = minX; x <= maxX; ++x) {
            for(int z = minZ; z <= maxZ; ++z) {
                // Add randomness to edge blocks
                double dx = x - centerX;
                double dz = z - centerZ;
                double distance = Math.sqrt(dx * dx + dz * dz);

                // Some randomness in the circle shape
                double randomBoundary = layer + (random.nextDouble() - 0.5) * 1.5;

                // The jitter is ±0.75, so on layer 3 a column at distance 3 survives only if the
                // draw lands on the high side. On layer 0 the center column has distance 0 and is
                // dropped whenever nextDouble is below 0.5, which makes the boundary negative.
                if (distance > randomBoundary) continue;

                // Skip random blocks to make it less uniform
                if (random.nextFloat() < 0.15f) continue;

                // Random Y variation
                int yVariation = random.nextInt(3) - 1; // -1, 0, or 1
                // The height is centerY - 1, centerY or centerY + 1, each equally likely.
                int targetY = centerY + yVariation;

                // Keep within bounds, fallback to center
                if (targetY < minY || targetY > maxY) {
                    targetY = centerY;
                }

                class_2338 pos = new class_2338(x, targetY, z);

                // The chosen block itself is replaced, not the space above it. This happens only
                // if isNaturalBlock accepts it and at least one neighbour passes method_22347.
                if (isNaturalBlock(world, pos) && isAirExposed(world, pos)) {
                    class_2680 iceBlock;
                    float iceChance = random.nextFloat();
                    // The thresholds split the draw into 5% field_10384, 15% field_10225 and 80%
                    // field_10295.
                    if (iceChance < 0.05f) iceBlock = class_2246.field_10384.method_9564();
                    else if (iceChance < 0.2f) iceBlock = class_2246.field_10225.method_9564();
                    else iceBlock = class_2246.field_10295.method_9564();

                    world.method_8501(pos, iceBlock);

                    // This branch draws from the same Random, so when field_9236 is true, later
                    // columns see different draws and the ring shape changes.
                    if (world.field_9236) {
                        // The bound 2 + random.nextInt(3) is drawn again on each pass, so the
                        // particle count is not one 2-to-4 pick.
                        for (int i = 0; i < 2 + random.nextInt(3); ++i) {
                            double offsetX = (random.nextDouble() - 0.5) * 0.8;
                            double offsetY = (random.nextDouble() - 0.5) * 0.8;
                            double offsetZ = (random.nextDouble() - 0.5) * 0.8;

                            world.method_8406(class_2398.field_28013,
                                    pos.method_10263() + 0.5 + offsetX,
                                    pos.method_10264() + 0.5 + offsetY,
                                    pos.method_10260() + 0.5 + offsetZ,
                                    (random.nextDouble() - 0.5) * 0.1,
                                    random.nextDouble() * 0.1,
                                    (random.nextDouble() - 0.5) * 0.1);
                        }
                    }
                }
            }
        }

        // Add extra randomly scattered ice blocks to break up the circle
        if (layer > 0) {
            // Layer 0 gets no extras. Other layers add 3 to 7 attempts just outside the ring, at
            // layer + 0.5 to layer + 2.5 from center, always with field_10295.
            int extraPlacements = 3 + random.nextInt(5);
            for (int i = 0; i < extraPlacements; i++) {
                double angle = random.nextDouble() * 2 * Math.PI;
                double extraDistance = layer + 0.5 + random.nextDouble() * 2;

                // Casting truncates toward zero, so an offset of -1.8 lands at -1.
                int extraX = centerX + (int)(Math.cos(angle) * extraDistance);
                int extraZ = centerZ + (int)(Math.sin(angle) * extraDistance);
                int extraY = centerY + random.nextInt(3) - 1;

                class_2338 extraPos = new class_2338(extraX, extraY, extraZ);
                // Checked only after extraPos is built, and against the world's limits directly
                // rather than minY and maxY.
                if (extraY < world.method_31607() || extraY > world.method_31600()) continue;

                if (isNaturalBlock(world, extraPos) && isAirExposed(world, extraPos)) {
                    world.method_8501(extraPos, class_2246.field_10295.method_9564());
                    if (world.field_9236) {
                        world.method_8406(class_2398.field_28013,
                                extraPos.method_10263() + 0.5,
                                extraPos.method_10264() + 0.5,
                                extraPos.method_10260() + 0.5,
                                0.0, 0.05, 0.0);
                    }
                }
            }
        }
    }

    /**
     * Uses the same ring scan and seed formula as coverLayerWithIce. Here, though, fire goes into
     * a method_22347 position at centerY above a natural block instead of replacing that block.
     */
    private static void coverGroundWithFire(@NotNull class_1937 world, @NotNull class_243 center, int layer, class_1657 player) {
        int centerX = (int)center.field_1352;
        int centerY = (int)center.field_1351;
        int centerZ = (int)center.field_1350;

        // Matches the ice seed for equal x, z and layer, so both effects start from the same
        // sequence.
        Random random = new Random(centerX * 31L + centerZ * 17L + layer * 13L);

        int minX = centerX - layer;
        int maxX = centerX + layer;
        int minZ = centerZ - layer;
        int maxZ = centerZ + layer;

        for(int x = minX; x <= maxX; ++x) {
            for(int z = minZ; z <= maxZ; ++z) {
                // Add randomness to edge blocks
                double dx = x - centerX;
                double dz = z - centerZ;
                double distance = Math.sqrt(dx * dx + dz * dz);

                // Some randomness in the circle shape
                double randomBoundary = layer + (random.nextDouble() - 0.5) * 1.5;

                if (distance > randomBoundary) continue;

                // Skip random blocks to make it less uniform
                if (random.nextFloat() < 0.15f) continue;

                // Place fire on ground level (centerY)
                class_2338 groundPos = new class_2338(x, centerY, z);
                // The support block is always one below groundPos; the height never varies here.
                class_2338 beneathPos = groundPos.method_10074(); // Block below the fire

                // Check if there's a natural block to place fire on and air above
                if (isNaturalBlock(world, beneathPos) && world.method_22347(groundPos)) {

                    // Random chance to place fire (creates natural spreading pattern)
                    if (random.nextFloat() >= 0.65f) continue; // 65% chance to place fire

                    // Use normal fire - it will handle its own spreading naturally
                    class_2680 fireBlock = class_2246.field_10036.method_9564();

                    // A column passes the 15% skip 85% of the time and then the 65% draw, so about
                    // 55% of qualifying columns inside the boundary get fire. The 0.65 draw
                    // happens only for qualifying columns, so the world's contents shape the later
                    // draws.
                    world.method_8501(groundPos, fireBlock);

                    // As in the ice version, the particle bound 1 + random.nextInt(2) is drawn
                    // again on each pass.
                    if (world.field_9236) {
                        // Client-side fire particles
                        for (int i = 0; i < 1 + random.nextInt(2); ++i) {
                            double offsetX = (random.nextDouble() - 0.5) * 0.8;
                            double offsetY = (random.nextDouble() - 0.5) * 0.8;
                            double offsetZ = (random.nextDouble() - 0.5) * 0.8;

                            world.method_8406(class_2398.field_11240,
                                    groundPos.method_10263() + 0.5 + offsetX,
                                    groundPos.method_10264() + 0.5 + offsetY,
                                    groundPos.method_10260() + 0.5 + offsetZ,
                                    (random.nextDouble() - 0.5) * 0.1,
                                    random.nextDouble() * 0.1,
                                    (random.nextDouble() - 0.5) * 0.1);
                        }
                    }
                }
            }
        }

        // Add a few extra random fire placements around the edges for more natural look
        if (layer > 0) {
            // Layer 0 gets none. Other layers make 1 to 3 extra tries at layer + 0.5 to layer +
            // 2.5 from center; each is kept only on a further 50% draw, and no world height check
            // is made.
            int extraPlacements = 1 + random.nextInt(3);
            for (int i = 0; i < extraPlacements; i++) {
                double angle = random.nextDouble() * 2 * Math.PI;
                double extraDistance = layer + 0.5 + random.nextDouble() * 2;

                int extraX = centerX + (int)(Math.cos(angle) * extraDistance);
                int extraZ = centerZ + (int)(Math.sin(angle) * extraDistance);

                class_2338 extraGroundPos = new class_2338(extraX, centerY, extraZ);
                class_2338 extraBeneathPos = extraGroundPos.method_10074();

                if (isNaturalBlock(world, extraBeneathPos) && world.method_22347(extraGroundPos)) {
                    // Lower chance for extra random fires to avoid too much fire
                    if (random.nextFloat() < 0.5f) {
                        world.method_8501(extraGroundPos, class_2246.field_10036.method_9564());
                        if (world.field_9236) {
                            world.method_8406(class_2398.field_11240,
                                    extraGroundPos.method_10263() + 0.5,
                                    extraGroundPos.method_10264() + 0.5,
                                    extraGroundPos.method_10260() + 0.5,
                                    0.0, 0.05, 0.0);
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the block is one of the listed class_2246 constants, is an instance of class_2261,
     * class_2397 or class_2420, or the state has the field_20339 or field_15480 tag. The ice
     * helper uses it for the block to replace, and the fire helper for the block underneath.
     */
    private static boolean isNaturalBlock(@NotNull class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();

        return block == class_2246.field_10219 ||
                block == class_2246.field_10566 ||
                block == class_2246.field_10253 ||
                block == class_2246.field_28685 ||
                block == class_2246.field_10340 ||
                block == class_2246.field_10445 ||
                block == class_2246.field_10102 ||
                block == class_2246.field_10534 ||
                block == class_2246.field_10255 ||
                block == class_2246.field_10460 ||
                block == class_2246.field_10520 ||
                block == class_2246.field_10402 ||
                block == class_2246.field_10115 ||
                block == class_2246.field_10508 ||
                block == class_2246.field_10474 ||
                block == class_2246.field_27165 ||
                block == class_2246.field_27114 ||
                block == class_2246.field_28888 ||
                block == class_2246.field_28681 ||
                block == class_2246.field_28680 ||
                // Also check for other natural blocks
                (block instanceof class_2261) ||
                (block instanceof class_2397) ||
                (block instanceof class_2420) ||
                state.method_26164(class_3481.field_20339) ||
                state.method_26164(class_3481.field_15480);
    }

    /**
     * Stops at the first class_2350 value whose neighbour passes method_22347, and returns false
     * only if none do.
     */
    private static boolean isAirExposed(class_1937 world, class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(direction);
            if (world.method_22347(neighborPos)) {
                return true;
            }
        }
        return false;
    }

    private static void spawnGlyphParticles(@NotNull class_1937 world, class_243 centerPos, int count, double speed) {
        // Returns when method_8608() is true. Otherwise the world is cast to class_3218, which
        // throws if it is not one.
        if (world.method_8608()) return;

        class_3218 serverWorld = (class_3218)world;
        Random random = new Random();

        for (int i = 0; i < count; i++) {
            // theta sweeps 0 to 2π around y and phi sweeps 0 to π from the +y axis, so (sin phi
            // cos theta, cos phi, sin phi sin theta) is a unit vector. Drawing phi uniformly puts
            // more directions near the poles than an even sphere would. Example: phi = π/2, theta
            // = 0 and speed 2 give (2, 0, 0) before jitter.
            double theta = random.nextDouble() * 2 * Math.PI;
            double phi = random.nextDouble() * Math.PI;

            double xVel = Math.sin(phi) * Math.cos(theta) * speed;
            double yVel = Math.cos(phi) * speed;
            double zVel = Math.sin(phi) * Math.sin(theta) * speed;

            // Each component gets up to ±0.25 extra, so even speed 0 scatters a little.
            xVel += (random.nextDouble() - 0.5) * 0.5;
            yVel += (random.nextDouble() - 0.5) * 0.5;
            zVel += (random.nextDouble() - 0.5) * 0.5;

            // Each particle is sent in its own call with count 1 and its own velocity values.
            serverWorld.method_14199(RalrerelParticles.GLYPH_PARTICLE,
                    centerPos.field_1352, centerPos.field_1351, centerPos.field_1350,
                    1, xVel, yVel, zVel, 0.1d);
        }
    }

    /**
     * At power 1 this gives radius 3, nine layers spaced 2 apart, and a launch range of 4. After
     * the quad delay of 20, layers run at 2, 4 and so on up to 18 beyond it, and only layers 1 to
     * 3 launch entities.
     */
    private static void createIceCylinderPlatform(GlyphEffectRegistry.@NotNull EffectContext ctx, float power) {
        int radius = (int)(3.0F * power);
        int totalHeight = (int)(9.0F * power);
        // (int)(2 / power) becomes 0 once power exceeds 2, which schedules every layer with delay
        // 0.
        int buildIntervalTicks = (int)(2.0F / power);
        double effectSendRange = 120.0F * power;
        double launchRange = radius + 1.0;

        // This first sound uses the caster's method_23318 for its height; the later sounds use
        // ctx.pos.
        ctx.world.method_43128(null, ctx.pos.field_1352, ctx.player.method_23318(), ctx.pos.field_1350,
                class_3417.field_14858, class_3419.field_15248, power, 0.8F);
        timedOutEffectWithQuad(ctx.world, ctx.player,
                new class_2960("ralrerel", "textures/effect/glyph_ice.png"),
                3.5F * power, (int)(20.0F * power),
                () -> {
                    ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350,
                            class_3417.field_15081, class_3419.field_15248, power, 0.9F);
                    for(int layer = 1; layer <= totalHeight; ++layer) {
                        // Copied so the lambda captures an effectively final value; capturing the
                        // loop variable layer would not compile.
                        int currentLayer = layer;
                        TickSchedulerServer.schedule(layer * buildIntervalTicks, () -> {
                            buildCylinderLayer(ctx, radius, currentLayer, power);
                            // Entities are launched on each of the first three layers, so one that
                            // stays in range can be launched up to three times.
                            if (currentLayer <= 3) {
                                // The box spans 4 around ctx.pos horizontally and runs from 2
                                // below to totalHeight + 2 = 11 above. The distance check below
                                // narrows it to a cylinder.
                                class_238 launchBox = new class_238(
                                        ctx.pos.method_1031(-launchRange, -2.0d, -launchRange),
                                        ctx.pos.method_1031(launchRange, totalHeight + 2, launchRange)
                                );
                                List<class_1297> entitiesToLaunch = ctx.world.method_8335(null, launchBox);

                                for (class_1297 entity : entitiesToLaunch) {
                                    // Only entities that pass method_5805 and fail method_7325 are
                                    // launched.
                                    if (entity.method_5805() && !entity.method_7325()) {
                                        double dx = entity.method_23317() - ctx.pos.field_1352;
                                        double dz = entity.method_23321() - ctx.pos.field_1350;
                                        double horizontalDist = Math.sqrt(dx * dx + dz * dz);

                                        // radius + 1 is 4 at power 1, which matches launchRange.
                                        if (horizontalDist <= radius + 1.0) {
                                            // The entity's height above ctx.pos as a fraction of
                                            // totalHeight, clamped to 0..1; the lower the entity,
                                            // the stronger the launch.
                                            double verticalPosition = (entity.method_23318() - ctx.pos.field_1351) / totalHeight;
                                            verticalPosition = Math.max(0, Math.min(1, verticalPosition));

                                            double velocityScale = 1.0 - verticalPosition;
                                            // Example: an entity 3 above ctx.pos gives 3 / 9 =
                                            // 0.33, a scale of 0.67 and a speed of 1.15 * 0.67 ≈
                                            // 0.77. At 7 above, the scale would be 0.22, so the
                                            // floor raises it to 0.3, giving 0.345. At or below
                                            // ctx.pos the entity gets the full 1.15.
                                            velocityScale = Math.max(0.3, velocityScale);

                                            double launchVelocity = 1.15 * velocityScale * power;
                                            // All three components are passed, so horizontal
                                            // motion is set to 0 along with the launch.
                                            entity.method_18800(0, launchVelocity, 0);
                                            entity.field_6037 = true;
                                        }
                                    }
                                }
                            }
                           // The pitch rises by 0.05 per layer: 1.05 on layer 1 and 1.45 on layer
                           // 9.
                           ctx.world.method_43128(null, ctx.pos.field_1352, ctx.pos.field_1351, ctx.pos.field_1350,
                                    class_3417.field_14843, class_3419.field_15245, 0.6F * power, 1.0F + currentLayer * 0.05F);
                        });
                    }
                });
    }

    /**
     * Builds one horizontal ice layer of the cylinder at height currentHeight above a base three
     * below ctx.pos.
     */
    private static void buildCylinderLayer(GlyphEffectRegistry.@NotNull EffectContext ctx, int radius, int currentHeight, float power) {
        class_1937 world = ctx.world;
        // Layer h lands at (int)(pos.y - 3) + h, so layers 1 to 9 run from about 2 below to 6
        // above ctx.pos, with x shifted 1 toward negative.
        class_243 center = ctx.pos.method_1031(-1d, -3.0d, 0d);
        // The seed is computed in double arithmetic and then cut to long, so fractional
        // coordinates feed into it. The same center and height always give the same shape.
        Random random = new Random((long)(center.field_1352 * 31 + center.field_1350 * 17 + currentHeight * 13L));
        // Scans a square of side 2 * radius + 3 (9 by 9 at radius 3), leaving room for the
        // jittered edge.
        for(int x = -radius - 1; x <= radius + 1; ++x) {
            for(int z = -radius - 1; z <= radius + 1; ++z) {
                double distance = Math.sqrt(x * x + z * z);
                double noise = (random.nextDouble() - 0.5) * 0.8;
                double effectiveRadius = radius + noise;

                // noise is ±0.4, so the cut-off distance runs from radius + 0.1 to radius + 0.9,
                // which is 3.1 to 3.9 at radius 3.
                if (distance <= effectiveRadius + 0.5) {
                    int actualHeight = currentHeight;

                    // A fifth of blocks shift one up or down, which gives the face a ragged look.
                    if (random.nextFloat() < 0.2f) {
                        actualHeight += random.nextBoolean() ? 1 : -1;
                    }

                    class_2338 blockPos = new class_2338(
                            (int)center.field_1352 + x,
                            (int)center.field_1351 + actualHeight,
                            (int)center.field_1350 + z
                    );

                    // The bound 9 is fixed rather than tied to totalHeight, so any height above 9
                    // is dropped. A layer-1 block shifted to 0 is also dropped.
                    if (actualHeight >= 1 && actualHeight <= 9) {
                        // Only positions that pass method_26215, or whose method_26207 passes
                        // method_15800, are overwritten; all other blocks stay.
                        if (world.method_8320(blockPos).method_26215() ||
                                world.method_8320(blockPos).method_26207().method_15800()) {
                            class_2680 iceBlock;
                            // Splits the layer into core, middle and outer bands: at radius 3,
                            // distances up to 1.2 take field_10384, up to 2.1 take field_10225,
                            // and the rest take field_10295.
                            if (distance <= radius * 0.4) {
                                iceBlock = class_2246.field_10384.method_9564();
                            } else if (distance <= radius * 0.7) {
                                iceBlock = class_2246.field_10225.method_9564();
                            } else {
                                iceBlock = class_2246.field_10295.method_9564();
                            }
                            // Placement succeeds 95% of the time, leaving a few gaps. Particles go
                            // only to placed blocks, with no field_9236 check, unlike the ring
                            // helpers.
                            if (random.nextFloat() > 0.05f) {
                                world.method_8501(blockPos, iceBlock);
                                if (distance <= radius * 0.4) {
                                    world.method_8406(class_2398.field_11230,
                                            blockPos.method_10263() + 0.5,
                                            blockPos.method_10264() + 0.5,
                                            blockPos.method_10260() + 0.5,
                                            (random.nextDouble() - 0.5) * 0.1, 0.1,
                                            (random.nextDouble() - 0.5) * 0.1);
                                } else {
                                    world.method_8406(class_2398.field_28013,
                                            blockPos.method_10263() + 0.5,
                                            blockPos.method_10264() + 0.5,
                                            blockPos.method_10260() + 0.5,
                                            (random.nextDouble() - 0.5) * 0.1, 0.1,
                                            (random.nextDouble() - 0.5) * 0.1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans every position in the cube of half-width range around centerPos, x then z then y, so
     * range 12 visits 25³ = 15,625 positions.
     */
    public static void giantBoneMeal(class_3218 world, @NotNull class_2338 centerPos, int range, int attemptsPerBlock) {
        class_238 area = new class_238(
                centerPos.method_10263() - range, centerPos.method_10264() - range, centerPos.method_10260() - range,
                centerPos.method_10263() + range, centerPos.method_10264() + range, centerPos.method_10260() + range
        );

        for(int x = (int)area.field_1323; x <= area.field_1320; ++x) {
            for(int z = (int)area.field_1321; z <= area.field_1324; ++z) {
                for(int y = (int)area.field_1322; y <= area.field_1325; ++y) {
                    // Because y runs upward inside each column, growth placed above the current
                    // position is visited again later in the same scan.
                    class_2338 currentPos = new class_2338(x, y, z);
                    class_2680 state = world.method_8320(currentPos);

                    if (state.method_26204() instanceof class_2256 fertilizable) {

                        // state is read once before the attempt loop, so every attempt passes that
                        // same state even after a method_9652 call changes the block.
                        if (fertilizable.method_9651(world, currentPos, state, world.field_9236)) {
                            for(int i = 0; i < attemptsPerBlock; ++i) {
                                if (fertilizable.method_9650(world, world.field_9229, currentPos, state)) {
                                    fertilizable.method_9652(world, world.field_9229, currentPos, state);
                                }
                            }
                        }
                    }

                    // Handle special cases
                    handleSpecialCases(world, currentPos, attemptsPerBlock);
                }
            }
        }

        // Add particle effects
        spawnBoneMealParticles(world, centerPos, range);
    }

    /**
     * Reads the state fresh, after any change from the fertilizing pass. It then calls method_9514
     * attempts times for blocks with the field_20338 tag and again for field_10211; a block that
     * matches both runs both loops.
     */
    private static void handleSpecialCases(@NotNull class_3218 world, class_2338 pos, int attempts) {
        class_2680 state = world.method_8320(pos);

        // Force random ticks on tagged growables
        if (state.method_26164(class_3481.field_20338)) {
            for(int i = 0; i < attempts; ++i) {
                state.method_26204().method_9514(state, world, pos, world.field_9229);
            }
        }

        // Handle specific block types
        if (state.method_26204() == class_2246.field_10211) {
            for(int i = 0; i < attempts; ++i) {
                state.method_26204().method_9514(state, world, pos, world.field_9229);
            }
        }
    }

    /**
     * Draws 100 positions. x and z spread over center ± range, while y only rises from center by
     * up to range. Example: range 12, center x 100 and a draw of 0.75 give 100 + 0.25 * 24 = 106.
     */
    private static void spawnBoneMealParticles(class_3218 world, class_2338 center, int range) {
        for(int i = 0; i < 100; ++i) {
            double x = center.method_10263() + (world.field_9229.method_43058() - 0.5) * range * 2;
            double y = center.method_10264() + world.field_9229.method_43058() * range;
            double z = center.method_10260() + (world.field_9229.method_43058() - 0.5) * range * 2;

            world.method_14199(class_2398.field_11211, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Sends the quad packet to every class_3222 within 160 of the player, sets method_7906 to 1.5
     * times the delay, then runs effect after delayTicks.
     */
    private static void timedOutEffectWithQuad(@NotNull class_1937 world, @NotNull class_1657 player, class_2960 texture,
                                               float scale, int delayTicks, Runnable effect) {
        // Recipients are found within 160 on each axis of the caster's position, not of ctx.pos.
        float effectSendRange = 160.0F;
        class_243 pos = player.method_19538();
        class_238 box = new class_238(pos.method_1031(-effectSendRange, -effectSendRange, -effectSendRange),
                pos.method_1031(effectSendRange, effectSendRange, effectSendRange));
        List<class_1297> entities = world.method_8335(null, box);

        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 targetPlayer) {
                if (targetPlayer instanceof class_3222 sPlayer) {
                    // The write order must match the REQUEST_GLYPH_QUAD receiver: x, y, z, then
                    // 90, 0, 0, the texture, scale twice, delayTicks and true.
                    class_2540 buf = PacketByteBufs.create();
                    buf.writeDouble(pos.field_1352);
                    // y comes from method_23318 plus 0.01, while x and z come from method_19538.
                    buf.writeDouble(player.method_23318() + 0.01);
                    buf.writeDouble(pos.field_1350);
                    buf.writeDouble(90.0);
                    buf.writeDouble(0.0);
                    buf.writeDouble(0.0);
                    buf.method_10812(texture);
                    buf.writeFloat(scale);
                    buf.writeFloat(scale);
                    buf.writeInt(delayTicks);
                    buf.writeBoolean(true);
                    ServerPlayNetworking.send(sPlayer, GlyphPackets.REQUEST_GLYPH_QUAD, buf);
                }
            }
        }

        // The cast truncates: a delay of 15 passes 22, a delay of 3 passes 4, and a delay of 100
        // passes 150.
        player.method_7357().method_7906(player.method_6047().method_7909(), (int)(delayTicks * 1.5));
        // Only Exception is caught, so an Error still propagates. The log records the player's
        // position when effect runs, and the message but no stack trace.
        TickSchedulerServer.schedule(delayTicks, () -> {
            try {
                effect.run();
            } catch (Exception e) {
                RalrerelMain.LOGGER.error("Glyph effect failed! details: pos = {}, exc = {}", player.method_19538().toString(),
                        e.getMessage());
            }

        });
    }
}
