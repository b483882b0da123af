// Stand-in for Minecraft's BlockItem: the item form of a block; using it on a block places the block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block m_40614_() {
        return block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        BlockState state = block.m_5573_(place);
        // Only the context's own placement check runs; Minecraft also refuses a state that
        // entities would obstruct.
        if (state == null || !place.m_7059_()) return InteractionResult.FAIL;
        place.m_43725_().m_7731_(place.m_8083_(), state, 3);
        net.minecraft.nbt.CompoundTag beTag = place.m_43722_().m_41737_("BlockEntityTag");
        net.minecraft.world.level.block.entity.BlockEntity be = place.m_43725_().m_7702_(place.m_8083_());
        if (beTag != null && be != null) be.m_142466_(beTag); // the block entity takes the data its item kept
        BlockState placed = place.m_43725_().m_8055_(place.m_8083_());
        if (placed.m_60713_(block)) placed.m_60734_().m_6402_(place.m_43725_(), place.m_8083_(), placed, place.m_43723_(), place.m_43722_()); // the block learns its placer
        if (place.m_43723_() == null || !place.m_43723_().m_150110_().f_35937_) place.m_43722_().m_41774_(1);
        // No placement sound is played, unlike Minecraft.
        return InteractionResult.m_19078_(place.m_43725_().f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, net.minecraft.world.level.Level level, java.util.List<net.minecraft.network.chat.Component> tooltip, TooltipFlag flag) {
        block.m_5871_(stack, level, tooltip, flag);
    }
}
