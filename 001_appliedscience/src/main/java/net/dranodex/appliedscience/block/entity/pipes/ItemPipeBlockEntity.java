/*
 * Gives an item pipe segment its per-face modes and runs the item pipe network it belongs to on
 * the server. The static tick finds the ItemPipeNetwork at this position, rebuilds it once if
 * missing, and hands ItemPipeNetworkUtils::tickNetwork to its cached tick. It records in active
 * whether a network was found that tick. Only the side modes are saved here; the pipe holds no
 * inventory, tanks or recipes. Mode changes are broadcast to clients tracking the chunk, and
 * block-entity data packets are decoded through the inherited handleUpdateTag.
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
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ItemPipeNetwork;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ItemPipeNetworkManager;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ItemPipeNetworkUtils;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.SideModeSyncPacket;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Block entity for item pipe blocks.
 * <p>
 * Handles item transport, side configuration (input/output modes),
 * and synchronization with clients.
 * <p>
 * Implements GeckoLib animations.
 */
public class ItemPipeBlockEntity extends BaseBlockEntity implements GeoBlockEntity, IPipeSidedConfigurable {
    /**
     * Faces never written are absent from the map; getSideMode decides what such a face reports.
     */
    public final Map<Direction, PipeSideMode> sideModes = new EnumMap<>(Direction.class);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public boolean up, down, north, east, south, west;
    /**
     * Set only by the server tick: true after a tick that found a network, false when none could
     * be built.
     */
    public boolean active;
    public int indexState;

    @Override
    public Map<Direction, PipeSideMode> getSideModes() {
        return sideModes;
    }

    @Override
    public void syncSideMode(Level level, BlockPos pos, Direction face, PipeSideMode mode) {
        // Sends the new face mode to every client tracking the chunk the supplier returns for pos,
        // looked up when the packet is sent.
        ModNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_CHUNK.with(() -> level.m_46745_(pos)),
                new SideModeSyncPacket(pos, face, mode)
        );
    }

    public ItemPipeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ITEM_PIPE.get(), pos, state);
        // Registers the entity with GeckoLib's synced-animatable registry.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public int getProcessingTime() {
        return 0;
    }

    /**
     * Handles pipe ticking: rebuilds network if needed and ticks item transfer logic.
     *
     * @param level The world level.
     * @param pos   Position of this block.
     * @param state Block state.
     * @param be    This pipe's block entity instance.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ItemPipeBlockEntity be) {
        // Client copies return at once, so active is never changed on the client.
        if (!be.isServerSide()) return;

        ItemPipeNetwork network = ItemPipeNetworkManager.get(level, pos);
        // One rebuild is tried when no network is cached for this position.
        if (network == null) {
            ItemPipeNetworkManager.rebuildAround(level, pos);
            network = ItemPipeNetworkManager.get(level, pos);
        }

        // Covers both a failed first lookup and a failed rebuild: the pipe is marked inactive and
        // the next tick tries again.
        if (network == null) {
            be.active = false;
            return;
        }

        // Gives the network its item transfer routine as a callback; how often it runs is up to
        // tickCached.
        network.tickCached(level, ItemPipeNetworkUtils::tickNetwork);
        // Set only after the network tick call returns.
        be.active = true;
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return null;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return new FluidTank[0];
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.item_pipe_block");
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
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No controllers used in this implementation
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // Writes six "Side_<DIRECTION>" entries holding mode names; no items or flags are saved.
        for (Direction dir : Direction.values()) {
            tag.m_128359_("Side_" + dir.name(), getSideMode(dir).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("Side_" + dir.name());
            // Blank entries are skipped so that face keeps its current mode; PipeSideMode.valueOf
            // throws on an unknown name.
            if (!val.isEmpty()) {
                sideModes.put(dir, PipeSideMode.valueOf(val));
            }
        }
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        // Not overridden here, so the inherited handleUpdateTag decodes the packet's tag.
        this.handleUpdateTag(pkt.m_131708_());
    }

    @Override
    public @Nullable ClientboundBlockEntityDataPacket getUpdatePacket() {
        // Builds a block-entity data packet from this entity.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // Delegates so both packet methods return the same packet.
        return getUpdatePacket();
    }
}
