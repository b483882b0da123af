/*
 * Block entity for a time-accelerating machine that holds one 1000-unit tank accepting only
 * ModFluids.SOURCE_MATERIALIZED_TIME, exposed through the Forge fluid-handler capability. The
 * static tick runs only on the server and does two things. It divides the processing time of
 * adjacent BaseBlockEntity machines by 4 while the tank holds at least 100 units, and it acts on
 * every LivingEntity in a box grown by 50 around the block: ageable mobs can have their age reset
 * or take damage, and other qualifying non-players get two short effects. The tank is only read by
 * tick, never drained, and is saved and loaded under the "Fluid" key. The item, recipe, menu and
 * progress hooks return null, empty or do nothing.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.AppliedScience;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TimeDividerBlockEntity extends BaseBlockEntity
{

    /**
     * Built once in the constructor from fluidTank and handed out by getCapability, so every
     * holder of the capability works on this same tank.
     */
    private final LazyOptional<IFluidHandler> fluidOptional;

    public final FluidTank fluidTank = new FluidTank(1000)
    {
        @Override
        public boolean isFluidValid(FluidStack stack)
        {
            // Any stack whose fluid fails this m_6212_ test against the source fluid is refused,
            // so fills with other fluids leave the tank unchanged.
            return stack.getFluid().m_6212_(ModFluids.SOURCE_MATERIALIZED_TIME.get());
        }
    };

    public TimeDividerBlockEntity(BlockPos pPos, BlockState pBlockState)
    {
        super(ModBlockEntities.TIME_DIVIDER.get(), pPos, pBlockState);
        // fluidTank is set by its field initializer before the constructor body runs, so the
        // wrapper receives the live tank rather than null.
        fluidOptional = registerCapability(fluidTank);
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
    {
        // The side argument is ignored, so the tank is reachable from all six faces; every other
        // capability falls through to the base class.
        if (cap == ForgeCapabilities.FLUID_HANDLER)
            return fluidOptional.cast();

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
        // Returns null although fluidTank exists; the tank reaches other code only through the
        // capability and the NBT hooks.
        return null;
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

    @Override
    public Component m_5446_()
    {
        return Component.m_237115_("block.appliedscience.time_divider");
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

    @Override
    public int getProcessingTime()
    {
        // A value of 0 would fail the getProcessingTime() > 0 test in tick, so a divider is
        // skipped as a neighbour even before the instanceof check.
        return 0;
    }

    @Override
    public ContainerData getContainerData()
    {
        return null;
    }

    public static void tick(Level level, BlockPos blockPos, BlockState state, TimeDividerBlockEntity be)
    {
        // Client copies return here, so all speed-up, aging and effects happen only on the server.
        if (!be.isServerSide())
        {
            return;
        }

        // Speed up neighbouring machines while enough fluid is stored
        for (Direction dir : Direction.values())
        {
            BlockEntity entity = level.m_7702_(blockPos.m_121945_(dir));

            if (entity != null)
            {
                if (entity instanceof BaseBlockEntity baseBlockEntity)
                {
                    // All three must hold: a positive processing time, a neighbour that is not
                    // another divider, and at least 100 units stored. Because nothing is drained,
                    // a tank holding 100 units keeps triggering the division on every tick.
                    if (baseBlockEntity.getProcessingTime() > 0
                            && !(baseBlockEntity instanceof TimeDividerBlockEntity)
                            && be.fluidTank.getFluidInTank(0).getAmount() >= 100)
                    {
                        baseBlockEntity.divideProcessingTime(4);
                        baseBlockEntity.markDirty();
                    }
                }
            }
        }

        // The box starts as the single position and is grown by 50 on each axis through m_82377_,
        // giving a large cube centred on the block.
        AABB box = new AABB(blockPos, blockPos).m_82377_(50, 50, 50);

        level.m_45976_(LivingEntity.class, box).forEach(e ->
        {
            // Ageable mobs are usually turned back into babies; grown ones take age damage
            if (e instanceof AgeableMob ageableMob
                    && level.m_46467_() % 20 == 0)
            {
                // Math.random() returns a value in [0, 1), so the test below passes on about 80%
                // of the 20-tick passes.
                float babyChance = (float) Math.random();

                if (babyChance > 0.2F)
                {
                    ageableMob.m_146762_(-24000);
                }

                // Runs after the possible m_146762_(-24000) call, so the reset just made feeds
                // into this check; the game-time test passes only when the time is a multiple of
                // both 20 and 120, for example at 120 and 240.
                if (ageableMob.m_146764_() >= 0
                        && level.m_46467_() % 120 == 0)
                {
                    // Damage of 5 uses a source looked up by the AppliedScience.AGE key from the
                    // registry at Registries.f_268580_.
                    ageableMob.m_6469_(new DamageSource(
                            level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(AppliedScience.AGE)
                    ), 5f);
                }
            }

            // Players are excluded. Each effect lasts 20 ticks with amplifier 0 and is reapplied
            // every tick, so it holds while the entity stays in range.
            if (e.m_6087_() && !e.m_5833_() && !(e instanceof Player))
            {
                e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 0));
                e.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 20, 0));
            }
        });

        // Marks the block dirty on every server tick, whether or not any neighbour or entity was
        // affected.
        be.markDirty();
    }

    @Override
    protected void saveData(CompoundTag tag)
    {
        CompoundTag fluidTag = new CompoundTag();
        this.fluidTank.writeToNBT(fluidTag);
        // Nested under "Fluid", the same key that loadData reads back.
        tag.m_128365_("Fluid", fluidTag);
    }

    @Override
    protected void loadData(CompoundTag tag)
    {
        this.fluidTank.readFromNBT(tag.m_128469_("Fluid"));
    }
}
