// Stand-in for Minecraft's ServerLevelData: a server level's stored state (here its weather); not the real game.
package net.minecraft.world.level.storage;

public interface ServerLevelData {
    boolean m_6533_();

    boolean m_6534_();
}
