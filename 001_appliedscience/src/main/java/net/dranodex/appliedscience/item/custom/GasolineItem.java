/*
 * Fuel container item whose amount is stored as a "Fuel" int in the stack's tag and clamped to
 * 0..maxFuel. Fuel can be moved either through the item's own get/set/extract/receive methods or
 * through the nested FluidHandler, which is exposed as the item fluid capability. Both paths read
 * and write the same tag key, so they always agree on the amount. The tooltip line and the two
 * stack-scaled values at the end are all derived from that stored amount.
 */
package net.dranodex.appliedscience.item.custom;

import java.awt.Color;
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
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.dranodex.appliedscience.fluid.ModFluids;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GasolineItem extends Item {
    private final int maxFuel;

    public GasolineItem(Properties properties, int maxFuel) {
        super(properties);
        this.maxFuel = maxFuel;
    }

    public int getMaxFuel() {
        return this.maxFuel;
    }

    public int getFuel(@NotNull ItemStack stack) {
        // A missing tag or missing key reads as 0, and a negative stored value also reads as 0.
        if (stack.m_41782_() && stack.m_41784_().m_128441_("Fuel")) {
            return Math.max(0, stack.m_41784_().m_128451_("Fuel"));
        }
        return 0;
    }

    public void setFuel(@NotNull ItemStack stack, int fuelAmount) {
        // Out-of-range requests are clamped rather than rejected: with maxFuel 1000,
        // setFuel(stack, 1500) stores 1000 and setFuel(stack, -5) stores 0.
        stack.m_41784_().m_128405_("Fuel", Math.max(0, Math.min(fuelAmount, this.maxFuel)));
    }

    public int extractFuel(@NotNull ItemStack stack, int maxExtract) {
        int current = this.getFuel(stack);
        // The amount removed is capped at what is stored: with 300 stored and maxExtract 500, it
        // returns 300 and leaves 0.
        int extracted = Math.min(maxExtract, current);
        this.setFuel(stack, current - extracted);
        return extracted;
    }

    public int receiveFuel(@NotNull ItemStack stack, int maxReceive) {
        int current = this.getFuel(stack);
        // The amount accepted is capped by the free space: with maxFuel 1000, 800 stored and
        // maxReceive 500, it returns 200 and stores 1000.
        int received = Math.min(maxReceive, this.maxFuel - current);
        this.setFuel(stack, current + received);
        return received;
    }

    // Fluid Handler
    @NotNull
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Each stack gets its own handler bound to that stack, with maxFuel as the tank capacity.
        return new FluidHandler(stack, maxFuel);
    }

    public static class FluidHandler implements IFluidHandlerItem, ICapabilityProvider {
        private final ItemStack stack;
        private final int capacity;
        /**
         * The handler is itself the capability instance, wrapped once so that invalidateCaps can
         * invalidate it.
         */
        private final LazyOptional<IFluidHandlerItem> lazy = LazyOptional.of(() -> this);

        public FluidHandler(ItemStack stack, int capacity) {
            this.stack = stack;
            this.capacity = capacity;
        }

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // The handler is returned only for the item fluid-handler capability; any other
            // capability gets an empty optional.
            return ForgeCapabilities.FLUID_HANDLER_ITEM.orEmpty(cap, lazy);
        }

        public void invalidateCaps() {
            lazy.invalidate();
        }

        @Override
        @NotNull
        public ItemStack getContainer() {
            return stack;
        }

        @Override
        public int getTanks() {
            // There is a single tank, so the tank index argument is ignored throughout.
            return 1;
        }

        @Override
        @NotNull
        public FluidStack getFluidInTank(int tank) {
            int stored = getStored();
            // When the tank is empty the result is FluidStack.EMPTY rather than a zero-amount
            // gasoline stack.
            return stored > 0
                    ? new FluidStack(ModFluids.SOURCE_GASOLINE.get(), stored)
                    : FluidStack.EMPTY;
        }

        @Override
        public int getTankCapacity(int tank) {
            return capacity;
        }

        @Override
        public boolean isFluidValid(int tank, @NotNull FluidStack resource) {
            // The check is an identity comparison, so only the fluid returned by SOURCE_GASOLINE
            // is accepted.
            return resource.getFluid() == ModFluids.SOURCE_GASOLINE.get();
        }

        @Override
        public int fill(FluidStack resource, IFluidHandler.FluidAction action) {
            if (resource.isEmpty() || !isFluidValid(0, resource)) return 0;
            // With capacity 1000, 900 stored and 250 offered, 100 is filled; in simulate mode the
            // same 100 is returned but nothing is written.
            int filled = Math.min(resource.getAmount(), capacity - getStored());
            if (action.execute()) setStored(getStored() + filled);
            return filled;
        }

        @Override
        @NotNull
        public FluidStack drain(FluidStack resource, IFluidHandler.FluidAction action) {
            // A stack of any other fluid drains nothing; a gasoline request is delegated to the
            // amount-based drain.
            if (resource.isEmpty() || resource.getFluid() != ModFluids.SOURCE_GASOLINE.get()) return FluidStack.EMPTY;
            return drain(resource.getAmount(), action);
        }

        @Override
        @NotNull
        public FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
            int drained = Math.min(maxDrain, getStored());
            // A zero or negative request, or an empty tank, yields EMPTY before anything is
            // written.
            if (drained <= 0) return FluidStack.EMPTY;
            if (action.execute()) setStored(getStored() - drained);
            // The drained stack is returned in simulate mode as well, letting callers see what a
            // real drain would yield.
            return new FluidStack(ModFluids.SOURCE_GASOLINE.get(), drained);
        }

        private int getStored() {
            return stack.m_41782_() && stack.m_41784_().m_128441_("Fuel")
                    ? Math.max(0, stack.m_41784_().m_128451_("Fuel"))
                    : 0;
        }

        private void setStored(int amount) {
            // This uses the same key and clamp as setFuel, with the handler's capacity as the
            // upper bound.
            stack.m_41784_().m_128405_("Fuel", Math.max(0, Math.min(amount, capacity)));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> toolTipComponents, TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, toolTipComponents, isAdvanced);

        // The tooltip line reads as "Fuel: <stored>/<max>mB", with both numbers in gold.
        toolTipComponents.add(
                Component.m_237113_("Fuel: ").m_130940_(ChatFormatting.WHITE)
                        .m_7220_(Component.m_237113_(this.getFuel(stack) + "").m_130940_(ChatFormatting.GOLD))
                        .m_7220_(Component.m_237113_("/").m_130940_(ChatFormatting.WHITE))
                        .m_7220_(Component.m_237113_(this.maxFuel + "mB").m_130940_(ChatFormatting.GOLD))
        );
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // This returns true for every stack regardless of its fuel.
        return true;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // The value scales fuel to 0..13: with 500 of 1000 stored, 13 × 0.5 = 6.5, which rounds to
        // 7.
        return Math.round(13.0F * this.getFuel(stack) / this.maxFuel);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        float f = (float) this.getFuel(stack) / this.maxFuel;
        // The hue runs from 0.08 when empty to 0.16 when full, at full saturation and brightness,
        // and HSBtoRGB packs the result into an int with an opaque alpha byte.
        return Color.HSBtoRGB(0.08f + f * 0.08f, 1.0f, 1.0f);
    }
}
