/*
 * Registers the packet handlers for the glyph feature on both sides. Client receivers decode
 * effect requests (a flat quad, a spinning cube, a shockwave of layered quads and a screen flash)
 * and hand them to the client renderers. Server receivers let a player set or clear one glyph slot
 * of a nearby inscriber block entity. Each handler reads its buffer fields in a fixed order that
 * has to match the sender. Most handlers then defer their work through execute, while the cube
 * handler gives the frame scheduler a per-frame callback.
 */
package ralrerel.homak.silly.ralrerel.server;

import ralrerel.homak.silly.ralrerel.client.libs.LIBRARY_CubeRenderer;
import ralrerel.homak.silly.ralrerel.client.libs.LIBRARY_QuadRenderer;
import ralrerel.homak.silly.ralrerel.client.libs.WhiteFlashOverlay;
import ralrerel.homak.silly.ralrerel.common.glyph.glyphtypes.GlyphType;
import ralrerel.homak.silly.ralrerel.common.registry.RalrerelItems;
import ralrerel.homak.silly.ralrerel.common.util.Easing;
import ralrerel.homak.silly.ralrerel.common.util.tick.FrameSchedulerClient;
import ralrerel.homak.silly.ralrerel.custom.block.entity.GlyphInscriberBlockEntity;

import java.util.Locale;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.quiltmc.qsl.networking.api.client.ClientPlayNetworking;

public class GlyphNetwork {

    public static void registerClientReceivers() {
        //QUAD GLYPH ANIMATION
        ClientPlayNetworking.registerGlobalReceiver(GlyphPackets.REQUEST_GLYPH_QUAD, (client, handler, buf, responseSender) -> {
            // Wire order is position, rotation, texture id, two scales, duration and the rotate
            // flag; a sender writing them in any other order would shift every later value.
            double x = buf.readDouble(), y = buf.readDouble(), z = buf.readDouble();
            class_243 pos = new class_243(x, y, z);

            double Xrot = buf.readDouble(), Yrot = buf.readDouble(), Zrot = buf.readDouble();
            class_243 rot = new class_243(Xrot, Yrot, Zrot);
            class_2960 image = buf.method_10810();
            float scaleX = buf.readFloat();
            float scaleY = buf.readFloat();
            int duration = buf.readInt();
            boolean rotate = buf.readBoolean();


            // Values are read into locals first because the task passed to execute runs later on
            // the client thread.
            client.execute(() -> {
                if(rotate) {
                    // The renderer gets the duration and, as a second timing value, the duration
                    // minus 20, so a duration of 60 gives 40.
                    LIBRARY_QuadRenderer.scheduleClient(
                            pos,
                            scaleX, scaleY,
                            rot, 1.0F,
                            image,
                            duration,
                            true,
                            duration-20,
                            false, 0,
                            1f,1f
                    );
                } else {
                    LIBRARY_QuadRenderer.scheduleClient(
                            pos,
                            scaleX, scaleY,
                            rot, 1.0F,
                            image,
                            duration,
                            true,
                            duration-20,
                            false, 0,
                            1f,1f
                    );
                }
            });
        });

        //CUBE GLYPH ANIMATION
        ClientPlayNetworking.registerGlobalReceiver(GlyphPackets.REQUEST_GLYPH_CUBE, (client, handler, buf, responseSender) -> {
            double x = buf.readDouble(), y = buf.readDouble(), z = buf.readDouble();
            class_243 pos = new class_243(x, y, z);

            double Xrot = buf.readDouble(), Yrot = buf.readDouble(), Zrot = buf.readDouble();
            class_243 rot = new class_243(Xrot, Yrot, Zrot);
            class_2960 image = buf.method_10810();
            float x_scale = buf.readFloat();
            float y_scale = buf.readFloat();
            float z_scale = buf.readFloat();
            float alpha = buf.readFloat();

            // The per-frame size factor divides by this value, so it must not be zero.
            int division_amount = buf.readInt();
            int duration = buf.readInt();

            boolean scaleUp = buf.readBoolean();

            // animation related
            long startTime = System.currentTimeMillis();
            Easing ease = Easing.CUBIC_OUT;
            // The scheduler calls this with a frame counter, and each call schedules a new cube
            // sized for that frame.
            FrameSchedulerClient.scheduleRepeating(duration, frame -> {
                long now = System.currentTimeMillis();
                // Elapsed time uses the wall clock from packet arrival, so at 90 degrees per
                // second, 2 seconds gives a yRotation of 180.
                float elapsedSec = (now - startTime) / 1000f;
                float rotation_speed = 90f;
                float yRotation = elapsedSec * rotation_speed;
                class_243 rotationVec = new class_243(90, yRotation, 0);

                if(scaleUp) {
                    // The size factor grows linearly as 1.5 × frame / division_amount, so frame 10
                    // of 20 gives 0.75; this branch uses the packet's alpha.
                    LIBRARY_CubeRenderer.scheduleClient(
                            pos,
                            x_scale, y_scale, z_scale,
                            class_243.field_1353, 1.5f*((float)frame/division_amount),
                            image, 1, false, 0, false, 0, 1f, alpha
                    );
                } else {
                    // t reaches 1 when frame equals division_amount, and the eased value moves
                    // each axis from 1 toward its target, so x_scale 3 with easedT 0.5 gives 2.
                    float t = (float) frame / division_amount;
                    float easedT = ease.ease(t, 0f, 1f, 1f);

                    float scaleX = 1f + (x_scale - 1f) * easedT;
                    float scaleY = 1f + (y_scale - 1f) * easedT;
                    float scaleZ = 1f + (z_scale - 1f) * easedT;

                    // Unlike the scale-up branch, this one uses the packet's rotation and a fixed
                    // alpha of 1.
                    LIBRARY_CubeRenderer.scheduleClient(
                            pos,
                            scaleX, scaleY, scaleZ,
                            rot, 1.0f,
                            image, 1, false, 0, false, 0, 1f, 1f
                    );
                }
            });
        });


        //SHOCKWAVE
        ClientPlayNetworking.registerGlobalReceiver(GlyphPackets.REQUEST_QUAD_SHOCKWAVE, (client, handler, buf, responseSender) -> {
            double x = buf.readDouble(), y = buf.readDouble(), z = buf.readDouble();
            class_243 pos = new class_243(x, y, z);

            double Xrot = buf.readDouble(), Yrot = buf.readDouble(), Zrot = buf.readDouble();
            class_243 rot = new class_243(Xrot, Yrot, Zrot);
            class_2960 image = buf.method_10810();
            float scaleX = buf.readFloat();
            float scaleY = buf.readFloat();
            // The growth factor goes to the main ring unchanged and to each sub-ripple scaled up
            // slightly.
            float scaleGrowth = buf.readFloat();
            int duration = buf.readInt();

            // The main ring gets duration minus 5 as its second timing value, a growth of
            // scaleGrowth and an alpha of 0.95.
            client.execute(() -> {


                // Main shockwave ring
                LIBRARY_QuadRenderer.scheduleClient(
                        pos,
                        scaleX, scaleY,
                        rot, 1.0F,
                        image,
                        duration,
                        true,
                        duration-5,
                        true, 0,
                        scaleGrowth,
                        .95f
                );

                // Sub-ripples, slightly raised, longer lived and fainter
                for (int i = 1; i <= 3; i++) {
                    // For i = 1, 2 and 3, the ripple sits 0.1, 0.2 and 0.3 higher and has an alpha
                    // of 0.55, 0.40 and 0.25.
                    float offset = 0.1f * i;
                    float alpha = 0.7f - (0.15f * i);
                    // Lifetimes are duration plus 2, 4 and 6, and the second timing value is
                    // clamped to at least 1, so duration 5 gives max(1, -3) = 1 for i = 1; growth
                    // is multiplied by 1.05, 1.10 and 1.15.
                    LIBRARY_QuadRenderer.scheduleClient(
                            pos.method_1031(0,offset,0),
                            scaleX, scaleY,
                            rot, 1.0F,
                            image,
                            duration+(i*2),
                            true,
                            Math.max(1, (duration-10)+(i*2)),
                            true, 0,
                            scaleGrowth * (1f + i * 0.05f),
                            alpha
                    );
                }
            });
        });

        //CLIENT FLASH EVENT
        ClientPlayNetworking.registerGlobalReceiver(GlyphPackets.REQUEST_CLIENT_FLASH, (client, handler, buf, responseSender) -> {
            // The white overlay and a sound on the local player at volume and pitch 1.0 both touch
            // client state, so they run inside execute.
            client.execute(()-> {
                WhiteFlashOverlay.flash(1000, 650000-100000);
                client.field_1724.method_17356(class_3417.field_15081, class_3419.field_15248, 1.0F, 1.0F);
            });
            
        });

    }

    public static void registerServerReceivers() {
        ServerPlayNetworking.registerGlobalReceiver(GlyphPackets.SET_GLYPH,
                (server, player, handler, buf, responseSender) -> {
                    int index = buf.readInt();
                    // The name is read with a 32-character cap, and the reads follow the sender's
                    // order of index, name and position.
                    String glyphName = buf.method_10800(32);
                    class_2338 pos = buf.method_10811();

                    // Block-entity access happens on the server thread, and the reach check comes
                    // first, so a packet naming a distant block is dropped without effect.
                    server.execute(() -> {
                        if (!isWithinReach(player, pos)) {
                            return;
                        }
                        class_2586 be = player.field_6002.method_8321(pos);
                        // Any other block entity at pos, or none, means the packet is ignored.
                        if (be instanceof GlyphInscriberBlockEntity inscriber) {
                            try {
                                // Upper-casing with Locale.ROOT maps "fire" to "FIRE" whatever the
                                // server locale is; an unknown name makes valueOf throw, which
                                // clears the slot instead of keeping the old glyph.
                                GlyphType type = GlyphType.valueOf(glyphName.toUpperCase(Locale.ROOT));
                                inscriber.setGlyphAt(index, type);
                            } catch (IllegalArgumentException e) {
                                inscriber.clearGlyphAt(index);
                            }
                        }
                    });
                });

        // Handle clear glyph
        ServerPlayNetworking.registerGlobalReceiver(GlyphPackets.CLEAR_GLYPH,
                (server, player, handler, buf, responseSender) -> {
                    int index = buf.readInt();
                    class_2338 pos = buf.method_10811();

                    server.execute(() -> {
                        if (!isWithinReach(player, pos)) {
                            return;
                        }
                        class_2586 be = player.field_6002.method_8321(pos);
                        if (be instanceof GlyphInscriberBlockEntity inscriber) {
                            // Clearing goes through the same reach and block-entity checks as
                            // setting.
                            inscriber.clearGlyphAt(index);
                        }
                    });
                });
    }

    private static boolean isWithinReach(class_3222 player, class_2338 pos) {
        // The distance is measured to the block centre (+0.5 on each axis) and compared with 64.0,
        // which for a squared distance is a radius of 8 blocks.
        return player.method_5649(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D) <= 64.0D;
    }

    /**
     * Scans every inventory slot in index order and returns the first stack whose item is
     * BLANK_GLYPH.
     */
    private static class_1799 findBlankScroll(class_3222 player) {
        // Search the whole inventory
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == RalrerelItems.BLANK_GLYPH) {
                return stack;
            }
        }
        // With no match, the empty-stack constant is returned rather than null, so callers test
        // for emptiness.
        return class_1799.field_8037;
    }
}
