// Stand-in for QSL's PacketSender; the mod sends no replies, so it has no members.
package org.quiltmc.qsl.networking.api;

public interface PacketSender {
}
