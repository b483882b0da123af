// Stand-in for Minecraft's BlockLootSubProvider: maps each block to the loot table builder the mod gives it; not the real game.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    private final Map<Block, LootTable.Builder> tables = new LinkedHashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) { }

    protected abstract void m_245660_();
    protected abstract Iterable<Block> getKnownBlocks();

    // Runs m_245660_ and hands over each table under <ns>:blocks/<block>; every known block must have one.
    @Override
    public void m_245126_(BiConsumer<ResourceLocation, LootTable.Builder> out) {
        tables.clear();
        m_245660_();
        for (Block block : getKnownBlocks()) {
            LootTable.Builder table = tables.get(block);
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
            if (table == null) throw new IllegalStateException("Missing loottable 'blocks/" + id + "'");
            out.accept(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()), table);
        }
    }

    protected void m_247577_(Block block, LootTable.Builder table) { tables.put(block, table); }
    protected void m_246481_(Block block, Function<Block, LootTable.Builder> factory) { m_247577_(block, factory.apply(block)); }
    protected void m_245724_(Block block) { m_247577_(block, onePool(LootItem.m_79579_(block))); }

    // Silk touch and explosion decay conditions are not modelled: the table drops the given entry.
    protected LootTable.Builder m_247502_(Block block, LootPoolEntryContainer.Builder<?> entry) { return onePool(entry); }

    private static LootTable.Builder onePool(LootPoolEntryContainer.Builder<?> entry) {
        return LootTable.m_79147_().m_79161_(LootPool.m_79043_().m_79076_(entry));
    }
    protected <T> T m_246108_(ItemLike item, T builder) { return builder; }
}
