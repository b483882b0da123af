// Stand-in for Minecraft's BucketItem (Forge's supplier form): a bucket holding one fluid, or none.
package net.minecraft.world.item;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.fluids.capability.wrappers.FluidBucketWrapper;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> fluid, Item.Properties properties) {
        super(properties);
        this.fluidSupplier = fluid;
    }

    public Fluid getFluid() {
        return fluidSupplier.get();
    }

    /** An empty bucket picks up the fluid source looked at (within 5); a full one places its fluid against the block looked at. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        Fluid content = getFluid();
        Vec3 eye = player.m_146892_();
        BlockHitResult hit = level.m_45547_(new ClipContext(eye, eye.m_82549_(player.m_20154_().m_82490_(5.0)), ClipContext.Block.OUTLINE,
                content == Fluids.f_76191_ ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE, player));
        if (hit.m_6662_() != HitResult.Type.BLOCK) return InteractionResultHolder.m_19098_(stack);
        BlockPos pos = hit.m_82425_();
        if (content == Fluids.f_76191_) {
            BlockState state = level.m_8055_(pos);
            // Only liquid source blocks are emptied here; Minecraft also drains waterlogged blocks
            // and other fluid pickups.
            if (!(state.m_60734_() instanceof LiquidBlock liquid) || !state.m_60819_().m_76170_()) return InteractionResultHolder.m_19100_(stack);
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
            ItemStack filled = new ItemStack(liquid.getFluid().m_6859_());
            // A creative player gets no filled bucket here; Minecraft adds one if the inventory
            // has none.
            if (player.m_150110_().f_35937_) return InteractionResultHolder.m_19092_(stack, level.f_46443_);
            if (stack.m_41613_() == 1) return InteractionResultHolder.m_19092_(filled, level.f_46443_);
            stack.m_41774_(1);
            if (!player.m_36356_(filled)) player.m_36176_(filled, false);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        BlockPos target = level.m_8055_(pos).m_60795_() ? pos : pos.m_121945_(hit.m_82434_());
        // Placed with no checks; Minecraft evaporates water in the nether and fills waterloggable
        // blocks instead.
        level.m_7731_(target, content.m_76145_().m_76188_(), 11);
        return InteractionResultHolder.m_19092_(player.m_150110_().f_35937_ ? stack : new ItemStack(Items.f_42446_), level.f_46443_);
    }

    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        if (this.getClass() == BucketItem.class) return new FluidBucketWrapper(stack);
        return super.initCapabilities(stack, nbt);
    }
}
