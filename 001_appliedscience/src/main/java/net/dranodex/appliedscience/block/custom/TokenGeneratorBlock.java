/*
 * Machine block whose block entity records the placing player's UUID as its owner and opens a menu
 * only once that owner is set. Placement stores the UUID on the f_46443_-false side. Interaction
 * refuses a generator with no owner; otherwise it opens the block entity's screen, writing the
 * position and owner UUID into the extra data. Ticking runs only where f_46443_ is false.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.block.entity.TokenGeneratorBlockEntity;

import org.jetbrains.annotations.Nullable;

public class TokenGeneratorBlock extends ModMachineBlock {
    public TokenGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.TOKEN_GENERATOR_BLOCK.get();
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new TokenGeneratorBlockEntity(pPos, pState);
    }

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
        // The base placement logic runs first, and the owner is written afterwards to the block
        // entity found at the position.
        super.m_6402_(pLevel, pPos, pState, pPlacer, pStack);

        // Only a Player placer is recorded; any other placer, or none, leaves the owner null, and
        // such a generator then refuses interaction.
        if (!pLevel.f_46443_ && pPlacer instanceof Player player) {
            BlockEntity be = pLevel.m_7702_(pPos);
            if (be instanceof TokenGeneratorBlockEntity tokenGen) {
                tokenGen.setOwnerUUID(player.m_20148_());
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player pPlayer, InteractionHand hand, BlockHitResult hit) {
        // This check uses m_5776_ rather than the f_46443_ field used elsewhere in this class; it
        // returns SUCCESS there without any server work.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        BlockEntity be = level.m_7702_(pos);
        if (be == null) return InteractionResult.FAIL;

        if (be instanceof TokenGeneratorBlockEntity tokenGen) {
            // A generator without a recorded owner cannot be opened.
            if (tokenGen.getOwnerUUID() == null) {
                return InteractionResult.FAIL;
            }

            // The position is written before the owner UUID, so whatever reads this buffer must
            // read them back in that same order.
            NetworkHooks.openScreen((ServerPlayer) pPlayer, tokenGen, buf -> {
                buf.m_130064_(pos);
                buf.m_130077_(tokenGen.getOwnerUUID());
            });

            // Since the m_5776_ case already returned, this is evaluated with the same m_5776_
            // result that was false above.
            return InteractionResult.m_19078_(level.m_5776_());
        }

        return InteractionResult.FAIL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A null ticker on the f_46443_ side means no per-tick generation there; the lambda's cast
        // depends on m_152132_ matching the TOKEN_GENERATOR_BLOCK type.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.TOKEN_GENERATOR_BLOCK.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> TokenGeneratorBlockEntity.tick(tickLevel, tickPos, tickState, (TokenGeneratorBlockEntity) tickEntity));
    }
}
