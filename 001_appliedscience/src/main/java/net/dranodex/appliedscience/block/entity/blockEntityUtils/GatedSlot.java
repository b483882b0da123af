/*
 * A container slot whose m_6659_() result comes from a supplier that is asked on every call, so
 * the slot follows an outside condition without being rebuilt.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import java.util.function.Supplier;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

public class GatedSlot extends Slot {

    private final Supplier<Boolean> activeCheck;

    public GatedSlot(Container container, int slot, int x, int y, Supplier<Boolean> activeCheck) {
        super(container, slot, x, y);
        this.activeCheck = activeCheck;
    }

    @Override
    public boolean m_6659_() {
        return activeCheck.get();
    }
}
