// Stand-in for Minecraft's ExperienceOrb: an entity holding an amount of experience; not the real game.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    public int f_20770_; // value

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.f_20570_, level);
        m_6034_(x, y, z);
        f_20770_ = value;
    }

    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        // One orb gets the whole amount here; Minecraft splits it into sized orbs, merging into
        // nearby orbs.
        if (amount > 0) level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, amount));
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7378_(CompoundTag tag) { f_20770_ = tag.m_128451_("Value"); }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128405_("Value", f_20770_); }
}
