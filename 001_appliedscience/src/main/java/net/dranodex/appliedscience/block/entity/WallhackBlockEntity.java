/*
 * While switched on and holding at least 100 energy, the block spends 100 energy per server tick.
 * With it, every living entity within 64 blocks glows briefly, particles appear each tick, and a
 * machine sound plays once every 20 game ticks. Energy arrives through the Forge energy capability
 * on any side. The active flag is set from outside through setActive, and both energy and flag are
 * saved. The item, fluid, recipe, menu and progress overrides are empty.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WallhackBlockEntity extends BaseBlockEntity {
    LazyOptional<IEnergyStorage> energyOptional;
    /**
     * Capacity 1000, receive up to 1000, extract up to 100 per call: a full buffer covers 10 ticks
     * with no input, and steady running needs 100 energy per tick coming in.
     */
    EnergyStorage energyStorage = new EnergyStorage(1000, 1000, 100);

    public boolean active;

    public WallhackBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WALLHACK.get(), pos, state);
        // The registered holder is returned for the energy capability on every side, including a
        // null side.
        energyOptional = this.registerCapability(energyStorage);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.wallhack_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{};
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return null;
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) {
            return this.energyOptional.cast();
        }
        return super.getCapability(cap, side);
    }

    public static void tick(Level level, BlockPos blockPos, BlockState state, WallhackBlockEntity be) {
        if (!be.isServerSide()) {
            return;
        }

        if (!be.active) {
            return;
        }

        // Below 100 stored, nothing happens this tick, so the glow runs out after its 5 ticks.
        if (be.energyStorage.getEnergyStored() < 100) {
            return;
        }

        // Always takes exactly 100 here, since the check above guarantees at least that much and
        // maxExtract is 100.
        be.energyStorage.extractEnergy(100, false);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ModParticleTypes.SHOCK_EFFECT.get(), blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), 2, 0.5D, 0.5D, 0.5D, 0.1D);
        }


            // The block's unit box inflated by 64 is a 129-block cube centred on the block.
            AABB area = new AABB(blockPos).m_82377_(64, 64, 64);

            List<LivingEntity> entities = level.m_45976_(LivingEntity.class, area);

            // Makes every living entity in range glow for a few ticks
            entities.forEach(e -> e.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 5, 0)));
            // Once every 20 game ticks, and only while the block is active and powered.
            if (level.m_46467_() % 20 == 0) {
                level.m_6263_(null, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), ModSounds.MACHINE_RUNNING.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
            }

        // Marked dirty on every powered tick because the stored energy changed.
        be.markDirty();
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
    protected void setProgress(int value) {
    }

    @Override
    public void divideProcessingTime(int divisor) {
    }

    @Override
    public int getProcessingTime() {
        return 0;
    }

    @Override
    public ContainerData getContainerData() {
        return null;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // Stored under "Energy" and "Active", the same keys loadData reads back.
        tag.m_128365_("Energy", this.energyStorage.serializeNBT());
        tag.m_128379_("Active", this.active);
    }

    @Override
    protected void loadData(CompoundTag tag) {
        this.energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        this.active = tag.m_128471_("Active");
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
