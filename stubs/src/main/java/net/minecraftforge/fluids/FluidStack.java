// Stand-in for Forge's FluidStack: a fluid, an amount in mB and an optional tag.
package net.minecraftforge.fluids;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);

    private final Fluid fluid;
    private int amount;
    private CompoundTag tag;

    public FluidStack(Fluid fluid, int amount) { this(fluid, amount, null); }

    public FluidStack(Fluid fluid, int amount, CompoundTag tag) {
        // A null fluid becomes the empty fluid here, while Forge's FluidStack constructor throws
        // IllegalArgumentException for a null fluid.
        this.fluid = fluid == null ? Fluids.f_76191_ : fluid;
        this.amount = amount;
        this.tag = tag == null ? null : tag.m_6426_();
    }

    public FluidStack(FluidStack stack, int amount) { this(stack.getFluid(), amount, stack.tag); }

    public static FluidStack loadFluidStackFromNBT(CompoundTag nbt) {
        if (nbt == null || !nbt.m_128441_("FluidName")) return EMPTY;
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(nbt.m_128461_("FluidName")));
        if (fluid == null) return EMPTY;
        FluidStack stack = new FluidStack(fluid, nbt.m_128451_("Amount"), nbt.m_128441_("Tag") ? nbt.m_128469_("Tag") : null);
        return stack.isEmpty() ? EMPTY : stack;
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        ResourceLocation key = ForgeRegistries.FLUIDS.getKey(getFluid());
        nbt.m_128359_("FluidName", key == null ? "minecraft:empty" : key.toString());
        nbt.m_128405_("Amount", amount);
        if (tag != null) nbt.m_128365_("Tag", tag);
        return nbt;
    }

    public Fluid getFluid() { return isEmpty() ? Fluids.f_76191_ : fluid; }

    public Fluid getRawFluid() { return fluid; }

    public boolean isEmpty() { return amount <= 0 || fluid == Fluids.f_76191_; }

    public int getAmount() { return isEmpty() ? 0 : amount; }

    public void setAmount(int amount) {
        if (this == EMPTY) throw new IllegalStateException("Can't modify the empty stack.");
        this.amount = amount;
    }

    public void grow(int amount) { setAmount(this.amount + amount); }

    public void shrink(int amount) { setAmount(this.amount - amount); }

    public FluidStack copy() { return new FluidStack(getFluid(), amount, tag); }

    /** Same fluid and same tag; the amount is not compared. */
    public boolean isFluidEqual(FluidStack other) {
        return other != null && getFluid() == other.getFluid() && Objects.equals(tag, other.tag);
    }

    public Component getDisplayName() { return getFluid().getFluidType().getDescription(); }

    @Override
    public String toString() { return getAmount() + " mB " + ForgeRegistries.FLUIDS.getKey(getFluid()); }
}
