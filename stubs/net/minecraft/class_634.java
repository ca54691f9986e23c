// Stand-in for Minecraft 1.19.2's ClientPlayNetworkHandler (intermediary class_634): the client's end of the link.
package net.minecraft;

public record class_634(class_3244 server) {
}
