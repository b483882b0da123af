/*
 * Menu for the fuel refinery. On top of BaseBlockMenu, it exposes three slots of the block
 * entity's itemStackHandler at fixed positions. The buffer constructor resolves the block entity
 * in the client level and allocates 22 synced values. FuelRefineryScreen reads those values
 * through the menu's energy, progress and fluid getters.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.FuelRefineryBlockEntity;

public class FuelRefineryMenu extends BaseBlockMenu {

  public FuelRefineryMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
    super(ModMenuTypes.FUEL_REFINERY.get(), containerId, inventory, blockEntity, data);

    FuelRefineryBlockEntity refineryBe = (FuelRefineryBlockEntity) blockEntity;

    // Slots are added in handler order 0, 1, 2, so container slot i maps to handler index i. The
    // positions are (8,42), (32,18) and (8,18).
    this.m_38897_(new SlotItemHandler(refineryBe.itemStackHandler, 0, 8, 42));
    this.m_38897_(new SlotItemHandler(refineryBe.itemStackHandler, 1, 32, 18));
    this.m_38897_(new SlotItemHandler(refineryBe.itemStackHandler, 2, 8, 18));
  }

  @Override
  protected int getContainerSlotCount() {
    // Must stay equal to the number of SlotItemHandler entries added in the constructor.
    return 3;
  }

  public FuelRefineryMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
    // Throws through requireNonNull if no client level is loaded.
    this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(22));
  }

  @Override
  public FuelRefineryBlockEntity getBlockEntity() {
    return (FuelRefineryBlockEntity) this.blockEntity;
  }
}
