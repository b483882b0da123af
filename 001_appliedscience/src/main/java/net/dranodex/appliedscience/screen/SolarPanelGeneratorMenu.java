/*
 * Container for the solar panel with one item slot and a day flag carried in the shared data
 * array. The buffer constructor builds it on the client from a block position and 17 data entries.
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
import net.dranodex.appliedscience.block.entity.SolarPanelGeneratorBlockEntity;

public class SolarPanelGeneratorMenu extends BaseBlockMenu {
	public SolarPanelGeneratorMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
		super(ModMenuTypes.SOLAR_PANEL.get(), containerId, inventory, blockEntity, data);

		SolarPanelGeneratorBlockEntity be = (SolarPanelGeneratorBlockEntity) blockEntity;
		this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 81, 49));
	}

	@Override
	protected int getContainerSlotCount() {
		return 1;
	}

	public SolarPanelGeneratorMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
		// 17 entries so that index 16, read by isDay, exists.
		this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(17));
	}

	public boolean isDay() {
		// Only the value 1 counts as day; 0 or any other value reads as night.
		return this.data.m_6413_(16) == 1;
	}

	@Override
	public SolarPanelGeneratorBlockEntity getBlockEntity() {
		return (SolarPanelGeneratorBlockEntity) blockEntity;
	}
}
