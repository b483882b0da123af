/*
 * Repairs an item in slot 1 with stored energy on each server tick. Each tick it charges from a
 * battery in slot 0, then for an item passing m_41763_ sets MAX_PROGRESS to its m_41776_ value and
 * progress to that minus its m_41773_ value. While more than 2000 energy is stored it spends 2000
 * to lower the m_41773_ value by 3. Without such an item both values drop to 0. A four-value
 * ContainerData feeds the menu, and saveData/loadData persist energy, inventory and both progress
 * values.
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
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.screen.LaserItemRepairMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LaserItemRepairBlockEntity extends BaseBlockEntity {
	
	/**
	 * Container value 0; MAX_PROGRESS minus the item's m_41773_ value, recomputed on each tick
	 * that slot 1 holds a valid item.
	 */
	private int progress = 0;
	/**
	 * Upper bound for progress, container value 1, taken from the item's m_41776_ value.
	 */
	private int MAX_PROGRESS = 0;
	
	//FE
	private final EnergyStorage energyStorage = new EnergyStorage(400000, 8000, 4000);
	/**
	 * Slot 0 accepts only energy items to drain, slot 1 only items passing the same m_41763_ check
	 * tick uses.
	 */
	public final ItemStackHandler itemStackHandler = new ItemStackHandler(2) {
		@Override
		public boolean isItemValid(int slot, @NotNull ItemStack stack) {
			return switch (slot) {
				case 0 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
				case 1 -> stack.m_41763_();
				default -> true;
			};
		}
	};
	
	/**
	 * Wraps the storage above (capacity 400000, at most 8000 in and 4000 out per call).
	 */
	private final LazyOptional<IEnergyStorage> energyOptional = registerCapability(energyStorage);
	private final LazyOptional<IItemHandler> itemOptional = registerCapability(itemStackHandler);
	
	
	@NotNull
	@Override
	public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
		// Energy is offered for every side.
		if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
		if (cap == ForgeCapabilities.ITEM_HANDLER) {
			// Items are offered for a null side and for UP and DOWN, the sides set by the
			// constructor.
			if (side == null) return itemOptional.cast();
			for (int i = 0; i < itemDirections.length; i++) {
				if (itemDirections[i] == side) return itemOptional.cast();
			}
		}
		// Every other capability, fluids included, is left to the superclass.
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
	
	public LaserItemRepairBlockEntity(BlockPos pPos, BlockState pBlockState) {
		super(ModBlockEntities.LASER_ITEM_REPAIR.get(), pPos, pBlockState);
		
		this.itemDirections = new Direction[] {Direction.UP, Direction.DOWN};
	}
	@Override
	public Component m_5446_() {
		return Component.m_237115_("block.appliedscience.laser_item_repair");
	}
	
	@Nullable
	@Override
	public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
		return new LaserItemRepairMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
	}
	
	public static void tick(Level level, BlockPos pos, BlockState state, LaserItemRepairBlockEntity be) {
		// Client-side copies return at once.
		if (!be.isServerSide()) return;
		// Charge from the battery in slot 0
		ItemStack batteryStack = be.itemStackHandler.getStackInSlot(0);
		IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
		
		if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
			// Same simulate-then-transfer pattern as elsewhere, taking up to 4000 from the battery
			// per tick.
			int canAccept = be.receiveEnergy(4000, true);
			if (canAccept > 0) {
				int extracted =  batteryEnergy.extractEnergy(canAccept, false);
				be.receiveEnergy(extracted, false);
			}
		}

		// Progress shows the remaining durability; each powered tick repairs 3 points
		ItemStack stackInSlot = be.getStackInSlot(1);
		if (stackInSlot.m_41763_()) {
			int currentDamage = stackInSlot.m_41773_();
			int maxDamage = stackInSlot.m_41776_();
			be.MAX_PROGRESS = maxDamage;
			// Computed before the repair step, so the shown value trails by one tick: with 250 and
			// 40, progress reads 210 while the value drops to 37.
			be.progress = be.MAX_PROGRESS - currentDamage;
			// Needs strictly more than 2000 stored, so exactly 2000 does nothing; stops once the
			// value reaches 0.
			if (currentDamage > 0 && be.getEnergy() > 2000) {
				be.extractEnergy(2000, false);
				// Clamped at 0: a value of 2 becomes 0, not -1.
				stackInSlot.m_41721_(Math.max(currentDamage - 3, 0));
			}
		}
		else {
			be.progress = 0;
			be.MAX_PROGRESS = 0;
		}
		// Marked dirty on every server tick, idle or not.
		be.markDirty();
	}
	
	@Override
	protected int[] getSlotsToSkip() {
		return new int[0];
	}
	
	/**
	 * Four synced values: 0 progress, 1 MAX_PROGRESS, 2 stored energy, 3 max energy, both read
	 * through the ENERGY capability.
	 */
	private final ContainerData containerData = new ContainerData() {
		@Override
		public int m_6413_(int pIndex) {
			return switch (pIndex) {
				case 0 -> LaserItemRepairBlockEntity.this.progress;
				case 1 -> LaserItemRepairBlockEntity.this.MAX_PROGRESS;
				case 2 -> LaserItemRepairBlockEntity.this.getCapability(ForgeCapabilities.ENERGY).map(handler -> handler.getEnergyStored()).orElse(0);
				case 3 -> LaserItemRepairBlockEntity.this.getCapability(ForgeCapabilities.ENERGY).map(handler -> handler.getMaxEnergyStored()).orElse(0);
				default -> 0;
			};
		}
		
		@Override
		public void m_8050_(int pIndex, int pValue) {
			// Only index 0 can be written; MAX_PROGRESS is recomputed from the item each tick.
			if (pIndex == 0) LaserItemRepairBlockEntity.this.progress = pValue;
		}
		
		@Override
		public int m_6499_() {
			return 4;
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
	protected void saveData(CompoundTag tag) {
		// The keys Energy, Inventory, Progress and MaxProgress must match those loadData reads.
		tag.m_128365_("Energy", energyStorage.serializeNBT());
		tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
		tag.m_128405_("Progress", progress);
		tag.m_128405_("MaxProgress", MAX_PROGRESS);
	}
	
	@Override
	protected void loadData(CompoundTag tag) {
		itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
		energyStorage.deserializeNBT(tag.m_128423_("Energy"));
		this.progress = tag.m_128451_("Progress");
		this.MAX_PROGRESS = tag.m_128451_("MaxProgress");
	}
}
