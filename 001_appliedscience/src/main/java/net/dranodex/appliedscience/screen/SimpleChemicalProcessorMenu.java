/*
 * Container for the chemical processor: it adds three item slots from the block entity's
 * itemStackHandler and exposes tank fluids through the shared data array. The buffer constructor
 * builds the menu on the client from a block position and a 28-entry data array.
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
import net.dranodex.appliedscience.block.entity.SimpleChemicalProcessorBlockEntity;

public class SimpleChemicalProcessorMenu extends BaseBlockMenu {
	public SimpleChemicalProcessorMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
		super(ModMenuTypes.SIMPLE_CHEMICAL_PROCESSOR.get(), containerId, inventory, blockEntity, data);

		SimpleChemicalProcessorBlockEntity be = (SimpleChemicalProcessorBlockEntity) blockEntity;
		// Handler indices 0 to 2 map to slots in order; getContainerSlotCount must stay equal to
		// the number of slots added here.
		this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 12, 28));
		this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 130, 49));
		this.m_38897_(new SlotItemHandler(be.itemStackHandler, 2, 148, 49));
	}

	@Override
	protected int getContainerSlotCount() {
		return 3;
	}

	public SimpleChemicalProcessorMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
		// Reads a BlockPos from buf and fetches the block entity from the client level;
		// requireNonNull throws if no client level is loaded.
		this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(28));
	}

	public Fluid getFluidInTank(int tankIndex) {
		// Fluid ids start at data index 8, so tank 1 reads index 9; the id is resolved through the
		// fluid registry.
		int id = data.m_6413_(8 + tankIndex);
		return BuiltInRegistries.f_257020_.m_7942_(id);
	}

	@Override
	public SimpleChemicalProcessorBlockEntity getBlockEntity() {
		return (SimpleChemicalProcessorBlockEntity) blockEntity;
	}
}
