// Stand-in for Forge's ForgeFlowingFluid: a flowing fluid whose type, source/flowing forms, block and bucket come from Properties.
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Supplier<? extends FluidType> fluidType;
    private final Supplier<? extends Fluid> source;
    private final Supplier<? extends Fluid> flowing;
    private final Supplier<? extends Item> bucket;
    private final Supplier<? extends LiquidBlock> block;

    /**
     * Only the type, both forms, bucket and block are copied; slopeFindDistance and
     * levelDecreasePerBlock are never read, unlike Forge, which uses them for slope search and
     * drop-off.
     */
    protected ForgeFlowingFluid(Properties properties) {
        this.fluidType = properties.fluidType;
        this.source = properties.still;
        this.flowing = properties.flowing;
        this.bucket = properties.bucket;
        this.block = properties.block;
    }

    @Override
    public FluidType getFluidType() { return fluidType.get(); }

    @Override
    public Fluid m_5615_() { return flowing.get(); }

    @Override
    public Fluid m_5613_() { return source.get(); }

    @Override
    public Item m_6859_() { return bucket == null ? Items.f_41852_ : bucket.get(); }

    @Override
    protected net.minecraft.world.level.block.state.BlockState m_5804_(net.minecraft.world.level.material.FluidState state) {
        // The block's default state comes back without the fluid's level, unlike Forge, which sets
        // the LiquidBlock level from the fluid state and gives air when no block is set.
        return block == null ? super.m_5804_(state) : block.get().m_49966_();
    }

    @Override
    public boolean m_6212_(Fluid fluid) { return fluid == m_5613_() || fluid == m_5615_(); }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) { super(properties); }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;
        private Supplier<? extends LiquidBlock> block;
        private Supplier<? extends Item> bucket;
        private int slopeFindDistance = 4;
        private int levelDecreasePerBlock = 1;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.still = still;
            this.flowing = flowing;
        }

        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }

        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }

        public Properties slopeFindDistance(int distance) { this.slopeFindDistance = distance; return this; }

        public Properties levelDecreasePerBlock(int decrease) { this.levelDecreasePerBlock = decrease; return this; }
    }
}
