/*
 * Slotless container menu for the build gun: shift-clicking always returns an empty stack, and the
 * validity check returns true for any player.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class BuildGunMenu extends AbstractContainerMenu {
	public BuildGunMenu(int pContainerId, Inventory playerInv, FriendlyByteBuf buf) {
		super(ModMenuTypes.BUILD_GUN_MENU.get(), pContainerId);

	}

	@Override
	public ItemStack m_7648_(Player pPlayer, int pIndex) {
		return ItemStack.f_41583_;
	}

	@Override
	public boolean m_6875_(Player pPlayer) {
		return true;
	}

}
