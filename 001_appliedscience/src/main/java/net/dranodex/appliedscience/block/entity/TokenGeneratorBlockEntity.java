/*
 * Turns ordinary items into tokens credited to an owning player. On each server tick the entity
 * first pushes slot 1 to neighbouring machines. It then runs a 21-tick cycle on a non-token item
 * in slot 0. At the end of a cycle, if the owner is online, it consumes one item, adds its
 * ItemTokenValues worth to progressToToken, and converts each whole threshold into tokenCount. The
 * threshold is stored per owner in UsageTracking and rises after every token. A GeckoLib animation
 * starts at cycle start and stops at cycle end, and ContainerData exposes progress, side modes and
 * token counters to the menu.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ItemTokenValues;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.UsageTracking;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.item.custom.TokenItem;
import net.dranodex.appliedscience.screen.TokenGeneratorMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.UnknownNullability;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TokenGeneratorBlockEntity extends BaseBlockEntity implements GeoBlockEntity {
    /**
     * Counts ticks of the current cycle, from 0 up to processingTime; exposed as data index 0 and
     * not saved.
     */
    public int progress = 0;
    /**
     * Item value gathered toward the next token; any excess over a threshold carries over to the
     * next one.
     */
    public int progressToToken = 0;
    /**
     * Tokens made so far by this entity; saved and exposed as data index 9.
     */
    public int tokenCount = 0;
    /**
     * Copy of the owner's current threshold, truncated to int, for the menu as index 10; it is
     * refreshed only when a cycle ends with the owner online and is not saved.
     */
    public int tokenMaxProgress = 0;
    /**
     * Ceiling for the per-owner threshold; the 10% growth in tick stops here.
     */
    private static final int MAX_TOKEN_COST = 100000;

    @Nullable
    private UUID ownerUUID;

    private final LazyOptional<IItemHandler> itemOptional;

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    /**
     * Slot 0 accepts any non-token item as input, and slot 1 accepts only TokenItem stacks.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> !(stack.m_41720_() instanceof TokenItem);
                case 1 -> stack.m_41720_() instanceof TokenItem;
                default -> true;
            };
        }
    };

    public TokenGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TOKEN_GENERATOR_BLOCK.get(), pos, state);
        this.itemOptional = this.registerCapability(itemStackHandler);
        // Registers the entity for GeckoLib synced animations, which lets the server-side
        // triggerAnim calls in tick reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            BaseBlockEntity.SideMode mode;
            // An unsided query is treated as INPUT, while a real side with no configured mode
            // falls back to NONE and gets no handler.
            if (side == null) {
                mode = BaseBlockEntity.SideMode.INPUT;
            } else {
                mode = this.itemSideModes.getOrDefault(side, BaseBlockEntity.SideMode.NONE);
            }

            if (mode == BaseBlockEntity.SideMode.NONE && side != null) {
                return LazyOptional.empty();
            }

            // Slot 1 is the TokenItem slot that tick also pushes out to nearby machines.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(
                    this.itemStackHandler,
                    mode,
                    new int[]{},
                    new int[]{1}
            )).cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return new FluidTank[]{};
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.token_generator_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{0, 1};
    }

    private double getAnimationSpeedMultiplier(@UnknownNullability TokenGeneratorBlockEntity be) {
        // Worked values: processingTime 20 gives 1.0, 40 gives 0.5 and 10 gives 2.0; zero or below
        // returns 1.0 so there is no division by zero.
        int baseTicks = 20;
        if (be.processingTime <= 0) return 1.0;
        return (double) baseTicks / (double) be.processingTime;
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // The owner's UUID is handed to the menu along with the live ContainerData.
        return new TokenGeneratorMenu(containerId, playerInventory, this, this.getContainerData(), ownerUUID);
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(UUID uuid) {
        this.ownerUUID = uuid;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TokenGeneratorBlockEntity be) {
        if (!be.isServerSide()) {
            return;
        }
        // The push happens before the input check, so slot 1 keeps draining even while slot 0 is
        // empty.
        be.outputItemToNearbyMachines(new int[]{1}, be);
        ItemStack input = be.itemStackHandler.getStackInSlot(0);
        // Rechecks the token exclusion, because ItemStackHandler.setStackInSlot does not consult
        // isItemValid.
        boolean validInput = !input.m_41619_() && !(input.m_41720_() instanceof TokenItem);
        if (!validInput) {
            return;
        }

        // At each cycle start the duration is forced to 20 ticks, overriding any processingTime
        // set earlier.
        if (be.progress == 0) be.processingTime = 20;
        // Trace: progress climbs from 0 to 20 over 20 ticks, and the 21st tick takes the else
        // branch, so one item is handled every 21 ticks.
        if (be.progress < be.processingTime) {
            if (be.progress == 0) {
                be.triggerAnim("controller", "process");
            }
            be.progress++;
        } else {
            // Progress resets before the owner checks, so a cycle that ends with no owner or an
            // offline owner restarts without consuming anything.
            be.progress = 0;
            be.stopTriggeredAnimation("controller", "process");
            var ownerID = be.getOwnerUUID();
            if (ownerID != null) {
                if (be.f_58857_ instanceof ServerLevel serverLevel) {
                    if (!be.itemStackHandler.getStackInSlot(0).m_41619_()) {
                        UsageTracking tracking = UsageTracking.get(serverLevel);
                        // The owner's current token cost, read fresh each cycle from
                        // UsageTracking.
                        float scale = tracking.getScale(ownerID);
                        // Tokens are only generated while the owner is online
                        if (level.m_46003_(ownerID) == null) {
                            // Returning here also skips markDirty for this tick.
                            return;
                        }
                        Player player = level.m_46003_(ownerID);

                        be.tokenMaxProgress = (int) scale;

                        if (player != null) {
                            // Only one item is taken per cycle, whatever the stack size.
                            be.progressToToken += ItemTokenValues.getValue(be.itemStackHandler.getStackInSlot(0).m_41720_());
                            be.itemStackHandler.extractItem(0, 1, false);

                            // Each token makes the next one cost more, up to the cap
                            while (be.progressToToken >= scale) {
                                // Worked example: with scale 100, progressToToken 95 and an item
                                // worth 30, the total is 125 ≥ 100, so 25 remains, tokenCount
                                // becomes 1 and scale becomes about 110; since 25 < 110 the loop
                                // ends. A high-value item can cross several thresholds in one
                                // cycle.
                                be.progressToToken -= (int) scale;
                                be.tokenCount++;
                                // Once scale reaches 100000 it stays there, so each later token
                                // costs 100000. Each raise is written back to tracking at once.
                                scale = Math.min(scale * 1.1f, MAX_TOKEN_COST);
                                tracking.setScale(ownerID, scale);
                                be.tokenMaxProgress = (int) scale;
                            }
                        }
                    }
                }
            }
        }

        be.markDirty();
    }


    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    /**
     * Indices 0–1 hold the cycle state, 2–7 the item side-mode ordinals in Direction.values()
     * order (DOWN, UP, NORTH, SOUTH, WEST, EAST), and 8–10 the token counters, for 11 values in
     * all.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> TokenGeneratorBlockEntity.this.progress;
                case 1 -> TokenGeneratorBlockEntity.this.processingTime;
                case 2 -> TokenGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, BaseBlockEntity.SideMode.NONE).ordinal();
                case 3 -> TokenGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, BaseBlockEntity.SideMode.NONE).ordinal();
                case 4 -> TokenGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 5 -> TokenGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, BaseBlockEntity.SideMode.NONE).ordinal();
                case 6 -> TokenGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 7 -> TokenGeneratorBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, BaseBlockEntity.SideMode.NONE).ordinal();
                case 8 -> TokenGeneratorBlockEntity.this.progressToToken;
                case 9 -> TokenGeneratorBlockEntity.this.tokenCount;
                case 10 -> TokenGeneratorBlockEntity.this.tokenMaxProgress;

                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            if (index == 0) TokenGeneratorBlockEntity.this.progress = value;
            if (index == 1) TokenGeneratorBlockEntity.this.processingTime = value;
            if (index >= 2 && index <= 7) {
                // Index minus 2 maps back to the same Direction order the getter uses; a value
                // outside SideMode's range throws. Indices 8–10 are ignored on set.
                TokenGeneratorBlockEntity.this.itemSideModes.put(Direction.values()[index - 2], SideMode.values()[value]);
            }
        }

        @Override
        public int m_6499_() {
            return 11;
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        // Saves the inventory, token counters, owner and side modes; progress, processingTime and
        // tokenMaxProgress are not saved, so a reload restarts the current cycle.
        tag.m_128365_("Inventory", this.itemStackHandler.serializeNBT());
        tag.m_128405_("TokenCount", this.tokenCount);
        tag.m_128405_("ProgressToToken", this.progressToToken);
        if (this.ownerUUID != null) {
            tag.m_128362_("OwnerUUID", this.ownerUUID);
        }
        for (Direction dir : Direction.values()) {
            // Side modes are stored by enum name, one key per direction, and read back with
            // valueOf in loadData.
            tag.m_128359_("ItemSide_" + dir.name(),
                    this.itemSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        this.itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        if (tag.m_128441_("OwnerUUID")) {
            this.ownerUUID = tag.m_128342_("OwnerUUID");
        }
        // Keys that are absent leave the current field values in place.
        if (tag.m_128441_("TokenCount")) {
            this.tokenCount = tag.m_128451_("TokenCount");
        }
        if (tag.m_128441_("ProgressToToken")) {
            this.progressToToken = tag.m_128451_("ProgressToToken");
        }
        if (tag.m_128441_("OwnerUUID")) {
            this.ownerUUID = tag.m_128342_("OwnerUUID");
        }
        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("ItemSide_" + dir.name());
            // An empty string means no name is stored for that side, so that side's current mode
            // is kept.
            if (!val.isEmpty()) {
                this.itemSideModes.put(dir, SideMode.valueOf(val));
            }
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate returns STOP, so nothing loops on its own; only the triggerable "process"
        // animation plays, started and stopped by these same names from tick. Its speed is
        // recomputed from processingTime each time the predicate runs.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
                    double animationSpeed = this.getAnimationSpeedMultiplier(this);
                    state.getController().setAnimationSpeed(animationSpeed);
                    return PlayState.STOP;
                }).triggerableAnim("process", RawAnimation.begin().thenPlay("animation.process"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
