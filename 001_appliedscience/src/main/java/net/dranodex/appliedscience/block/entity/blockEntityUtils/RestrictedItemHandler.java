/*
 * Wraps an IItemHandler so that one block face sees only what its SideMode allows. Insertion is
 * gated by mode and a list of blocked slots, and extraction by mode and an optional allow-list of
 * slots. Slot count, contents and limits pass straight through, so every face sees the same
 * inventory.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;

import org.jetbrains.annotations.NotNull;

/**
 * Item handler handed out on a block face: INPUT faces may only insert (never into the
 * blocked slots), OUTPUT faces may only extract (only from the extract slots, any slot when
 * none are given), NONE faces may do neither.
 */
public class RestrictedItemHandler implements IItemHandler {
    private final IItemHandler handler;
    private final BaseBlockEntity.SideMode mode;
    /**
     * Slots never insertable through this wrapper. It must be non-null on INPUT faces, because
     * contains iterates it there.
     */
    private final int[] noInsertSlots;
    /**
     * Null and empty mean opposite things here. Null lets an OUTPUT face extract from any slot,
     * while an empty array lets it extract from none.
     */
    private final int[] extractSlots;

    public RestrictedItemHandler(IItemHandler handler, BaseBlockEntity.SideMode mode) {
        // Defaults block no slot from insertion (empty array) and restrict no slot for extraction
        // (null).
        this(handler, mode, new int[0], null);
    }

    public RestrictedItemHandler(IItemHandler handler, BaseBlockEntity.SideMode mode, int[] noInsertSlots, int[] extractSlots) {
        this.handler = handler;
        this.mode = mode;
        this.noInsertSlots = noInsertSlots;
        this.extractSlots = extractSlots;
    }

    /**
     * Linear scan; duplicate entries in the array are harmless, and an empty array always yields
     * false.
     */
    private static boolean contains(int[] slots, int slot) {
        for (int s : slots) {
            if (s == slot)
                return true;
        }
        return false;
    }

    private boolean canInsert(int slot) {
        return mode == BaseBlockEntity.SideMode.INPUT && !contains(noInsertSlots, slot);
    }

    private boolean canExtract(int slot) {
        // For example, with extractSlots {2}, an OUTPUT face may extract from slot 2 only, and
        // slot 0 is refused.
        return mode == BaseBlockEntity.SideMode.OUTPUT && (extractSlots == null || contains(extractSlots, slot));
    }

    @Override
    public int getSlots() {
        return handler.getSlots();
    }

    @Override
    public @NotNull ItemStack getStackInSlot(int slot) {
        return handler.getStackInSlot(slot);
    }

    @Override
    public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        // Returning the input stack unchanged signals that nothing was inserted, both for
        // simulated and for real calls.
        if (!canInsert(slot))
            return stack;
        return handler.insertItem(slot, stack, simulate);
    }

    @Override
    public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
        // The empty stack signals that nothing was extracted; the wrapped handler is never asked.
        if (!canExtract(slot))
            return ItemStack.f_41583_;
        return handler.extractItem(slot, amount, simulate);
    }

    @Override
    public int getSlotLimit(int slot) {
        return handler.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        // Also false on OUTPUT and NONE faces, so callers that check validity before inserting are
        // steered away from this face.
        return canInsert(slot) && handler.isItemValid(slot, stack);
    }
}
