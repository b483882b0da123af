/*
 * Stores gasoline fuel as an int under the stack tag key "Fuel", always clamped to the range 0 to
 * maxFuel. Item-level helpers read and change it. The fluid capability comes from
 * GasolineItem.FluidHandler, built with maxFuel. The nested FluidHandler here uses the same key
 * and clamp rules, so helpers and fluid transfers share one stored value. The tooltip and the
 * always-visible bar show the fill level.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.dranodex.appliedscience.fluid.ModFluids;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PortableGasBurnerItem extends Item {
    private static final String FUEL_KEY = "Fuel";
    /**
     * This is the capacity of every stack of this item. Clamping, the tooltip and the bar all
     * divide by it or limit to it.
     */
    private final int maxFuel;


    public PortableGasBurnerItem(Properties pProperties, int maxFuel) {
        super(pProperties);
        this.maxFuel = maxFuel;
    }

    // Getters
    public int getMaxFuel() {
        return maxFuel;
    }

    public int getFuel(@NotNull ItemStack stack) {
        // A stack with no tag or no "Fuel" key reads as 0, and a negative stored value also reads
        // as 0.
        if (!stack.m_41782_() || !stack.m_41784_().m_128441_(FUEL_KEY)) {
            return 0;
        }
        return Math.max(0, stack.m_41784_().m_128451_(FUEL_KEY));
    }

    // Setters

    public void setFuel(@NotNull ItemStack stack, int amount) {
        // The amount is clamped before storing. With maxFuel 1000, setFuel(1500) stores 1000 and
        // setFuel(-5) stores 0.
        stack.m_41784_().m_128405_(FUEL_KEY, Math.max(0, Math.min(amount, maxFuel)));
    }

    // Drain / Fill
    public int extractFuel(@NotNull ItemStack stack, int amount) {
        int current = getFuel(stack);
        // The result is never more than what is stored. With 300 stored and a request of 500, it
        // returns 300 and leaves 0.
        int extracted = Math.min(amount, current);
        setFuel(stack, current - extracted);
        return extracted;
    }

    public int receiveFuel(@NotNull ItemStack stack, int amount) {
        int current = getFuel(stack);
        // The result is limited to the free space. With maxFuel 1000, 800 stored and 500 offered,
        // it returns 200 and stores 1000.
        int received = Math.min(amount, maxFuel - current);
        setFuel(stack, current + received);
        return received;
    }

    @Override
    public @NotNull ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // A new handler is built for each stack and wraps that stack, so fluid transfers change
        // the stack's own tag.
        return new GasolineItem.FluidHandler(stack, maxFuel);
    }

    /**
     * This is a single-tank handler that accepts only source gasoline and keeps its amount in the
     * stack's "Fuel" tag, not in a field.
     */
    public static class FluidHandler implements IFluidHandlerItem, ICapabilityProvider {
        private final ItemStack stack;
        private final int capacity;
        /**
         * invalidateCaps invalidates this optional, after which getCapability hands out an invalid
         * optional.
         */
        private final LazyOptional<IFluidHandlerItem> lazy = LazyOptional.of(() -> this);
        public FluidHandler(ItemStack stack, int capacity) { this.stack = stack; this.capacity = capacity; }
        @Override public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            return ForgeCapabilities.FLUID_HANDLER_ITEM.orEmpty(cap, lazy);
        }
        public void invalidateCaps() { lazy.invalidate(); }
        @Override public @NotNull ItemStack getContainer() { return stack; }
        @Override public int getTanks() { return 1; }
        @Override public @NotNull FluidStack getFluidInTank(int tank) {
            int stored = getStored();
            // An empty tank reports FluidStack.EMPTY rather than a zero-amount gasoline stack.
            return stored > 0 ? new FluidStack(ModFluids.SOURCE_GASOLINE.get(), stored) : FluidStack.EMPTY;
        }
        @Override public int getTankCapacity(int tank) { return capacity; }
        @Override public boolean isFluidValid(int tank, @NotNull FluidStack resource) {
            return resource.getFluid() == ModFluids.SOURCE_GASOLINE.get();
        }
        @Override public int fill(FluidStack resource, FluidAction action) {
            if (resource.isEmpty() || !isFluidValid(0, resource)) return 0;
            // Only what fits is accepted. A simulated fill returns the same number but leaves the
            // tag unchanged.
            int filled = Math.min(resource.getAmount(), capacity - getStored());
            if (action.execute()) setStored(getStored() + filled);
            return filled;
        }
        @Override public @NotNull FluidStack drain(FluidStack resource, FluidAction action) {
            // Any other fluid gives EMPTY. Otherwise the request is delegated to the amount-based
            // drain.
            if (resource.isEmpty() || resource.getFluid() != ModFluids.SOURCE_GASOLINE.get()) return FluidStack.EMPTY;
            return drain(resource.getAmount(), action);
        }
        @Override public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
            int drained = Math.min(maxDrain, getStored());
            // This returns EMPTY when the tank is empty or maxDrain is zero or negative.
            if (drained <= 0) return FluidStack.EMPTY;
            if (action.execute()) setStored(getStored() - drained);
            return new FluidStack(ModFluids.SOURCE_GASOLINE.get(), drained);
        }

        private int getStored() {
            // The literal "Fuel" must stay equal to FUEL_KEY in the outer class, or the helpers
            // and the fluid handler will read different values.
            if (!stack.m_41782_() || !stack.m_41784_().m_128441_("Fuel")) return 0;
            return Math.max(0, stack.m_41784_().m_128451_("Fuel"));
        }
        private void setStored(int amount) {
            stack.m_41784_().m_128405_("Fuel", Math.max(0, Math.min(amount, capacity)));
        }
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // The tooltip renders as, for example, "Fuel: 250/1000mB", with both numbers in gold.
        pTooltipComponents.add(
                Component.m_237113_("Fuel: ").m_130940_(ChatFormatting.WHITE)
                        .m_7220_(Component.m_237113_("" + getFuel(pStack)).m_130940_(ChatFormatting.GOLD))
                        .m_7220_(Component.m_237113_("/").m_130940_(ChatFormatting.WHITE))
                        .m_7220_(Component.m_237113_(maxFuel + "mB").m_130940_(ChatFormatting.GOLD))
        );
    }

    // show fuel bar even if NBT is empty
    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }
    @Override
    public int m_142158_(ItemStack stack) {
        // The width is 13 times the fill fraction, rounded. 250 of 1000 gives round(3.25) = 3.
        return Math.round(13.0f * getFuel(stack) / maxFuel);
    }
    @Override
    public int m_142159_(ItemStack stack) {
        float ratio = (float) getFuel(stack) / maxFuel;
        // The hue runs from 0.08 when empty to 0.16 when full, at full saturation and brightness.
        // A half-full stack uses hue 0.12.
        return java.awt.Color.HSBtoRGB(0.08f + ratio * 0.08f, 1.0f, 1.0f);
    }
}
