// Stand-in for Minecraft's LightLayer: sky or block light; not the real game.
package net.minecraft.world.level;

public enum LightLayer { SKY, BLOCK }
