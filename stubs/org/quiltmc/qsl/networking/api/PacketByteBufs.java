// Stand-in for QSL's PacketByteBufs.
package org.quiltmc.qsl.networking.api;

import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;

public final class PacketByteBufs {
    public static class_2540 create() { return new class_2540(Unpooled.buffer()); }
}
