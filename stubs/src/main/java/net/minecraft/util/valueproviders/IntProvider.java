// Stand-in for Minecraft's IntProvider: a source of int values (e.g. experience dropped); not the real game.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public abstract int m_214085_(RandomSource random);
}
