/*
 * Runs a ten-slot station in which slot 0 holds one of four upgradeable armor items and slots 1 to
 * 9 hold upgrades for it. On the server, tick fills free upgrade slots with the upgrades that
 * ArmorUpgrades reports for the armor stack. It also forgets upgrades whose slot was emptied and
 * clears the shown upgrades when the armor is swapped or removed. The handler's onContentsChanged
 * and tick share the autoDisplayed set and the displayedItem array, which link each tracked slot
 * to its item. Inventory, tracked slots and per-side item modes are saved to tags, and an
 * eight-value ContainerData feeds the menu.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.api.ArmorUpgrades;
import net.dranodex.appliedscience.item.custom.ColorSwitchingUtilityUpgradeItem;
import net.dranodex.appliedscience.item.custom.UtilityUpgradeItem;
import net.dranodex.appliedscience.screen.EnhancementStationMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnhancementStationBlockEntity extends BaseBlockEntity {

    /**
     * The menu reads progress at ContainerData index 0 and processingTime at index 1, and it can
     * write both through m_8050_.
     */
    public int processingTime = 0;
    public int progress = 0;

    @Override
    public int getProcessingTime() {
        return this.processingTime;
    }

    /**
     * MAX_SLOTS sizes both the handler and displayedItem, so any handler slot index is also a
     * valid index into the array.
     */
    private final int MAX_SLOTS = 10;
    private final LazyOptional<IItemHandler> itemOptional;
    /**
     * Only these four items pass the slot 0 check in isItemValid.
     */
    private List<Item> upgradeables = List.of(ModItems.NUCLEAR_BOOTS.get(),
            ModItems.NUCLEAR_CHESTPLATE.get(),
            ModItems.NUCLEAR_HELMET.get(),
            ModItems.NUCLEAR_LEGGINGS.get());

    public final ItemStackHandler itemStackHandler = new ItemStackHandler(this.MAX_SLOTS) {

        /**
         * Determines if an input item can be put into a slot.
         * Slot 0 takes upgradeable armor, the other slots take upgrades matching that armor.
         */
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slots 1 to 9 accept only a UtilityUpgradeItem that has no copy anywhere in the
            // station and whose armor type ArmorUpgrades allows for the armor in slot 0. matches
            // can only become true for a UtilityUpgradeItem.
            return switch (slot){
                case 0 -> upgradeables.contains(stack.m_41720_());
                default -> {
                    boolean notSame = true;

                    // The scan covers every slot, including slot 0 and the target slot itself, so
                    // a second copy of an upgrade is rejected wherever the first one sits.
                    for(int i = 0; i < itemStackHandler.getSlots(); i++) {
                        if(itemStackHandler.getStackInSlot(i).m_150930_(stack.m_41720_())) {
                            notSame = false;
                        }
                        // Any two color-switching upgrades count as the same here, even different
                        // items, so at most one can be placed in the station.
                        if (stack.m_41720_() instanceof ColorSwitchingUtilityUpgradeItem) {
                            if (itemStackHandler.getStackInSlot(i).m_41720_() instanceof ColorSwitchingUtilityUpgradeItem) {
                                notSame = false;
                            }
                        }
                    }

                    boolean matches = false;
                    // When slot 0 holds no ArmorItem, matches stays false, so no upgrade can go in
                    // before the armor.
                    ItemStack armor = itemStackHandler.getStackInSlot(0);
                    if (armor.m_41720_() instanceof ArmorItem armorItem
                            && stack.m_41720_() instanceof UtilityUpgradeItem upgradeItem) {
                        matches = ArmorUpgrades.isValidForArmor(armorItem, upgradeItem.getArmorTypeUpgrade());
                    }

                    yield (stack.m_41720_() instanceof UtilityUpgradeItem || stack.m_41720_() instanceof ColorSwitchingUtilityUpgradeItem) && notSame && matches;
                }
            };
        }

        /**
         * Tags the armor in slot 0 with the upgrade now held in the given slot
         * and remembers that slot as displayed.
         */
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            // Armor changes in slot 0 get only the base notification; the tagging below applies to
            // upgrade slots.
            if (slot == 0) return;

            ItemStack armor = itemStackHandler.getStackInSlot(0);
            ItemStack upgrade = itemStackHandler.getStackInSlot(slot);
            // Emptying an upgrade slot ends here; tick's cleanup later removes the armor entry,
            // because the slot is still listed in autoDisplayed.
            if (upgrade.m_41619_()) return;

            String prefix = ArmorUpgrades.prefixFor((ArmorItem) armor.m_41720_());
            String key = ArmorUpgrades.stringByItem(upgrade.m_41720_());

            // The entry uses the same prefix+key string as both name and value, and an existing
            // entry is left as it is.
            if (!armor.m_41784_().m_128441_(prefix + key)) {
                armor.m_41784_().m_128359_(prefix + key, prefix + key);
            }

            // Tracking the slot lets tick see this upgrade as already shown, so it is not inserted
            // twice, and lets tick notice later when the slot empties.
            autoDisplayed.add(slot);
            displayedItem[slot] = upgrade.m_41720_();
        }
    };

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return itemStackHandler;
    }

    public EnhancementStationBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.ENHANCEMENT_STATION.get(), pPos, pBlockState);
        itemOptional = registerCapability(itemStackHandler);
    }

    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // A null side gets INPUT mode. A real side with no configured mode counts as NONE and
            // gets no handler at all.
            SideMode mode = side == null ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();

            // Each side's handler wraps the same itemStackHandler, restricted by that side's mode.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(itemStackHandler, mode)).cast();
        }

        return super.getCapability(cap, side);
    }

    @Override
    public FluidTank[] getFluidTanks() {
        // The station has no fluid tanks, recipes or skipped slots, so these overrides return
        // empty values.
        return new FluidTank[0];
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.enhancement_station_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[0];
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu gets the shared containerData, so its indices follow the layout defined below.
        return new EnhancementStationMenu(pContainerId, pPlayerInventory, this, getContainerData());
    }

    /**
     * autoDisplayed lists the upgrade slots the station tracks, and displayedItem[i] keeps slot
     * i's item after the slot empties, so cleanup knows which entry to remove. lastDisplayedArmor
     * detects a change of armor item.
     */
    private final Set<Integer> autoDisplayed = new HashSet<>();
    private final Item[] displayedItem = new Item[MAX_SLOTS];
    private ArmorItem lastDisplayedArmor = null;


    public static void tick(Level level, BlockPos pos, BlockState state, EnhancementStationBlockEntity be) {
        if (!be.isServerSide()) return;

        ItemStack stack = be.itemStackHandler.getStackInSlot(0);

        // --- When Armor Is Present ---
        if (stack.m_41720_() instanceof ArmorItem armorItem) {

            /* --- Armor Switching --- */
            if (be.lastDisplayedArmor != null && be.lastDisplayedArmor != armorItem) {
                for (int i : be.autoDisplayed) {
                    be.itemStackHandler.extractItem(i, 1, false);
                    be.displayedItem[i] = null;
                }
                be.autoDisplayed.clear();
            }

            be.lastDisplayedArmor = armorItem;

            /* --- Cleanup Removed Upgrades --- */
            for (int i : new ArrayList<>(be.autoDisplayed)) {
                if (be.itemStackHandler.getStackInSlot(i).m_41619_()) {
                    Item removedUpgrade = be.displayedItem[i];
                    if (removedUpgrade == null) continue;

                    String key = ArmorUpgrades.stringByItem(removedUpgrade);
                    String prefix = ArmorUpgrades.prefixFor(armorItem);
                    // A null key skips the armor update, but the slot is still forgotten.
                    if (key != null) {
                        stack.m_41784_().m_128473_(prefix + key);
                    }

                    be.autoDisplayed.remove(i);
                    be.displayedItem[i] = null;
                }
            }

            /* --- Insert Upgrades --- */
            List<Item> upgrades = ArmorUpgrades.upgradesByStack(stack);
            if (upgrades != null && !upgrades.isEmpty()) {
                // slot is a cursor shared by all upgrades, and each upgrade takes the next empty
                // slot from 1 on. With slots 1 and 2 full, the first new upgrade goes to 3 and the
                // next search starts at 4.
                int slot = 1;
                for (Item upgradeItem : upgrades) {
                    if (upgradeItem == null) continue;


                    boolean alreadyDisplayed = false;
                    for (int i : be.autoDisplayed) {
                        if (be.displayedItem[i] == upgradeItem) {
                            alreadyDisplayed = true;
                            break;
                        }
                    }
                    if (alreadyDisplayed) continue;


                    while (slot < be.itemStackHandler.getSlots() && !be.itemStackHandler.getStackInSlot(slot).m_41619_()) {
                        slot++;
                    }
                    // Once all nine upgrade slots are full, the remaining upgrades are not shown.
                    if (slot >= be.itemStackHandler.getSlots()) break;

                    // Insertion goes through the handler, so isItemValid can reject the upgrade
                    // and onContentsChanged runs. A rejected upgrade leaves a non-empty leftover,
                    // its slot stays untracked, and the cursor still moves on.
                    ItemStack leftover = be.itemStackHandler.insertItem(slot, new ItemStack(upgradeItem, 1), false);
                    if (leftover.m_41619_()) {
                        be.autoDisplayed.add(slot);
                        be.displayedItem[slot] = upgradeItem;
                    }

                    slot++;
                }
            }
        }

        // --- When Armor Is Removed ---
        if (be.itemStackHandler.getStackInSlot(0).m_41619_()) {
            for (int i : be.autoDisplayed) {
                be.itemStackHandler.extractItem(i, 1, false);
                be.displayedItem[i] = null;
            }
            be.autoDisplayed.clear();
            be.lastDisplayedArmor = null;
        }

        // The block entity is marked dirty on every server tick, whether or not anything changed.
        be.markDirty();
    }

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }


    /**
     * Layout: index 0 is progress, 1 is processingTime, and 2 to 7 hold the side-mode ordinals for
     * DOWN, UP, NORTH, SOUTH, WEST and EAST.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> EnhancementStationBlockEntity.this.progress;
                case 1 -> EnhancementStationBlockEntity.this.processingTime;
                case 2 -> EnhancementStationBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 3 -> EnhancementStationBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 4 -> EnhancementStationBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 5 -> EnhancementStationBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 6 -> EnhancementStationBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 7 -> EnhancementStationBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                default -> 0;
            };
        }

        public void m_8050_(int pIndex, int pValue) {
            if (pIndex == 0) EnhancementStationBlockEntity.this.progress = pValue;
            if (pIndex == 1) EnhancementStationBlockEntity.this.processingTime = pValue;
            // Direction.values() lists DOWN, UP, NORTH, SOUTH, WEST, EAST, the same order the
            // getter uses. For example, index 4 maps to values()[2], which is NORTH, as in case 4
            // above.
            if (pIndex >= 2 && pIndex <= 7)
                EnhancementStationBlockEntity.this.itemSideModes.put(Direction.values()[pIndex - 2], SideMode.values()[pValue]);
        }

        public int m_6499_() {
            // The menu syncs eight values, indices 0 to 7.
            return 8;
        }
    };

    @Override
    protected void saveData(CompoundTag tag) {
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        // Only the tracked slot indices are saved. loadData rebuilds displayedItem from what those
        // slots hold.
        tag.m_128385_("DisplayedSlots", autoDisplayed.stream().mapToInt(Integer::intValue).toArray());


        for (Direction dir : Direction.values()) {
            // Each side is stored by SideMode name, with NONE written for a side that has no mode.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        autoDisplayed.clear();
        for (int i : tag.m_128465_("DisplayedSlots")) {
            autoDisplayed.add(i);
            ItemStack shown = itemStackHandler.getStackInSlot(i);
            // A tracked slot that is empty at load gets a null item, and tick's cleanup skips null
            // entries.
            displayedItem[i] = shown.m_41619_() ? null : shown.m_41720_();
        }


        for (Direction dir : Direction.values()) {
            String val = tag.m_128461_("ItemSide_" + dir.name());
            // An empty string keeps the side's current mode. Any other stored value must name a
            // SideMode constant.
            if (!val.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(val));
        }
    }
}
