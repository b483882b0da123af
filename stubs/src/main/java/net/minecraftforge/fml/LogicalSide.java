// Stand-in for Forge's LogicalSide: whether code runs on the logical client or server.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
