/*
 * Menu for the gas extractor that wraps a NaturalGasExtractorBlockEntity. It exposes one item slot
 * and turns synced integers into fluids. The buffer constructor resolves the block entity in the
 * client level and allocates 22 data values.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.NaturalGasExtractorBlockEntity;

public class GasExtractorMenu extends BaseBlockMenu {

  public GasExtractorMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data  ) {
    super(ModMenuTypes.GAS_EXTRACTOR.get(), containerId, inventory, blockEntity, data);
    NaturalGasExtractorBlockEntity airExtractorBe = (NaturalGasExtractorBlockEntity) blockEntity;

    // Exposes only handler index 0, at (55,42).
    this.m_38897_(new SlotItemHandler(airExtractorBe.itemStackHandler, 0, 55, 42));
  }

  @Override
  protected int getContainerSlotCount() {
    // Must match the single slot added in the constructor.
    return 1;
  }

  public GasExtractorMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
    this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(22));
  }

  public Fluid getFluidInTank(int tankIndex) {
    // Fluid ids start at data index 8 here, not 2 as in FluidTankMenu, so tank 0 reads index 8.
    // With 22 client values, tankIndex 0 to 13 stays in range.
    int id = this.data.m_6413_(8 + tankIndex);
    // The synced integer is resolved into a Fluid through a built-in registry lookup by numeric
    // id.
    return BuiltInRegistries.f_257020_.m_7942_(id);
  }

  @Override
  public NaturalGasExtractorBlockEntity getBlockEntity() {
    return (NaturalGasExtractorBlockEntity) this.blockEntity;
  }
}
