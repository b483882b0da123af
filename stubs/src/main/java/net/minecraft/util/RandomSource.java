// Stand-in for Minecraft's RandomSource: random numbers over java.util.Random; not the real game.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(Random random) { this.random = random; }

    public static RandomSource m_216327_() { return new RandomSource(new Random()); }

    public int m_188503_(int bound) { return random.nextInt(bound); }
    public int m_216339_(int min, int maxInclusive) { return min + random.nextInt(maxInclusive - min + 1); }
    public double m_188500_() { return random.nextDouble(); }
}
