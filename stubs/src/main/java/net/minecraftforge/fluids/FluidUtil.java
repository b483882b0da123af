// Stand-in for Forge's FluidUtil: helpers between fluids and their container items.
package net.minecraftforge.fluids;

import net.minecraft.world.item.ItemStack;

public class FluidUtil {
    /** A bucket of the stack's fluid, or empty if it has none. */
    public static ItemStack getFilledBucket(FluidStack fluidStack) {
        if (fluidStack.isEmpty()) return ItemStack.f_41583_;
        return new ItemStack(fluidStack.getFluid().m_6859_());
    }
}
