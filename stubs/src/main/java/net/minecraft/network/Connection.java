// Stand-in for Minecraft's Connection: the network link a packet came over (nothing is sent over a wire here); not the real game.
package net.minecraft.network;

public class Connection {
}
