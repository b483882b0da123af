// Stand-in for Minecraft's BlockState: a block and its property values (one canonical object per combination); not the real game.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.block = block; this.values = values; this.definition = definition;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_204336_(TagKey<Block> tag) { return ForgeRegistries.BLOCKS.tags().getTag(tag).contains(block); }
    public boolean m_60795_() { return block.f_60439_.isAir; }
    public boolean m_155947_() { return block instanceof EntityBlock; }
    public FluidState m_60819_() { return block.m_5888_(this); }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.f_60439_.destroyTime; }
    /** How much of the block one tick of mining breaks, at bare-handed speed: none for an unbreakable block (hardness -1). */
    public float m_60625_(Player player, BlockGetter level, BlockPos pos) {
        float hardness = m_60800_(level, pos);
        if (hardness < 0) return 0.0F;
        // The game uses the player's mining speed with the held item and divides by 30 whenever
        // that player can harvest the block; here the divisor is 100 for every block that needs a
        // tool, whatever is held.
        return hardness == 0 ? 1.0F : 1.0F / hardness / (block.f_60439_.requiresCorrectTool ? 100 : 30);
    }
    public boolean m_278200_() { return block.f_60439_.ignitedByLava; }
    /** Solid: its shape fills at least a full block's footprint. */
    public boolean m_280296_() { return !m_60795_() && block.m_5940_(this, null, new BlockPos(0, 0, 0), CollisionContext.m_82749_()).m_83299_().stream()
            .anyMatch(b -> b.f_82291_ - b.f_82288_ >= 1 && b.f_82293_ - b.f_82290_ >= 1 && b.f_82292_ - b.f_82289_ >= 1); }
    public BlockState m_60717_(Rotation rotation) { return block.m_6843_(this, rotation); }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.m_6908_().contains(value)) throw new IllegalArgumentException(value + " is not a value of " + property + " on " + block);
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return definition.state(next);
    }

    @Override public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(block) + "}" + (values.isEmpty() ? "" : values); }
}
