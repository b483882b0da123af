// Stand-in for Forge's Tags: the shared forge: tags the mod reads or fills.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> ORES = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "ores"));
        public static final TagKey<Block> GLASS = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "glass"));
        public static final TagKey<Block> NEEDS_WOOD_TOOL = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("forge", "needs_wood_tool"));
    }

    public static class EntityTypes {
        public static final TagKey<EntityType<?>> BOSSES = TagKey.m_203882_(ForgeRegistries.Keys.ENTITY_TYPES, new ResourceLocation("forge", "bosses"));
    }
}
