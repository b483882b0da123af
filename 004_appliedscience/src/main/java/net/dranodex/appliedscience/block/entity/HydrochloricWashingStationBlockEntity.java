/*
 * Runs a powered machine that washes items in hydrochloric acid, entirely on the server tick. Each
 * tick it pulls energy from a battery in slot 2 and, on a cooldown, empties an acid container from
 * slot 0 into its single tank. It then asks HydrochloricWashingStationRecipes.findMatching for a
 * recipe and advances progress while energy, acid and output room allow. On completion it takes
 * inputs from slot 1, puts the result in slot 3 and drains acid. A six-value ContainerData mirrors
 * this state to the menu, and saveData/loadData persist energy, inventory, cooldown and tank.
 */
package net.dranodex.appliedscience.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.dranodex.appliedscience.data.recipe.HydrochloricWashingStationRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.HydrochloricWashingStationMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HydrochloricWashingStationBlockEntity extends BaseBlockEntity {
	
	/**
	 * Duration of the current recipe, copied from it on each tick a recipe matches and reported as
	 * container value 1; it keeps its last value when no recipe matches.
	 */
	public int processingTime = 0;
	
	/**
	 * Writes the inherited progress field, the same one tick advances and container index 0
	 * reports.
	 */
	@Override
	protected void setProgress(int value) {
		this.progress = value;
	}
	
	/**
	 * Ticks left before slot 0 is tried again; it is set to 20 after each attempt, so with steady
	 * ticking a container is handled once every 21 ticks.
	 */
	public int bucketCooldown = 0;
	
	/**
	 * Gate for slot 3: isItemValid accepts items there only while this is true, and tick sets it
	 * only around its own output insert, so other inserters are refused.
	 */
	private boolean insertingOutput = false;
	
	//FE
	private final EnergyStorage energyStorage = new EnergyStorage(150000, 800, 400);
	/**
	 * Wraps the storage above (capacity 150000, at most 800 in and 400 out per call) for the
	 * ENERGY capability.
	 */
	private final LazyOptional<IEnergyStorage> energyOptional = registerCapability(energyStorage);
	
	//Inventory
	public final ItemStackHandler itemHandler = new ItemStackHandler(4) {
		// Slot 0 takes only fluid-handling items, slot 2 only energy items, slot 3 only during the
		// internal output insert, and slot 1 anything.
		@Override
		public boolean isItemValid(int slot, @NotNull ItemStack stack) {
			return switch (slot) {
				case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
				case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
				case 3 -> insertingOutput;
				default -> true;
			};
		}
	};
	
	/**
	 * One-element array whose 40000-capacity tank accepts only fluids passing the m_6212_ check
	 * against the acid source fluid; the rest of the class addresses it as tank 0.
	 */
	public final FluidTank[] fluidTank = new FluidTank[] {
		new FluidTank(40000) {
			@Override
			public boolean isFluidValid(FluidStack stack) {
				return (stack.getFluid().m_6212_(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()));
			}
		}
	};
	
	@NotNull
	@Override
	public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
		// The tank is offered for a null side and for the sides in tankDirections, which the
		// constructor sets to NORTH only; other sides fall through to the superclass.
		if (cap == ForgeCapabilities.FLUID_HANDLER) {
			if (side == null) return fluidOptional.cast();
			for (Direction dir : tankDirections) {
				if (dir == side) return fluidOptional.cast();
			}
		}
		// Item access is granted for any side listed in itemDirections; repeated entries there
		// just repeat the same match.
		if (cap == ForgeCapabilities.ITEM_HANDLER) {
			if (side == null) return itemOptional.cast();
			for (int i = 0; i < itemDirections.length; i++) {
				if (itemDirections[i] == side) return itemOptional.cast();
			}
		}
		// Energy is offered for every side, null included.
		if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
		return super.getCapability(cap, side);
	}
	
	@Override
	protected net.minecraftforge.items.ItemStackHandler getItemStackHandler() {
		return null;
	}
	
	@Override
	public net.minecraftforge.fluids.capability.templates.FluidTank[] getFluidTanks() {
		return new net.minecraftforge.fluids.capability.templates.FluidTank[0];
	}
	
	@Override
	protected java.util.List<? extends net.dranodex.appliedscience.data.recipe.IBaseRecipes.IBaseRecipe> getRecipes() {
		return java.util.List.of();
	}
	
	/**
	 * Declared after fluidTank and itemHandler because field initializers run in declaration
	 * order, so both already exist when wrapped.
	 */
	private final LazyOptional<IFluidHandler> fluidOptional = registerCapability(fluidTank[0]);
	private final LazyOptional<IItemHandler> itemOptional = registerCapability(itemHandler);
	
	
	public HydrochloricWashingStationBlockEntity(BlockPos pPos, BlockState pBlockState) {
		super(ModBlockEntities.HYDROCHLORIC_WASHING_STATION.get(), pPos, pBlockState);
		
		this.tankDirections = new Direction[] {Direction.NORTH};
		this.itemDirections = new Direction[] {Direction.UP, Direction.DOWN, Direction.UP, Direction.DOWN};
	}
	
	@Override
	public ContainerData getContainerData() {
		return containerData;
	}
	
	@Override
	public Component m_5446_() {
		return Component.m_237115_("block.appliedscience/hydrochloric_washing_station");
	}
	
	@Nullable
	@Override
	public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
		return new HydrochloricWashingStationMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
	}
	
	public static void tick(Level level, BlockPos pos, BlockState state, HydrochloricWashingStationBlockEntity be) {
		// Client-side copies return at once; all state changes happen on the server.
		if (!be.isServerSide()) return;
		// Charge from the battery in slot 2
		ItemStack batteryStack = be.itemHandler.getStackInSlot(2);
		IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
		
		if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
			// Asks with simulate set how much of up to 600 the machine would take, then pulls
			// exactly that from the battery and stores only what the battery really gave.
			int canAccept = be.receiveEnergy(600, true);
			if (canAccept > 0) {
				int extracted =  batteryEnergy.extractEnergy(canAccept, false);
				be.receiveEnergy(extracted, false);
			}
		}
		
		// Empty a fluid container from slot 0 into the tank every 20 ticks
		if (be.bucketCooldown > 0) {
			be.bucketCooldown--;
		}
		else {
			// Tries to move fluid from the container in slot 0 into the tank through a filter that
			// admits only the acid source fluid; the cooldown restarts whether or not anything
			// moved.
			handleInputBucket(be, level, pos, 0, be.itemHandler, be.fluidTank, -1, (filter) -> filter.getFluid().m_6212_(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()), null );
			be.bucketCooldown = 20;
		}
		
		HydrochloricWashingStationRecipes.HydrochloricWashingStationRecipe recipe = HydrochloricWashingStationRecipes.findMatching(be);
		// Work runs only while stored energy covers one tick's cost; otherwise progress drops to
		// 0, so running out of power restarts the cycle.
		if (recipe != null && be.getEnergy() >= recipe.energyCost()) {
			be.processingTime = recipe.processingTime();
			// Valid when the tank holds at least the recipe's first fluid amount and slot 3 is
			// empty or has room: with outputAmount 4, a stack of 60 passes (60 <= 60) but 61
			// fails.
			boolean isValid =
					!(be.fluidTank[0].getFluidAmount() < recipe.fluidAmounts().get(0))
					&&
					(be.itemHandler.getStackInSlot(3).m_41619_()
							|| be.itemHandler.getStackInSlot(3).m_41613_() <= 64 - recipe.outputAmount());
			if (!isValid) {
				be.progress = 0;
			}
			else {
				// Energy is charged on every working tick, and the storage's 400 per-call extract
				// limit bounds what one call removes.
				be.energyStorage.extractEnergy(recipe.energyCost(), false);
				be.progress++;
				if (be.progress >= recipe.processingTime()) {
					if (isValid) {
						// Each input's count is taken from slot 1, the only input slot.
						for (int i = 0; i < recipe.itemInputs().size(); i++) {
							be.itemHandler.extractItem(1, recipe.itemCounts().get(i), false);
						}
						// Opens slot 3 for this one insert and closes it straight after.
						be.insertingOutput = true;
						be.itemHandler.insertItem(3, new ItemStack(recipe.itemOutput(),recipe.outputAmount()), false);
						be.insertingOutput = false;
						// Acid is drained once, on completion, not per tick.
						be.fluidTank[0].drain(recipe.fluidAmounts().get(0), IFluidHandler.FluidAction.EXECUTE);
						be.progress = 0;
					}
					else {
						be.progress = 0;
					}
				}
			}
		}
		else {
			be.progress = 0;
		}
		be.markDirty();
	}
	
	@Override
	protected int[] getSlotsToSkip() {
		return new int[] {};
	}
	
	/**
	 * Six synced values: 0 progress, 1 processingTime, 2 and 3 stored and max energy, 4 and 5
	 * amount and capacity of tank 0; energy and fluid are read via getCapability with a null side,
	 * which this class always answers.
	 */
	private final ContainerData containerData = new ContainerData() {
		@Override
		public int m_6413_(int pIndex) {
			return switch (pIndex) {
				case 0 -> HydrochloricWashingStationBlockEntity.this.progress;
				case 1 -> HydrochloricWashingStationBlockEntity.this.processingTime;
				case 2 -> HydrochloricWashingStationBlockEntity.this.getCapability(ForgeCapabilities.ENERGY).map(handler -> handler.getEnergyStored()).orElse(0);
				case 3 -> HydrochloricWashingStationBlockEntity.this.getCapability(ForgeCapabilities.ENERGY).map(handler -> handler.getMaxEnergyStored()).orElse(0);
				case 4 -> HydrochloricWashingStationBlockEntity.this.getCapability(ForgeCapabilities.FLUID_HANDLER).map(handler -> handler.getFluidInTank(0).getAmount()).orElse(0);
				case 5 -> HydrochloricWashingStationBlockEntity.this.getCapability(ForgeCapabilities.FLUID_HANDLER).map(handler -> handler.getTankCapacity(0)).orElse(0);
				default -> 0;
			};
		}
		
		@Override
		public void m_8050_(int pIndex, int pValue) {
			// Only indices 0 and 1 can be written; the energy and fluid values are derived and
			// ignore writes.
			if (pIndex == 0) HydrochloricWashingStationBlockEntity.this.progress = pValue;
			if (pIndex == 1) HydrochloricWashingStationBlockEntity.this.processingTime = pValue;
		}
		
		@Override
		public int m_6499_() {
			return 6;
		}
	};
	
	@Override
	protected void saveData(CompoundTag tag) {
		// The keys Energy, Inventory, BucketCooldown and Fluid must match those loadData reads.
		tag.m_128365_("Energy", energyStorage.serializeNBT());
		tag.m_128365_("Inventory", itemHandler.serializeNBT());
		tag.m_128405_("BucketCooldown", bucketCooldown);
		
		CompoundTag fluidTag = new CompoundTag();
		fluidTank[0].writeToNBT(fluidTag);
		tag.m_128365_("Fluid", fluidTag);
	}
	
	@Override
	protected void loadData(CompoundTag tag) {
		energyStorage.deserializeNBT(tag.m_128423_("Energy"));
		itemHandler.deserializeNBT(tag.m_128469_("Inventory"));
		bucketCooldown = tag.m_128451_("BucketCooldown");
		
		// Restores the tank contents from the Fluid subtag written by saveData.
		fluidTank[0].readFromNBT(tag.m_128469_("Fluid"));
	}
}
