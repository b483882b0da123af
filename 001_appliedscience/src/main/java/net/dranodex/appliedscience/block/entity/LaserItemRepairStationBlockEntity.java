/*
 * A repair station that runs each server tick: it feeds energy from the item in slot 1 into a
 * 30000 buffer and spends 500 of it to take one point of damage off the stack in slot 0. It plays
 * a processing sound every 20 points and a finish sound once the stack is whole. tick keeps
 * progress and processingTime in step with that stack, and ContainerData hands them, the raw
 * energy and both item and energy side modes to LaserItemRepairStationMenu. getCapability exposes
 * energy and items per side through restricted wrappers, allowing slot 0 to be extracted only once
 * its item is repaired.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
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
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedEnergyHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.item.custom.BatteryItem;
import net.dranodex.appliedscience.screen.LaserItemRepairStationMenu;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LaserItemRepairStationBlockEntity extends BaseBlockEntity
{
  /**
   * tick sets this to the stack's maxDamage and zeroes it when slot 0 holds nothing repairable;
   * getProcessingTime and container index 1 read it.
   */
  public int processingTime = 0;

  @Override
  public int getProcessingTime()
  {
    return processingTime;
  }
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;
    public int progress = 0;
    private int capacity = 30000;
    /**
     * Initializers run in declaration order, so capacity is already 30000 and this comes to 1500.
     */
    private int maxReceive = capacity / 20;
    private int maxExtract = 500;
    private final EnergyStorage energyStorage;

  public LaserItemRepairStationBlockEntity(BlockPos pos, BlockState state)
  {
    // The constructor body runs after every field initializer and after the instance initializer
    // at the end of the class, so itemStackHandler and energyStorage both exist when registered
    // here.
    super(ModBlockEntities.LASER_ITEM_REPAIR_STATION.get(), pos, state);
    this.itemOptional = this.registerCapability(this.itemStackHandler);
    this.energyOptional = this.registerCapability(this.energyStorage);
  }
    /**
     * Slot 1 takes any item with the energy capability and is the slot tick draws power from; slot
     * 0, the repair slot, takes anything that is not a BatteryItem.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 1 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> !(stack.m_41720_() instanceof BatteryItem);
            };
        }
    };

  @Override
  @NotNull
  public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
    if (cap == ForgeCapabilities.ENERGY) {
      // Energy follows energySideModes, not the item modes. A null side counts as INPUT, a side
      // with no mode gets nothing, and every other side gets a RestrictedEnergyHandler for its
      // mode.
      SideMode mode = (side == null) ? SideMode.INPUT : this.energySideModes.getOrDefault(side, SideMode.NONE);
      if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
      return sideCapability(cap, mode, () -> new RestrictedEnergyHandler(energyStorage, mode)).cast();
    }
    if (cap == ForgeCapabilities.ITEM_HANDLER) {
        // Only a fully repaired item may be pulled out of slot 0
        boolean optimal = this.itemStackHandler.getStackInSlot(0).m_41773_() == 0;
        // The allowance is captured when getCapability runs, so an optional obtained while the
        // item was damaged keeps extraction closed after repair finishes until the caller asks
        // again.
        int[] extractAllowed = optimal ? new int[]{0} : new int[0];
        SideMode mode = (side == null) ? SideMode.INPUT : this.itemSideModes.getOrDefault(side, SideMode.NONE);
        if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
        return LazyOptional.of(() -> new RestrictedItemHandler(itemStackHandler, mode, new int[0], extractAllowed)).cast();
    }
    return super.getCapability(cap, side);
  }
    @Override
    protected ItemStackHandler getItemStackHandler() {
      return this.itemStackHandler;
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
    return Component.m_237115_("block.appliedscience.laser_item_repair_station_block");
  }

  @Override
  protected int[] getSlotsToSkip() {
    return new int[0];
  }

  @Override
  @Nullable
  public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
    return new LaserItemRepairStationMenu(containerId, playerInventory, this,
            getContainerData());
  }

  /**
   * Makes the finish sound play once per completed repair. It is not saved, so it starts false
   * after a reload, and a whole stack left in slot 0 plays the sound once more.
   */
  boolean hasPlayedSound = false;
  public static void tick(Level level, BlockPos pos, BlockState state, LaserItemRepairStationBlockEntity be) {
    if (!be.isServerSide()) return;

    // Called with maxReceive (1500) and slot 1 before the repair check, so it runs every server
    // tick even when slot 0 is empty.
    be.handleEnergyInput(be.maxReceive, new int[]{1}, be);

    ItemStack stack = be.itemStackHandler.getStackInSlot(0);
    // Without a repairable stack, both counters drop to zero and the method returns before
    // markDirty.
    if (!stack.m_41763_()) {
      be.processingTime = 0;
      be.progress = 0;
      return;
    }

    int currentDamage = stack.m_41773_();
    int maxDamage = stack.m_41776_();
    be.processingTime = maxDamage;
    be.progress = maxDamage - currentDamage;

    // Repair removes one point per tick at 500 energy each. A stack at damage 250 needs 250 ticks
    // and 125000 energy, more than the 30000 buffer holds, so repair pauses whenever the buffer
    // falls below 500 and resumes as it refills.
    if (currentDamage > 0 && be.energyStorage.getEnergyStored() >= be.maxExtract) {
      // Cleared on every repair step, so the finish sound plays again at the end of each later
      // repair run.
      be.hasPlayedSound = false;
      be.energyStorage.extractEnergy(be.maxExtract, false);
      stack.m_41721_(Math.max(currentDamage - 1, 0));
      // Tested on the damage before this tick's decrement, so the sound plays at 40, 20 and so on,
      // but not when the stack reaches zero.
      if(currentDamage % 20 == 0) {
        level.m_5594_(null, pos, ModSounds.LASER_REPAIR_STATION_PROCESSING.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
      }
    } else if (currentDamage <= 0 && !be.hasPlayedSound) {
      level.m_5594_(null, pos, ModSounds.PROCESSING_FINISH_SOUND.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
      be.hasPlayedSound = true;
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

  private final ContainerData containerData = new ContainerData() {
    @Override
    public int m_6413_(int index) {
      return switch (index) {
        case 0 -> progress;
        case 1 -> processingTime;
        // Energy is sent unscaled; 30000 stays under the 32767 limit of the short that vanilla
        // uses when syncing container data.
        case 2 -> energyStorage.getEnergyStored();
        case 3 -> energyStorage.getMaxEnergyStored();
        case 4 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
        case 5 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
        case 6 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
        case 7 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
        case 8 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
        case 9 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
        // Indices 10 to 15 repeat the DOWN, UP, NORTH, SOUTH, WEST, EAST order for energy sides,
        // matching the setter's index minus 10.
        case 10 -> energySideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
        case 11 -> energySideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
        case 12 -> energySideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
        case 13 -> energySideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
        case 14 -> energySideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
        case 15 -> energySideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
        default -> 0;
      };
    }

    @Override
    public void m_8050_(int index, int value) {
      if (index == 0) progress = value;
      // Indices 2 and 3 are read only. A mode value outside SideMode's range throws
      // ArrayIndexOutOfBoundsException.
      if (index == 1) processingTime = value;
      if (index >= 4 && index <= 9) itemSideModes.put(Direction.values()[index - 4], SideMode.values()[value]);
      if (index >= 10 && index <= 15) energySideModes.put(Direction.values()[index - 10], SideMode.values()[value]);
    }

    @Override
    public int m_6499_() {
      return 16;
    }
  };

  @Override
  protected void saveData(CompoundTag tag) {
    tag.m_128365_("Energy", energyStorage.serializeNBT());
    tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
    for (Direction dir : Direction.values()) {
        tag.m_128359_("ItemSide_" + dir.name(), this.itemSideModes.getOrDefault(dir, SideMode.NONE).name());
    }
    // Energy modes use their own key prefix, so they never collide with the item modes; sides with
    // no entry are written as NONE.
    for (Direction dir : Direction.values()) {
        tag.m_128359_("EnergySide_" + dir.name(), this.energySideModes.getOrDefault(dir, SideMode.NONE).name());
    }
  }

  @Override
  protected void loadData(CompoundTag tag) {
    itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
    energyStorage.deserializeNBT(tag.m_128423_("Energy"));
    for (Direction dir : Direction.values()) {
        String val = tag.m_128461_("ItemSide_" + dir.name());
        String val2 = tag.m_128461_("EnergySide_" + dir.name());
        // The two keys are handled separately, so an empty string for one prefix leaves that mode
        // unchanged while the other still loads. SideMode.valueOf throws on an unknown name.
        if (!val.isEmpty()) this.itemSideModes.put(dir, SideMode.valueOf(val));
        if (!val2.isEmpty()) this.energySideModes.put(dir, SideMode.valueOf(val2));
    }
  }

  {
    // Instance initializers run in textual order with the field initializers, so capacity,
    // maxReceive and maxExtract must stay declared above this block. Here they give a 30000 buffer
    // with 1500 in and 500 out per call.
    this.energyStorage = new EnergyStorage(capacity, maxReceive, maxExtract);

  }
}
