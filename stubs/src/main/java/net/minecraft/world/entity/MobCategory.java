// Stand-in for Minecraft's MobCategory: the spawn groups, each friendly or not; not the real game.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(false), CREATURE(true), AMBIENT(true), AXOLOTLS(true), UNDERGROUND_WATER_CREATURE(true),
    WATER_CREATURE(true), WATER_AMBIENT(true), MISC(true);

    private final boolean friendly;

    MobCategory(boolean friendly) { this.friendly = friendly; }

    public boolean m_21609_() { return friendly; }
}
