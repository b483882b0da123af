// Stand-in for Minecraft's IntProvider: a source of int values (e.g. experience dropped); not the real game.
package net.minecraft.util.valueproviders;

public abstract class IntProvider {
}
