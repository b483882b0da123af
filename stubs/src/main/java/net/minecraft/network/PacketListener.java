// Stand-in for Minecraft's PacketListener: what handles received packets; not the real game.
package net.minecraft.network;

public interface PacketListener {
}
