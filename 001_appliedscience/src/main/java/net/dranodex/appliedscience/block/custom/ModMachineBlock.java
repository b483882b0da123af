/*
 * Abstract base for machine blocks that carry a block entity and a FACING direction, which
 * defaults to NORTH, is set at placement and follows rotation and mirroring. When the block drops,
 * its entity's saved data goes onto the dropped item, and the item tooltip shows that data's
 * energy and fluids. Interacting with the block either opens the entity's menu and sends the
 * player a FluidInfoPacket for its first tank, or, when a fluid container is held and the entity
 * is a fluid-taking BaseBlockEntity, moves fluid between the held item and one of the entity's
 * tanks. Subclasses supply the block entity, its type and its ticker.
 */
package net.dranodex.appliedscience.block.custom;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.FluidInfoPacket;

import org.jetbrains.annotations.Nullable;

public abstract class ModMachineBlock extends BaseEntityBlock {
    /**
     * Direction the machine faces; it is registered in m_7926_ and set or read by the constructor,
     * placement, rotation and mirroring.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public ModMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH until placement picks a direction.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * Drops one stack of this block that carries the block entity's saved data under
     * BlockEntityTag, so m_5871_ can later show its energy and fluids. Without a block entity in
     * the loot context, the normal drops of super apply.
     */
    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
        // Get the block entity from the loot context
        BlockEntity blockEntity = pBuilder.m_287159_(LootContextParams.f_81462_);

        if (blockEntity != null) {
            ItemStack dropStack = new ItemStack(this);
            // Get the block entity's NBT data
            CompoundTag data = blockEntity.m_187482_();

            // Only store the tag if it's not empty
            if (!data.m_128456_()) {
                // Store the block entity data in the item
                dropStack.m_41700_("BlockEntityTag", data);
            }
            // Only this one stack is returned when a block entity exists.
            return List.of(dropStack);
        }
        return super.m_49635_(pState, pBuilder);
    }

    /**
     * Placement sets only FACING, taken from the context's direction passed through m_122424_;
     * every other property keeps its default.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    /**
     * Builds the tooltip for a dropped machine item. Without a BlockEntityTag nothing is added,
     * not even the shift hint. Energy switches unit at 1,000,000: 2,500,000 shows as 2.5mFE and
     * 500 shows as 0.5kFE.
     */
    @Override
    public void m_5871_(ItemStack pStack, @Nullable BlockGetter pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        // Block entity data stored on the item when it was dropped
        CompoundTag beTag = pStack.m_41737_("BlockEntityTag");
        if (beTag == null) return;	
        // The saved Energy value is held as a float so the unit division below keeps its fraction.
        float energy = beTag.m_128451_("Energy");
        String feHandler = energy >= 1000000 ? "mFE" : "kFE";
        float displayEnergy = energy >= 1000000 ? energy / 1000000f : energy / 1000f;
        
        if (Screen.m_96638_()) {
            pTooltip.add(Component.m_237113_("Energy: " + displayEnergy + feHandler));
            
            // Show energy and fluids if shift is held
            for (int i = 0; beTag.m_128441_("Fluid" + i); i++) {
                // FluidStacks are saved under individual keys
                CompoundTag fluidTag = beTag.m_128469_("Fluid" + i);
                
                // Use the static utility method to load the FluidStack from NBT
                net.minecraftforge.fluids.FluidStack fluidStack = 
                    net.minecraftforge.fluids.FluidStack.loadFluidStackFromNBT(fluidTag);
                
                // Fluid tags are read from Fluid0 upward, and the loop ends at the first missing
                // key, so an entry after a gap is never shown; empty stacks add no line.
                if (!fluidStack.isEmpty()) {
                    // Use the fluid's display name and amount
                    pTooltip.add(Component.m_237113_(
                        fluidStack.getDisplayName().getString() + ": " +
                        fluidStack.getAmount() + "mB"
                    ));
                }
            }
        } else {
            pTooltip.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
        
        // Base tooltip lines are appended after the machine's own lines.
        super.m_5871_(pStack, pLevel, pTooltip, pFlag);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be registered here, because the constructor, placement, rotation and
        // mirroring all set or read it.
        builder.m_61104_(FACING);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_60734_() != newState.m_60734_()) {	

        } 
        
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    /**
     * Handles a player interacting with the machine. Without a fluid container in hand, the menu
     * opens and tank info is sent. With one, fluid moves between the held item and a chosen tank,
     * and CONSUME is returned in most outcomes even when nothing moved.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player pPlayer, InteractionHand hand, BlockHitResult hit) {
        // Returns SUCCESS at once when m_5776_ is true, so every step below runs only on the other
        // side, where the casts to ServerPlayer are made.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        BlockEntity entity = level.m_7702_(pos);
        // With no block entity at the position, there is nothing to open or fill.
        if (entity == null) {
            return InteractionResult.FAIL;
        }

        ItemStack mainHand = pPlayer.m_21205_();
        ItemStack offHand = pPlayer.m_21206_();

        // Fluid item cap if in either hand
        ItemStack fluidCapStack = (mainHand.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent())
            ? mainHand
            : (offHand.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent()) ? offHand : null;
        // The main hand wins when both hands hold a fluid container. The incoming hand is
        // overwritten: it becomes OFF_HAND only when the off-hand stack was chosen, and MAIN_HAND
        // otherwise, including when neither hand holds a container.
        hand = fluidCapStack == offHand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND; // the result goes back to the hand that held the container

        boolean hasFluidCap = fluidCapStack != null;

        // Takes the menu path when the entity has no FLUID_HANDLER capability or no non-empty
        // container is held.
        if (!entity.getCapability(ForgeCapabilities.FLUID_HANDLER).isPresent() || !(hasFluidCap) || fluidCapStack == null || fluidCapStack.m_41619_()) {
            if (entity instanceof MenuProvider menuProvider) {
                // This handles the GUI opening
                NetworkHooks.openScreen((ServerPlayer) pPlayer, menuProvider, pos);
            }

            // Only the first non-null tank is reported: its amount, the capacity of its tank 0,
            // and the fluid's description or "Empty". If every tank is null, nothing is sent.
            if (entity instanceof BaseBlockEntity blockEntity && blockEntity.takesFluid()) {
                var infoTank = Arrays.stream(blockEntity.getFluidTanks())
                    .filter(t -> t != null).findFirst().orElse(null);

                if (infoTank != null) {
                    String fluidName = infoTank.isEmpty() ? "Empty" :
                        infoTank.getFluid().getFluid().getFluidType().getDescription().getString();
                    ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> (ServerPlayer)pPlayer),
                        new FluidInfoPacket(
                            infoTank.getFluidAmount(), infoTank.getTankCapacity(0), fluidName
                        )
                    );
                }
            }

            return InteractionResult.CONSUME;
        } else {
            // A held container used on a fluid-capable entity that is not a fluid-taking
            // BaseBlockEntity ends here with m_19078_(false). Only a BaseBlockEntity continues,
            // which is what lets the cast below succeed.
            if (entity instanceof BaseBlockEntity blockEntity && blockEntity.takesFluid()) {
            // Tanked block entities handle the fluid item below
            } else {
                return InteractionResult.m_19078_(false);
            }
        }

        // Fluid Container Filling/Emptying Logic

        FluidTank targetTank = null;
        // fluidCapStack is non-null here because the branch above returned in every other case.
        // Only the item's tank 0 is considered from here on.
        IFluidHandlerItem itemFluidHandler = (IFluidHandlerItem)fluidCapStack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).orElse(null);
        if (itemFluidHandler == null) {
            return InteractionResult.FAIL;
        }
        FluidStack itemFluid = itemFluidHandler.getFluidInTank(0);

        BaseBlockEntity blockEntity = (BaseBlockEntity)entity;
        // Tank choice follows the order of getFluidTanks(). An empty container takes the first
        // tank with at least 1000 mB. A filled one takes the first tank that is empty and accepts
        // its fluid or already holds an equal fluid, so an earlier empty tank wins over a later
        // partly filled match.
        if (itemFluid.isEmpty()) {
            for (var tank : blockEntity.getFluidTanks()) {
                if (tank != null && !tank.isEmpty() && tank.getFluid().getAmount() >= 1000) {
                    targetTank = tank;
                    break;
                }
            }
        } else {
            for (var tank : blockEntity.getFluidTanks()) {
                if (tank != null && ((tank.isEmpty() && tank.isFluidValid(itemFluid)) || (!tank.isEmpty() && tank.getFluid().isFluidEqual(itemFluid)))) {
                    targetTank = tank;
                    break;
                }
            }
        }

        // No suitable tank was found: nothing moves, but the click is still consumed.
        if (targetTank == null) {
            return InteractionResult.CONSUME;
        }

        // Behavior for filling empty fluid items
        boolean isSame = (targetTank.isEmpty() && targetTank.isFluidValid(itemFluidHandler.getFluidInTank(0))) || (itemFluid.isEmpty() || itemFluid.isFluidEqual(targetTank.getFluidInTank(0)));
        // isSame, computed above, holds for every tank the selection can pick, since an empty
        // item, an empty accepting tank and an equal fluid each meet one of its clauses. This
        // branch fills empty buckets: 3 buckets and 2500 mB give maxFillable = min(3, 2500 / 1000)
        // = 2, so 2000 mB drain, 500 mB stay and the stack shrinks by 2.
        if (fluidCapStack.m_41720_() instanceof BucketItem bucketItem1 && 
            bucketItem1.getFluid().m_6212_(Fluids.f_76191_) && 
            (!targetTank.isEmpty() && targetTank.getFluidAmount() >= 1000)) {

            // Fills as many empty buckets as possible
            int maxFillable = Math.min(fluidCapStack.m_41613_(), targetTank.getFluidAmount() / 1000);
            if (maxFillable > 0) {
                Fluid fluid = targetTank.getFluid().getFluid();
                // allowsDrain is set only around the drains in this method and is cleared again
                // afterwards.
                blockEntity.allowsDrain = true;
                if (fluid.m_6859_() == ItemStack.f_41583_.m_41720_()) {
                    // Fluids without a bucket item can't be picked up
                    return InteractionResult.FAIL;
                }
                for (int i = 0; i < maxFillable; i++) {
                    // Each bucket's 1000 mB is drained before its filled bucket is created; a
                    // bucket that m_36054_ refuses goes to m_36176_ instead.
                    targetTank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                    ItemStack singleFilled = new ItemStack(fluid.m_6859_());
                    if (!pPlayer.m_150109_().m_36054_(singleFilled)) {
                        pPlayer.m_36176_(singleFilled, false);
                    }
                }
            }
            blockEntity.allowsDrain = false;
            // The later branches all exclude empty buckets, so a click with empty buckets ends at
            // the final CONSUME.
            fluidCapStack.m_41774_(maxFillable);
        }

        // Filling Fluid Items
        if (isSame && !targetTank.isEmpty() && itemFluidHandler.getFluidInTank(0).getAmount() < itemFluidHandler.getTankCapacity(0) && !(fluidCapStack.m_41720_() instanceof BucketItem)) {

            // Pulls as much as the container has room for, capped by the tank: a 4000 mB container
            // holding 1000 mB, with 2500 mB in the tank, gives min(3000, 2500) = 2500. The tank is
            // drained only by what fill accepted. A partly filled container holding the tank's
            // fluid lands here, so it is topped up from the tank rather than emptied into it.
            int toTransfer = Math.min(itemFluidHandler.getTankCapacity(0) - itemFluidHandler.getFluidInTank(0).getAmount(), targetTank.getFluidAmount());
            blockEntity.allowsDrain = true;
            int transferred = itemFluidHandler.fill(new FluidStack(targetTank.getFluid(), toTransfer), IFluidHandler.FluidAction.EXECUTE);
            targetTank.drain(transferred, IFluidHandler.FluidAction.EXECUTE);
            // The handler's container replaces the held stack, because the filled item may be a
            // different stack from the one that was held.
            pPlayer.m_21008_(hand, itemFluidHandler.getContainer());
            blockEntity.allowsDrain = false;
            entity.m_6596_();
            return InteractionResult.CONSUME;

        // Emptying Fluid Items
        } else if (isSame && itemFluid.getAmount() > 0 && targetTank.getFluidAmount() < targetTank.getTankCapacity(0) 
            && !(fluidCapStack.m_41720_() instanceof BucketItem) 
            && (targetTank.isEmpty() || 
            (targetTank.getFluidInTank(0).getRawFluid().m_6212_(itemFluidHandler.getFluidInTank(0).getFluid())))) {

            // Reached when the container holds fluid and is either full or facing an empty tank.
            // The tank takes what it can, and the item loses exactly that amount: 3000 mB poured
            // into a 4000 mB tank holding 2000 mB moves 2000 and leaves 1000 in the item.
            int toDrain = targetTank.fill(new FluidStack(itemFluid.getFluid(), itemFluid.getAmount()), IFluidHandler.FluidAction.EXECUTE);
            itemFluidHandler.drain(toDrain, IFluidHandler.FluidAction.EXECUTE);
            pPlayer.m_21008_(hand, itemFluidHandler.getContainer());
            entity.m_6596_();
            return InteractionResult.CONSUME;

        // Emptying Buckets into tank
        } else if (fluidCapStack.m_41720_() instanceof BucketItem bucketItem && 
            !bucketItem.getFluid().m_6212_(Fluids.f_76191_) && targetTank.getFluidAmount() <= targetTank.getTankCapacity(0) - 1000 && isSame && targetTank.isFluidValid(itemFluidHandler.getFluidInTank(0)) && 
            (targetTank.isEmpty() || 
            targetTank.getFluidInTank(0).getRawFluid().m_6212_(((BucketItem) fluidCapStack.m_41720_()).getFluid()))) {

            // A filled bucket needs at least 1000 mB of room and adds exactly 1000 mB; the hand
            // gets a fresh Items.f_42446_ stack only when the fill accepted something.
            int filled = targetTank.fill(new FluidStack(((BucketItem) fluidCapStack.m_41720_()).getFluid(), 1000), IFluidHandler.FluidAction.EXECUTE);
            if (filled > 0) {
                pPlayer.m_21008_(hand, Items.f_42446_.m_7968_());
                entity.m_6596_();
                
                // The sound plays at the player's position.
                level.m_5594_(null, pPlayer.m_20183_(), SoundEvents.f_11778_, SoundSource.PLAYERS, 1.0f, 1.0f);
                return InteractionResult.CONSUME;
            }
        }
        
        // Any other case, such as a full tank or a tank the fluid cannot enter, also consumes the
        // click without moving fluid.
        return InteractionResult.CONSUME;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        // MODEL makes the block's model render; BaseEntityBlock would otherwise render none.
        return RenderShape.MODEL;
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation turns only FACING and leaves the other properties unchanged.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is applied as the rotation that m_54846_ returns for the current facing.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    /**
     * Each subclass returns its registered block entity type.
     */
    protected abstract BlockEntityType<?> getBlockEntityType();

    /**
     * Shared ticker helper: it returns none when level.f_46443_ is true and otherwise calls
     * m_152132_ with the given types and ticker. The bound E extends T ties the ticker's entity
     * type to the one requested.
     */
    protected <T extends BlockEntity, E extends T> @Nullable BlockEntityTicker<T> createMachineTicker(
            Level level,
            BlockEntityType<T> type,
            BlockEntityType<E> targetType,
            BlockEntityTicker<? super E> ticker) {
        return level.f_46443_ ? null : m_152132_(type, targetType, ticker);
    }
}
