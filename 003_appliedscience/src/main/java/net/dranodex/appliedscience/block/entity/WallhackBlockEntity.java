/*
 * Block entity for a powered machine that, while switched on and fed energy, applies a short mob
 * effect to every LivingEntity in a 64-block range. Energy comes in through the Forge ENERGY
 * capability into a 1000-unit buffer. The server-side tick acts only when active is true and at
 * least 100 units are stored. Each such tick drains 100 units, spawns SHOCK_EFFECT particles,
 * applies the effect, and plays MACHINE_RUNNING once every 20 game ticks. Energy and the active
 * flag persist through saveData and loadData, and the item, recipe, menu and processing hooks are
 * empty.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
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

public class WallhackBlockEntity extends BaseBlockEntity
{

    /**
     * Package-private and not final; assigned once in the constructor from energyStorage.
     */
    LazyOptional<IEnergyStorage> energyOptional;

    /**
     * Capacity 1000, max receive 1000 and max extract 100, so one tick's cost of 100 is exactly
     * the most a single extraction may take.
     */
    EnergyStorage energyStorage = new EnergyStorage(1000, 1000, 100);

    /**
     * Changed only by setActive and loadData here, so a newly placed block stays idle until
     * something calls setActive(true).
     */
    public boolean active;

    public WallhackBlockEntity(BlockPos pPos, BlockState pBlockState)
    {
        super(ModBlockEntities.WALLHACK.get(), pPos, pBlockState);

        energyOptional = registerCapability(energyStorage);
    }

    @Override
    public Component m_5446_()
    {
        return Component.m_237115_("block.appliedscience.wallhack_block");
    }

    @Override
    protected int[] getSlotsToSkip()
    {
        return new int[0];
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer)
    {
        return null;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
    {
        if (cap == ForgeCapabilities.ENERGY)
            return energyOptional.cast();

        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler()
    {
        return null;
    }

    @Override
    public FluidTank[] getFluidTanks()
    {
        return new FluidTank[0];
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes()
    {
        return List.of();
    }

    @Override
    protected void setProgress(int value)
    {

    }

    /**
     * A no-op that, together with the zero processing time, leaves this block untouched by a
     * neighbouring TimeDividerBlockEntity.
     */
    @Override
    public void divideProcessingTime(int divisor)
    {

    }

    @Override
    public int getProcessingTime()
    {
        return 0;
    }

    @Override
    public ContainerData getContainerData()
    {
        return null;
    }

    public static void tick(Level level, BlockPos blockPos, BlockState state, WallhackBlockEntity be)
    {
        if (!be.isServerSide())
        {
            return;
        }

        if (!be.active)
        {
            return;
        }

        // Each check is an early return, so inactive or underpowered blocks change no state. For
        // example, starting from 250 stored with no input, the block runs two ticks (250 to 150 to
        // 50) and then stops; a full 1000 lasts ten ticks.
        if (be.energyStorage.getEnergyStored() < 100)
        {
            return;
        }

        be.energyStorage.extractEnergy(100, false);

        if (level instanceof ServerLevel serverLevel)
        {
            // The cast matches the particle type that m_8767_ expects; only a ServerLevel offers
            // this call, hence the instanceof check.
            serverLevel.m_8767_((SimpleParticleType) ModParticleTypes.SHOCK_EFFECT.get(),
                    blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), 2, 0.5, 0.5, 0.5, 0.1);
        }

        // Apply a short effect to every living entity in range
        AABB box = new AABB(blockPos).m_82377_(64, 64, 64);

        // Players are not filtered out. The effect lasts 5 ticks and is renewed each running tick,
        // so it fades within 5 ticks of the block going idle or running dry.
        level.m_45976_(LivingEntity.class, box).forEach(e ->
        {
            e.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 5, 0));
        });

        // Plays the sound once every 20 game ticks while the machine runs; passing null as the
        // first argument leaves no player out of hearing it.
        if (level.m_46467_() % 20 == 0)
        {
            level.m_6263_(null, blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(),
                    ModSounds.MACHINE_RUNNING.get(), SoundSource.BLOCKS, 1f, 1f);
        }

        be.markDirty();
    }

    @Override
    protected void saveData(CompoundTag tag)
    {
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128379_("Active", active);
    }

    @Override
    protected void loadData(CompoundTag tag)
    {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        // A missing "Active" key reads back as false, so the block loads as idle.
        active = tag.m_128471_("Active");
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }
}
