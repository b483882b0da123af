/*
 * Container for the solid processor with three item slots from the block entity's
 * itemStackHandler. The buffer constructor builds it on the client from a block position and a
 * 16-entry data array.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;

import org.jetbrains.annotations.NotNull;

public class SimpleSolidProcessorMenu extends BaseBlockMenu {
	public SimpleSolidProcessorMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
		super(ModMenuTypes.SIMPLE_SOLID_PROCESSOR.get(), containerId, inventory, blockEntity, data);

		SimpleSolidProcessorBlockEntity be = (SimpleSolidProcessorBlockEntity) blockEntity;
		this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 12, 34));
		// m_5857_ returning false refuses every stack offered to slot 1, so the player cannot
		// place items there, while the handler still holds whatever the block puts in it.
		this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 78, 34) {
			@Override
			public boolean m_5857_(@NotNull ItemStack stack) {
				return false;
			}
		});
		this.m_38897_(new SlotItemHandler(be.itemStackHandler, 2, 148, 49));
	}

	@Override
	protected int getContainerSlotCount() {
		return 3;
	}

	public SimpleSolidProcessorMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
		// requireNonNull throws if the client has no level loaded when the block position from buf
		// is looked up.
		this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(16));
	}

	@Override
	public SimpleSolidProcessorBlockEntity getBlockEntity() {
		return (SimpleSolidProcessorBlockEntity) blockEntity;
	}
}
