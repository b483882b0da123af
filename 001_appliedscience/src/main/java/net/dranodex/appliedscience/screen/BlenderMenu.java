/*
 * Blender menu: it adds four item-handler slots after the 36 inherited player slots and reads each
 * tank's fluid from a registry id in the synced data.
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
import net.dranodex.appliedscience.block.entity.BlenderEntity;

public class BlenderMenu extends BaseBlockMenu {

	@Override
	protected int getContainerSlotCount() {
		// This must match the four slots the constructor adds, or shift-click uses the wrong
		// range.
		return 4;
	}

	public BlenderMenu(int containerId, Inventory playerInventory, BlockEntity blockEntity, ContainerData data) {
		super(ModMenuTypes.BLENDER.get(), containerId, playerInventory, blockEntity, data);

		BlenderEntity blenderEntity = (BlenderEntity) blockEntity;

		// Handler indices 0 to 3 fill a 2 by 2 grid of slots.
		this.m_38897_(new SlotItemHandler(blenderEntity.itemStackHandler, 0, 32, 18));
		this.m_38897_(new SlotItemHandler(blenderEntity.itemStackHandler, 1, 8, 42));
		this.m_38897_(new SlotItemHandler(blenderEntity.itemStackHandler, 2, 8, 18));
		this.m_38897_(new SlotItemHandler(blenderEntity.itemStackHandler, 3, 32, 42));
	}

	public BlenderMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
		// Client-side path: it reads the block position from the buffer and finds the entity in
		// the client level. It starts with 25 empty data values, which server sync fills.
		// requireNonNull throws if no level is loaded.
		this(containerId, playerInventory,
				Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()),
				new SimpleContainerData(25));
	}

	// Fluid registry ids are stored from data index 10 onwards
	public Fluid getFluidInTank(int tank) {
		// Tank t reads index 10 + t, so tank 1 reads index 11. Resolving through the built-in
		// fluid registry lets the client take the fluid from synced data instead of from the
		// entity's tank.
		int fluidId = this.data.m_6413_(10 + tank);
		return BuiltInRegistries.f_257020_.m_7942_(fluidId);
	}

	// Expose the BlockEntity
	public BlenderEntity getBlockEntity() {
		return (BlenderEntity) this.blockEntity;
	}
}
