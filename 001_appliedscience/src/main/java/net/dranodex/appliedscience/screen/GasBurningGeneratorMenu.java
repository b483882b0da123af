/*
 * Menu for the gas burning generator. It exposes two slots of the block entity's itemStackHandler
 * over BaseBlockMenu. The buffer constructor resolves the block entity in the client level and
 * allocates 25 synced values. GasBurningGeneratorScreen reads those values through the menu for
 * energy, the tank and progress.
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
import net.dranodex.appliedscience.block.entity.GasBurningGeneratorBlockEntity;

public class GasBurningGeneratorMenu extends BaseBlockMenu {

  public GasBurningGeneratorMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
    super(ModMenuTypes.GAS_BURNING_GENERATOR.get(), containerId, inventory, blockEntity, data);
    GasBurningGeneratorBlockEntity be = (GasBurningGeneratorBlockEntity) blockEntity;

    // Handler index 0 sits at (148,49) and index 1 at (118,49). Because of this add order,
    // container slot i maps to handler index i.
    this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 148, 49));
    this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 118, 49));
  }

  @Override
  protected int getContainerSlotCount() {
    // Must match the two slots added in the constructor.
    return 2;
  }

  public GasBurningGeneratorMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
    // Throws through requireNonNull when no client level exists.
    this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(25));
  }

  @Override
  public GasBurningGeneratorBlockEntity getBlockEntity() {
    return (GasBurningGeneratorBlockEntity) this.blockEntity;
  }
}
