/*
 * Menu for a fluid tank block that adds no item slots and turns synced integers into fluids. The
 * buffer constructor resolves a block entity in the client's level from the value read from buf.
 * It then allocates nine data values, which the synced data fills in.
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
import net.dranodex.appliedscience.block.entity.FluidTankBlockEntity;

public class FluidTankMenu extends BaseBlockMenu {

  public FluidTankMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
    super(ModMenuTypes.FLUID_TANK.get(), containerId, inventory, blockEntity, data);

    FluidTankBlockEntity be = (FluidTankBlockEntity) blockEntity;
  }

  @Override
  protected int getContainerSlotCount() {
    // Reports zero container slots, which matches the constructor adding none.
    return 0;
  }

  public FluidTankMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
    // Objects.requireNonNull throws if the client's level field is null, so this constructor can
    // only run with a client world loaded.
    this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(9));
  }

  public Fluid getFluidInTank(int tankIndex) {
    // Fluid ids start at data index 2, so tank 0 reads index 2. On the client, with nine values,
    // any tankIndex above 6 goes past the end.
    int id = this.data.m_6413_(2 + tankIndex);
    // The synced integer is resolved into a Fluid through a built-in registry lookup by numeric
    // id.
    return BuiltInRegistries.f_257020_.m_7942_(id);
  }

  @Override
  public FluidTankBlockEntity getBlockEntity() {
    return (FluidTankBlockEntity) this.blockEntity;
  }
}
