/*
 * Server-ticked cable block entity that keeps a side mode for each face and a powered flag, and
 * follows the cable network found at its position. On each server tick, tick looks up the network
 * in CableNetworkManager, re-caches it when its version changes, rebuilds it on a throttled
 * cooldown when none exists, and takes the powered state from the network. Changes to the powered
 * flag and to side modes reach clients tracking the chunk through packets on ModNetwork.CHANNEL,
 * while saveData and loadData persist the side modes. The inherited machine hooks for items,
 * fluids, recipes and menus return null or empty values.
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
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.CableNetwork;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.CableNetworkManager;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.CableNetworkUtils;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.CablePoweredSyncPacket;
import net.dranodex.appliedscience.data.packet.SideModeSyncPacket;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TestCableBlockEntity extends BaseBlockEntity implements IPipeSidedConfigurable, GeoBlockEntity {

    /**
     * Sends one face's new mode to every client tracking the chunk at pos; TRACKING_CHUNK takes
     * the chunk as a supplier rather than a value.
     */
    @Override
    public void syncSideMode(Level level, BlockPos pos, Direction face, PipeSideMode mode) {
        ModNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_CHUNK.with(() ->
                        level.m_46745_(pos)
                ),
                new SideModeSyncPacket(pos, face, mode)
        );
    }

    /**
     * Last powered state taken from the network; tick compares against it so a sync packet goes
     * out only when the value flips.
     */
    public boolean powered = false;
    /**
     * Network reused from tick to tick for as long as its version matches the manager's live
     * network at this position.
     */
    private CableNetwork cachedNetwork;

    /**
     * Holds only faces that were set or loaded; saveData reads every face through getSideMode
     * rather than reading this map directly.
     */
    public final Map<Direction, PipeSideMode> sideModes = new EnumMap<>(Direction.class);

    @Override
    public Map<Direction, PipeSideMode> getSideModes() { return sideModes; }

    public TestCableBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super((BlockEntityType) ModBlockEntities.TEST_CABLE.get(), pPos, pBlockState);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * These hooks give this block no items, fluids, recipes, menu or container data, returning
     * null or empty values.
     */
    @Override
    protected ItemStackHandler getItemStackHandler() { return null; }

    @Override
    public FluidTank[] getFluidTanks() { return new FluidTank[0]; }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() { return List.of(); }

    @Override
    public Component m_5446_() { return Component.m_237115_("block.appliedscience.test_cable_block"); }

    @Override
    protected int[] getSlotsToSkip() { return new int[0]; }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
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
    public int getProcessingTime() {
        return 0;
    }

    /**
     * Writes one string tag per direction, with a key such as Side_NORTH that holds the mode's
     * enum name.
     */
    @Override
    protected void saveData(CompoundTag tag) {
        for (Direction dir : Direction.values()) {
            tag.m_128359_("Side_" + dir.name(), getSideMode(dir).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("Side_" + dir.name());
            // An empty value leaves that face's current entry in place, while a name that is not a
            // PipeSideMode constant makes valueOf throw IllegalArgumentException.
            if (!val.isEmpty()) {
                sideModes.put(dir, PipeSideMode.valueOf(val));
            }
        }
    }

    /**
     * Ticks left to wait before the next rebuild attempt while the manager has no network here.
     */
    private int retryCooldown = 0;


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TestCableBlockEntity be) {
        if (!be.isServerSide()) return;
        // Always pull the latest network from manager by position
        CableNetwork liveNetwork = CableNetworkManager.get(level, pos);

        // Re-caches when nothing is cached yet, when the manager has no network here, or when the
        // versions differ, e.g. a cached version of 3 against a live version of 4.
        if (be.cachedNetwork == null || liveNetwork == null || be.cachedNetwork.getVersion() != liveNetwork.getVersion()) {
            if (liveNetwork == null) {
                // During the cooldown the tick ends here, so the old cached network is not ticked
                // either.
                if (be.retryCooldown > 0) {
                    be.retryCooldown--;
                    return;
                }
                CableNetworkManager.rebuildAround(level, pos);
                liveNetwork = CableNetworkManager.get(level, pos);
                // If the network is still missing, the next 20 ticks only count this down, and a
                // rebuild is tried again on the 21st tick.
                be.retryCooldown = 20;
            }
            be.cachedNetwork = liveNetwork;
        }

        // A rebuild can still leave no network, and then nothing is ticked.
        if (be.cachedNetwork == null) {
            return;
        }

        // The powered state is the result of the network's tickCached call, which is given
        // CableNetworkUtils::tickNetwork as its tick routine.
        boolean powered = be.cachedNetwork.tickCached(level, CableNetworkUtils::tickNetwork);

        if (be.powered != powered) {
            be.powered = powered;
            be.m_6596_();
            ModNetwork.CHANNEL.send(
                    PacketDistributor.TRACKING_CHUNK.with(() ->
                            level.m_46745_(pos)
                    ),
                    new CablePoweredSyncPacket(pos, powered)
            );
        }
    }

    /**
     * Passes the packet's tag to handleUpdateTag to apply the data received from the server.
     */
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        handleUpdateTag(pkt.m_131708_());
    }
}
