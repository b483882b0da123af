/*
 * A powered repair block that runs each server tick: it moves energy from a chargeable item in
 * slot 0 into its own buffer, then spends 2000 energy to cut the damage of the stack in slot 1 by
 * 3. The progress fields mirror that stack's repair state, and the anonymous ContainerData passes
 * them, the energy and the per-side item modes to LaserItemRepairMenu. Neighbours reach the items
 * through getCapability, which wraps the two-slot handler according to the side's SideMode.
 * saveData and loadData persist energy, inventory and side modes under fixed tag keys.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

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
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.LaserItemRepairMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LaserItemRepairBlockEntity extends BaseBlockEntity
{
  public int MAX_DAMAGE = 0;
  @Override
  public int getProcessingTime()
  {
    return MAX_PROGRESS;
  }

  /**
   * Shortens the inherited processingTime by an integer divisor but never below 2. For example,
   * 100 with divisor 3 gives 33, and 5 with divisor 4 gives 1, which is raised to 2. A divisor of
   * zero throws ArithmeticException, and a time of zero or less returns early without setting the
   * flag.
   */
  @Override
  public void divideProcessingTime(int divisor)
  {
    if (this.processingTime <= 0) return;
    this.processingTime = Math.max(this.processingTime / divisor, 2);
    this.processingTimeDivided = true;
    markDirty();
  }

  public boolean processingTimeDivided = false;
  public boolean processingTimeSet = false;
  /**
   * Forge EnergyStorage with capacity 400000, a receive limit of 8000 and an extract limit of 4000
   * per call.
   */
  private final EnergyStorage energyStorage = new EnergyStorage(400000, 8000, 4000);
  public final FluidTank[] fluidTank;

  public LaserItemRepairBlockEntity(BlockPos pos, BlockState state)
  {
    super(ModBlockEntities.LASER_ITEM_REPAIR.get(), pos, state);
    // A single 20000 tank that accepts only fluids for which m_6212_ against the hydrochloric acid
    // source fluid returns true.
    this.fluidTank = new FluidTank[] {
      new FluidTank(20000) {
        @Override
        public boolean isFluidValid(FluidStack stack) {
          return stack.getFluid().m_6212_(ModFluids.SOURCE_HYDROCHLORIC_ACID.get());
        }
      }
    };
    // Items go in from the top and come out from the bottom; every other side has no entry and so
    // reads as NONE.
    this.itemSideModes.put(Direction.UP, SideMode.INPUT);
    this.itemSideModes.put(Direction.DOWN, SideMode.OUTPUT);
  }

  /**
   * Slot 0 holds any item exposing the energy capability and serves as tick's battery; slot 1 is
   * the repair slot and takes only items for which m_41763_ is true.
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

  /**
   * Field initializers run top to bottom, and energyStorage and itemStackHandler are both declared
   * above, so neither is null when registered here.
   */
  private final LazyOptional<IEnergyStorage> energyOptional = registerCapability(this.energyStorage);

  private final LazyOptional<IItemHandler> itemOptional = registerCapability(this.itemStackHandler);

  @Override
  @NotNull
  public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
      if (cap == ForgeCapabilities.ENERGY) {
          return this.energyOptional.cast();
      }
      if (cap == ForgeCapabilities.ITEM_HANDLER) {
          // A null side is treated as INPUT. A real side with no mode gets no item capability, and
          // every other side gets the handler wrapped in a RestrictedItemHandler for its mode.
          SideMode mode = (side == null) ? SideMode.INPUT : this.itemSideModes.getOrDefault(side, SideMode.NONE);
          if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
          return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
      }
      return super.getCapability(cap, side);
  }

  @Override
  public Component m_5446_() {
    return Component.m_237115_("block.appliedscience.laser_item_repair");
  }

  @Override
  protected int[] getSlotsToSkip() {
    return new int[0];
  }

  @Override
  @Nullable
  public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
    return new LaserItemRepairMenu(containerId, playerInventory, this,
            getContainerData());
  }

  public static void tick(Level level, BlockPos pos, BlockState state, LaserItemRepairBlockEntity be) {
    if (!be.isServerSide()) return;
    ItemStack batteryStack = be.itemStackHandler.getStackInSlot(0);
    IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

    if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0)
    {
      // Simulates first so only what the buffer can take is drawn from the battery, then receives
      // exactly what the battery gave up. With 1500 free space, only 1500 is extracted even though
      // 4000 is allowed.
      int maxTransfer = 4000;
      int canAccept = be.receiveEnergy(maxTransfer, true);
      if (canAccept > 0)
      {
        int extracted = batteryEnergy.extractEnergy(canAccept, false);
        be.receiveEnergy(extracted, false);
      }
    }

    ItemStack repairStack = be.itemStackHandler.getStackInSlot(1);
    if (repairStack.m_41763_()) {
      int currentDamage = repairStack.m_41773_();
      int maxDamage = repairStack.m_41776_();
      // Progress is maxDamage minus currentDamage out of maxDamage, so a stack at damage 30 of 250
      // shows 220 of 250.
      be.MAX_PROGRESS = maxDamage;


      if (be.MAX_PROGRESS == 0 && !be.processingTimeSet) {
        be.MAX_PROGRESS = maxDamage;
        be.processingTimeSet = true;
      }
      be.progress = maxDamage - currentDamage;

      // Each tick with enough energy costs a flat 2000 and removes 3 damage, clamped at zero, so
      // damage 2 becomes 0 for the same cost.
      if(currentDamage > 0 && be.getEnergy() >= 2000)
      {
        be.extractEnergy(2000, false);
        repairStack.m_41721_(Math.max(currentDamage - 3, 0));
      }
    } else {
      // With no repairable stack, progress and both flags are cleared so the next stack starts
      // fresh.
      be.progress = 0;
      be.processingTimeDivided = false;
      be.MAX_PROGRESS = 0;
      be.processingTimeSet = false;
    }
    be.markDirty();
  }

  private final ContainerData containerData = new ContainerData() {
    @Override
    public int m_6413_(int index) {
      return switch (index) {
        case 0 -> progress;
        case 1 -> MAX_PROGRESS;
        // Energy is sent in thousands using integer division, so 1999 stored shows as 1 and the
        // 400000 capacity as 400.
        case 2 -> energyStorage.getEnergyStored() / 1000;
        case 3 -> energyStorage.getMaxEnergyStored() / 1000;
        // Indices 4 to 9 follow Direction.values() order (DOWN, UP, NORTH, SOUTH, WEST, EAST),
        // which the setter relies on when it maps index minus 4 back to a Direction.
        case 4 -> itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
        case 5 -> itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
        case 6 -> itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
        case 7 -> itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
        case 8 -> itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
        case 9 -> itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
        default -> 0;
      };
    }

    @Override
    public void m_8050_(int index, int value) {
      // Only progress and the side modes are writable; indices 1 to 3 are ignored. A mode value
      // outside SideMode's range throws ArrayIndexOutOfBoundsException.
      if (index == 0) progress = value;
      if (index >= 4 && index <= 9) itemSideModes.put(Direction.values()[index - 4], SideMode.values()[value]);
    }

    @Override
    public int m_6499_() {
      return 10;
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
    // All six directions are written, with sides that have no entry stored as NONE.
    tag.m_128365_("Energy", energyStorage.serializeNBT());
    tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
    for (Direction dir : Direction.values()) {
        tag.m_128359_("ItemSide_" + dir.name(), this.itemSideModes.getOrDefault(dir, SideMode.NONE).name());
    }
  }

  @Override
  protected void loadData(CompoundTag tag) {
    itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
    energyStorage.deserializeNBT(tag.m_128423_("Energy"));
    for (Direction dir : Direction.values()) {
        String val = tag.m_128461_("ItemSide_" + dir.name());
        // An empty string leaves the current mode in place, such as a constructor default. An
        // unknown name makes SideMode.valueOf throw IllegalArgumentException.
        if (!val.isEmpty()) this.itemSideModes.put(dir, SideMode.valueOf(val));
    }
  }
}
