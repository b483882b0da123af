/*
 * Block entity for a powered machine that, on server ticks, spends stored energy to count up
 * progress and, when a cycle completes, adds brine and hydrogen sulfide to its two tanks. The
 * static tick calls the inherited energy-input and fluid-output helpers, then advances or finishes
 * a cycle whose length depends on the block's height. Energy, the single item slot and the tanks
 * are offered as capabilities, gated per side by the inherited item and fluid side-mode maps. A
 * ContainerData view packs progress, energy, tank levels, fluid ids and side modes into 22
 * integers for the menu, and saveData/loadData persist the same state under fixed keys.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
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
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.deprecated.NaturalGasExtractorRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.GasExtractorMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NaturalGasExtractorBlockEntity extends BaseBlockEntity {

    /**
     * Ticks the current cycle needs; 0 means no length has been picked yet, and tick computes one
     * only while processingTimeSet is false.
     */
    public int processingTime = 0;
	private final LazyOptional<IItemHandler> itemOptional;
	private final LazyOptional<IEnergyStorage> energyOptional;
	/**
	 * One handler per tank, filled by the constructor in tank order; getCapability hands out only
	 * index 0 or the inherited input handler.
	 */
	private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[2];
    /**
     * Tank 0 is the brine tank and tank 1 the hydrogen sulfide tank, each holding 20000; tick
     * fills them in that order, and the ContainerData and "Fluid0"/"Fluid1" save keys rely on the
     * same indices.
     */
    public final FluidTank[] fluidTanks = new FluidTank[] {
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_BRINE.get());
                }
            },
            new FluidTank(20000) {
                @Override
                public boolean isFluidValid(FluidStack stack) {
                    return stack.getFluid().m_6212_(ModFluids.SOURCE_HYDROGEN_SULFIDE.get());
                }
            }
    };

    /**
     * Instance field initializers, including itemStackHandler and energyStorage declared further
     * down, run after super() and before this body, so both are already non-null when registered
     * here.
     */
    public NaturalGasExtractorBlockEntity(BlockPos pos, BlockState blockState) {
		super(ModBlockEntities.GAS_EXTRACTOR.get(), pos, blockState);

        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
		itemOptional = registerCapability(itemStackHandler);
		energyOptional = registerCapability(energyStorage);
	}

    @Override
    public int getProcessingTime() {
        return processingTime;
    }

    @Override
    public void divideProcessingTime(int divisor) {
        if (processingTime <= 0) return;
        // Integer division clamped to at least 2, e.g. 30 / 4 gives 7, while 6 / 4 gives 1 and is
        // raised to 2; the early return leaves a cycle that has no length yet untouched.
        this.processingTime = Math.max(this.processingTime / divisor, 2); // Minimum of 2 ticks
        this.processingTimeDivided = true;
        markDirty();
    }

    /**
     * Both flags are cleared by tick whenever a cycle ends or stored energy drops below 200.
     */
    public boolean processingTimeDivided = false;
    public boolean processingTimeSet = false;

    public final ItemStackHandler itemStackHandler = new ItemStackHandler(1) {
		@Override
		public boolean isItemValid(int slot, @NotNull ItemStack stack) {
			return switch (slot) {
				// Only items that expose an energy capability may enter slot 0; the default branch
				// is unreachable in practice because the handler has a single slot.
				case 0 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
				default -> true;
			};
		}
	};

	@Override
	public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
		if (cap == ForgeCapabilities.ENERGY) {
			return energyOptional.cast();
		} else if (cap == ForgeCapabilities.ITEM_HANDLER) {
			// A null side is treated as INPUT; a side with no map entry counts as NONE and gets no
			// handler.
			var mode = (side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE));
			if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
			// The supplier wraps the shared stack handler in a RestrictedItemHandler limited to
			// this side's mode.
			return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        } else if (cap == ForgeCapabilities.FLUID_HANDLER) {
			// A null side gets tank 0 directly, bypassing side modes.
			if (side == null) return fluidOptional[0].cast();
			var mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
			if (mode == SideMode.NONE) return LazyOptional.empty();
			if (mode == SideMode.INPUT) return getInputFluidHandler().cast();
			// Any non-INPUT, non-NONE mode exposes only tank 0, so tank 1 is never offered through
			// a side here.
			return fluidOptional[0].cast();
        }
		return super.getCapability(cap, side);
	}

	/**
	 * Holds 100000 energy, accepts up to 10000 and gives up to 1000 per call, enough for the 200
	 * taken each working tick.
	 */
	private final EnergyStorage energyStorage = new EnergyStorage(100000, 10000, 1000);

    @Override
	public Component m_5446_() {
		return Component.m_237115_("block.appliedscience.gas_extractor_block");
	}

    public static void tick(Level level, BlockPos pos, BlockState state, NaturalGasExtractorBlockEntity be) {
        // Only the server runs the machine logic; clients return at once.
        if (!be.isServerSide()) return;

        be.handleEnergyInput(2000,  new int[]{0}, be);
        be.outputFluidToNearbyBlocks(be, new int[]{0,1});

        // Output happens only while both tanks have headroom: brine below 19980 and hydrogen
        // sulfide below 19990.
        boolean isValid = be.fluidTanks[0].getFluidAmount() < 19980 && be.fluidTanks[1].getFluidAmount() < 19990;
        // Higher Y positions shorten the processing time
        float processingMultiplier = (float) Math.min(Math.max((double) pos.m_123342_() / 256, 0), 1);

        // Below 200 stored energy the cycle pauses: progress and processingTime are kept, and only
        // the flags are cleared.
        if (be.energyStorage.getEnergyStored() >= 200) {
            if (be.processingTime == 0 && !be.processingTimeSet) {
                // The height factor is Y / 256 clamped to [0, 1], giving max((int)(40 * (1 -
                // factor)), 1) ticks; Y = 64 gives 0.25 and 30 ticks, Y = 200 gives 8 ticks, and Y
                // at or below 0 gives 40.
                be.processingTime = Math.max((int) (40.0 * (1.0 - processingMultiplier)), 1);
                be.processingTimeSet = true;
            }

            // On the finishing tick no energy is taken; if tanks lack room or energy is under 10
            // the cycle still resets, so its energy yields nothing.
            if (be.progress >= be.processingTime) {
                if (isValid && be.getEnergy() >= 10) {
                    // Each finished cycle adds 10 hydrogen sulfide and 20 brine.
                    be.fluidTanks[1].fill(new FluidStack(ModFluids.SOURCE_HYDROGEN_SULFIDE.get(), 10), IFluidHandler.FluidAction.EXECUTE);
                    be.fluidTanks[0].fill(new FluidStack(ModFluids.SOURCE_BRINE.get(), 20), IFluidHandler.FluidAction.EXECUTE);

                }
                be.progress = 0;
                be.processingTime = 0;
                be.processingTimeSet = false;
                be.processingTimeDivided = false;
            } else {
                // Every counting tick costs 200, so a 30-tick cycle uses 6000.
                be.energyStorage.extractEnergy(200, false);
                be.progress++;
            }
        } else {
            be.processingTimeSet = false;
            be.processingTimeDivided = false;
        }

        // Marked dirty on every server tick, whether or not anything changed.
        be.markDirty();
    }

    @Override
    protected int[] getSlotsToSkip() {
        // No item slots are excluded from the inherited slot handling.
        return new int[0];
    }

    @Override
	public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
		// The menu reads the same containerData instance the block entity updates.
		return new GasExtractorMenu(containerId, playerInventory, this, getContainerData());
	}

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return this.itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return this.fluidTanks;
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        // The tick logic above does not consult this recipe list.
        return NaturalGasExtractorRecipes.RECIPES;
    }

    /**
     * Index layout: 0 progress, 1 cycle length, 2-3 energy stored and capacity in thousands
     * (integer division, 45500 reads as 45), 4-7 tank amounts and capacities, 8-9 registry ids of
     * each tank's fluid, 10-15 item side modes and 16-21 fluid side modes as ordinals.
     */
    private final ContainerData containerData = new ContainerData() {
		@Override
		public int m_6413_(int pIndex) {
			return switch (pIndex) {
                case 0 -> NaturalGasExtractorBlockEntity.this.progress;
                case 1 -> NaturalGasExtractorBlockEntity.this.processingTime;
                case 2 -> NaturalGasExtractorBlockEntity.this.energyStorage.getEnergyStored() / 1000;
                case 3 -> NaturalGasExtractorBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> NaturalGasExtractorBlockEntity.this.fluidTanks[0].getFluidAmount();
                case 5 -> NaturalGasExtractorBlockEntity.this.fluidTanks[0].getCapacity();
                case 6 -> NaturalGasExtractorBlockEntity.this.fluidTanks[1].getFluidAmount();
                case 7 -> NaturalGasExtractorBlockEntity.this.fluidTanks[1].getCapacity();
                case 8 -> BuiltInRegistries.f_257020_.m_7447_(NaturalGasExtractorBlockEntity.this.fluidTanks[0].getFluid().getFluid());
                case 9 -> BuiltInRegistries.f_257020_.m_7447_(NaturalGasExtractorBlockEntity.this.fluidTanks[1].getFluid().getFluid());
                // The six sides follow Direction.values() order (DOWN, UP, NORTH, SOUTH, WEST,
                // EAST), which the setter relies on when mapping an index back to a direction.
                case 10 -> NaturalGasExtractorBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 11 -> NaturalGasExtractorBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 12 -> NaturalGasExtractorBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 13 -> NaturalGasExtractorBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 14 -> NaturalGasExtractorBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 15 -> NaturalGasExtractorBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 16 -> NaturalGasExtractorBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 17 -> NaturalGasExtractorBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 18 -> NaturalGasExtractorBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 19 -> NaturalGasExtractorBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 20 -> NaturalGasExtractorBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 21 -> NaturalGasExtractorBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
				default -> 0;
			};
		}

		@Override
		public void m_8050_(int pIndex, int pValue) {
            // Only progress, cycle length and side modes are writable; energy and fluid indices
            // are ignored on set.
            if (pIndex == 0) NaturalGasExtractorBlockEntity.this.progress = pValue;
            if (pIndex == 1) NaturalGasExtractorBlockEntity.this.processingTime = pValue;

            if (pIndex >= 10 && pIndex <= 15) {
                // pValue must be a valid SideMode ordinal, because it is used directly as an array
                // index.
                NaturalGasExtractorBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 10], SideMode.values()[pValue]);
            }
            if (pIndex >= 16 && pIndex <= 21) {
                NaturalGasExtractorBlockEntity.this.fluidSideModes.put(Direction.values()[pIndex - 16], SideMode.values()[pValue]);
            }
		}

		@Override
		public int m_6499_() {
			// Must equal the highest index above plus one, or the menu will not sync the side
			// modes.
			return 22;
		}
	};

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
		return containerData;
	}

    @Override
    protected void saveData(@NotNull CompoundTag tag) {
        // Energy and inventory go in as their own serialized tags, each tank under "Fluid" plus
        // its index.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());

        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }

        for (Direction dir : Direction.values()) {
            // All six sides are written by enum name, with missing entries saved as NONE.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(@NotNull CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));

        for (int i = 0; i < fluidTanks.length; i++) {
            // Tanks are read back by index, so the order of the fluidTanks array must stay stable.
            fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }

        for (Direction dir : Direction.values()) {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty value leaves that side's current mode unchanged; any other string must
            // match a SideMode constant name.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
