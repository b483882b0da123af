// Stand-in for Forge's Dist: which side (client or dedicated server) code belongs to.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
