/*
 * Keeps the fluid a pipe segment displays and the mode of each of its six faces, and on the server
 * runs the pipe network the block belongs to. The static tick finds the network at this position,
 * rebuilds it if missing, and hands PipeNetworkUtils::tickNetwork to its cached tick. markFlowing
 * refreshes a 20-tick countdown that tickRenderDelay runs down, and the shown fluid is cleared
 * when the countdown hits zero. Changes to the shown fluid mark the entity changed and, on the
 * server, push a block update. The fluid and side modes are written under different keys for
 * saving ("FluidStack") and for client updates ("RenderStack").
 */
package net.dranodex.appliedscience.block.entity.pipes;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.PipeNetwork;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.PipeNetworkManager;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.PipeNetworkUtils;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.SideModeSyncPacket;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Block entity for fluid pipe blocks.
 * <p>
 * Handles fluid transport, side configuration (input/output modes),
 * rendering, and synchronization with clients.
 * <p>
 * Implements GeckoLib animations.
 */
public class FluidPipeBlockEntity extends BaseBlockEntity implements IPipeSidedConfigurable, GeoBlockEntity {
    /**
     * The mode configuration for each side of the pipe.
     */
    public final Map<Direction, PipeSideMode> sideModes = new EnumMap<>(Direction.class);

    /**
     * The fluid stack currently being transported and rendered.
     */
    private FluidStack renderStack = FluidStack.EMPTY;

    /**
     * Ticks before the visible fluid stack empties, for smooth visuals.
     */
    private int emptyDelayTicks = 0;

    /**
     * Default delay before the pipe goes empty (ticks).
     */
    private static final int EMPTY_DELAY = 20;

    /**
     * GeckoLib animation cache for this block entity.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void syncSideMode(Level level, BlockPos pos, Direction face, PipeSideMode mode) {
        // Sends the new face mode to every client tracking the chunk the supplier returns for pos;
        // the chunk is looked up when the packet is sent.
        ModNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_CHUNK.with(() -> level.m_46745_(pos)),
                new SideModeSyncPacket(pos, face, mode)
        );
    }

    @Override
    public Map<Direction, PipeSideMode> getSideModes() {
        // Returns the live EnumMap, not a copy, so callers that write to it change this pipe's
        // configuration directly.
        return sideModes;
    }

    public FluidStack getRenderStack() {
        return renderStack;
    }

    /**
     * Marks the pipe as flowing fluid, refreshes the empty delay, and sets render stack.
     *
     * @param stack Fluid stack being transported.
     */
    public void markFlowing(FluidStack stack) {
        // Each call resets the full countdown, so the fluid stays visible until 20 ticks pass with
        // no call; flow at tick 0 and none after clears it on the 20th tickRenderDelay.
        this.emptyDelayTicks = EMPTY_DELAY;
        setRenderStack(stack);
    }

    /**
     * Should be called once per pipe network tick to handle empty visuals.
     * Clears render stack if no fluid has flowed for a while.
     */
    public void tickRenderDelay() {
        // At zero nothing happens, so an idle pipe does not re-clear its stack every tick.
        if (emptyDelayTicks > 0) {
            emptyDelayTicks--;
            // Clearing happens only on the step from 1 to 0.
            if (emptyDelayTicks == 0) {
                setRenderStack(FluidStack.EMPTY);
            }
        }
    }

    public void setRenderStack(FluidStack fluidStack) {
        // Acts only when the amount or the fluid differs, so repeated calls with an equal stack
        // cause no save marking or block update.
        if (this.renderStack.getAmount() != fluidStack.getAmount() || !this.renderStack.isFluidEqual(fluidStack)) {
            // Stores a copy so later changes to the caller's stack do not alter what is shown.
            this.renderStack = fluidStack.copy();
            m_6596_();
            // Skipped when f_58857_ is null or its f_46443_ flag is set; otherwise m_7260_ is
            // called with the current state as both old and new state and flag 2.
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 2);
            }
        }
    }

    public FluidPipeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FLUID_PIPE.get(), pos, state);
        // Registers the entity with GeckoLib's synced-animatable registry.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public int getProcessingTime() {
        return 0;
    }

    /**
     * Handles pipe ticking: rebuilds network if needed and ticks fluid transfer logic.
     *
     * @param level The world level.
     * @param pos   Position of this block.
     * @param state Block state.
     * @param be    This pipe's block entity instance.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, FluidPipeBlockEntity be) {
        // Client copies return at once; network transfer runs only on the server.
        if (!be.isServerSide())
            return;
        PipeNetwork network = PipeNetworkManager.get(level, pos);
        // If no network is cached here, one rebuild is tried; if that still yields none, this tick
        // is skipped and the rebuild is tried again next tick.
        if (network == null) {
            PipeNetworkManager.rebuildAround(level, pos);
            network = PipeNetworkManager.get(level, pos);
            if (network == null)
                return;
        }
        // Gives the network its transfer routine as a callback; how often it actually runs is up
        // to tickCached.
        network.tickCached(level, PipeNetworkUtils::tickNetwork);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return null;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        // An empty array rather than null: the pipe exposes no tanks.
        return new FluidTank[0];
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.fluid_pipe_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[0];
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // No menu is returned, so the pipe has no screen.
        return null;
    }

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return null;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // Saved layout is the stack under "FluidStack" plus six string entries "Side_<DIRECTION>",
        // for example "Side_NORTH" holding a mode name.
        tag.m_128365_("FluidStack", renderStack.writeToNBT(new CompoundTag()));
        for (Direction dir : Direction.values()) {
            tag.m_128359_("Side_" + dir.name(), getSideMode(dir).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        renderStack = FluidStack.loadFluidStackFromNBT(tag.m_128469_("FluidStack"));
        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("Side_" + dir.name());
            // Blank entries are skipped so that face keeps its current mode; PipeSideMode.valueOf
            // throws on a name that is not a constant.
            if (!val.isEmpty()) {
                sideModes.put(dir, PipeSideMode.valueOf(val));
            }
        }
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Uses the key "RenderStack", which handleUpdateTag reads back; saved data uses
        // "FluidStack" instead.
        tag.m_128365_("RenderStack", renderStack.writeToNBT(new CompoundTag()));
        for (Direction dir : Direction.values()) {
            tag.m_128359_("Side_" + dir.name(), getSideMode(dir).name());
        }
        return tag;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        // Routes the packet's tag through handleUpdateTag so packet updates and update tags are
        // decoded the same way.
        this.handleUpdateTag(pkt.m_131708_());
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // The base class reads its state first, then the pipe's stack and side modes are applied
        // over it.
        super.handleUpdateTag(tag);
        renderStack = FluidStack.loadFluidStackFromNBT(tag.m_128469_("RenderStack"));
        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("Side_" + dir.name());
            if (!val.isEmpty()) {
                sideModes.put(dir, PipeSideMode.valueOf(val));
            }
        }
    }

    @Override
    public @Nullable ClientboundBlockEntityDataPacket getUpdatePacket() {
        // Builds a block-entity data packet from this entity.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> m_58483_() {
        // Delegates so both packet methods return the same packet.
        return getUpdatePacket();
    }
}
