/*
 * Block entity for a powered machine that holds an energy buffer, three 15000-capacity fluid tanks
 * and four item slots. Each server tick it draws energy from a battery item in slot 2, hands slot
 * 0 and the tanks to the inherited bucket helper, then looks for a matching blender recipe. While
 * the recipe's items, energy and output room hold, progress rises by one per tick and costs
 * energy; when it reaches the recipe's processing time, the inputs are used up and tank 2 receives
 * the output fluid. Side-specific capabilities, a 13-value ContainerData for the menu, and NBT
 * save and load share the same storage objects.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.dranodex.appliedscience.data.recipe.BlenderRecipes;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.BlenderMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlenderEntity extends BaseBlockEntity {
    /**
     * Forge EnergyStorage arguments are capacity, max receive per call and max extract per call.
     */
    private final EnergyStorage energyStorage = new EnergyStorage(600000, 6000, 2000);

    /**
     * Index 2 is the output tank that recipes fill. Indices 0 and 1 are the input tanks searched
     * by findTank.
     */
    public final FluidTank[] fluidTanks = new FluidTank[] {
            new FluidTank(15000),
            new FluidTank(15000),
            new FluidTank(15000)
    };

    public final ItemStackHandler itemStackHandler = new ItemStackHandler(4) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Slot 0 accepts only items with a fluid-handler capability, and slot 2 only items
            // with an energy capability. Slots 1 and 3 accept anything.
            return switch (slot) {
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                default -> true;
            };
        }
    };

    public int processingTime = 0, bucketCooldown = 0, progress = 0;
    /**
     * Indexed like fluidTanks, so only entries 0 to 2 are filled by the constructor.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[4];

    private final LazyOptional<IEnergyStorage> energyOptional;
    private final LazyOptional<IItemHandler> itemOptional;

    public BlenderEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.BLENDER_ENTITY.get(), pPos, pBlockState);
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidOptional[i] = registerCapability(fluidTanks[i]);
        }
        this.itemOptional = registerCapability(itemStackHandler);
        this.energyOptional = registerCapability(energyStorage);
        // processingTime is still 0 here, so MAX_PROGRESS starts at 0. Later, tick updates
        // processingTime rather than MAX_PROGRESS.
        this.MAX_PROGRESS = processingTime;
        // Pairs each side with the tank of the same index: north gives tank 0, east tank 1 and
        // west tank 2.
        this.tankDirections = new Direction[] { Direction.NORTH, Direction.EAST, Direction.WEST };
        this.itemDirections = new Direction[] { Direction.EAST, Direction.SOUTH };
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Energy is exposed on every side, including the null side.
        if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            // The null side and the sides in itemDirections (east, south) get the item handler.
            // Other sides fall through to super.
            if (side == null) return itemOptional.cast();
            for (int i = 0; i < itemDirections.length; i++) {
                if (itemDirections[i] == side) return itemOptional.cast();
            }
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            // A null side gets tank 0. A known side gets its own tank, so a pipe on the west face
            // reaches the output tank 2.
            if (side == null) return fluidOptional[0].cast();
            for (int i = 0; i < fluidTanks.length; i++) {
                if (tankDirections[i] == side) return fluidOptional[i].cast();
            }
        }
        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.blender");
    }

    @Override
    protected int[] getSlotsToSkip() {
        // Slots 0 and 2 are the bucket and battery slots, reported to the base class separately
        // from the recipe slots.
        return new int[] { 0, 2 };
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BlenderEntity be) {
        // All processing happens on the server only.
        if (!be.isServerSide()) return;

        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // The first call passes true, and its result caps what is taken from the battery. The
            // amount actually extracted is then fed in. For example, if the machine can take 2000
            // but the battery gives up only 500, 500 is received.
            int canAccept = be.receiveEnergy(2000, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        // The second predicate also needs at least 1000 in tank 2 before it can pass.
        handleInputBucket(be, level, be.m_58899_(), 0, be.itemStackHandler, be.fluidTanks, 2,
                filter -> filter.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()),
                filter -> be.fluidTanks[2].getFluidAmount() >= 1000 && filter.getFluid().m_6212_(ModFluids.SOURCE_VOID_BRINE.get()));

        IBaseRecipes.IBaseRecipe recipe = be.findMatchingRecipe();
        if (recipe instanceof BlenderRecipes.BlenderRecipe blenderRecipe) {
            boolean hasEnergy = be.getEnergy() >= blenderRecipe.energyCost();
            // Output fits if tank 2 is empty, or if it holds the recipe's fluid with room for one
            // more batch. With capacity 15000 and an output of 1000, tank 2 may hold at most
            // 14000.
            boolean outputValid = be.fluidTanks[2].isEmpty() || (blenderRecipe.fluidOutput().m_6212_(be.fluidTanks[2].getFluid().getFluid()) &&
                    be.fluidTanks[2].getFluidAmount() <= be.fluidTanks[2].getCapacity() - blenderRecipe.outputAmount());

            if (outputValid && hasEnergy) {
                boolean itemsMatch = true;
                // Only item inputs are checked before progress starts. A findSlot result of -1
                // means no slot holds the item in the needed count.
                for (int i = 0; i < blenderRecipe.itemInputs().size(); i++) {
                    int slot = findSlot(be.itemStackHandler, blenderRecipe.itemInputs().get(i), blenderRecipe.itemCounts().get(i), 2, 0, -1);
                    if (slot == -1) { itemsMatch = false; break; }
                }

                if (itemsMatch) {
                    // processingTime is rewritten from the current recipe each tick, so the menu
                    // shows the active recipe's length.
                    be.processingTime = blenderRecipe.processingTime();
                    if (be.progress < be.processingTime) {
                        // energyCost is charged on every progress tick, not once per batch. With
                        // processingTime 100, energy is taken 100 times, and the inputs are used
                        // up on the 101st tick.
                        be.energyStorage.extractEnergy(blenderRecipe.energyCost(), false);
                        be.progress++;
                    } else {
                        // Items are looked up again at completion, and a slot is skipped if it can
                        // no longer be found.
                        for (int i = 0; i < blenderRecipe.itemCounts().size(); i++) {
                            int slot = findSlot(be.itemStackHandler, blenderRecipe.itemInputs().get(i), blenderRecipe.itemCounts().get(i), 2, 0, -1);
                            if (slot != -1) be.itemStackHandler.extractItem(slot, blenderRecipe.itemCounts().get(i), false);
                        }
                        for (int i = 0; i < blenderRecipe.fluidInputs().size(); i++) {
                            // Fluid inputs are first looked up here. A tank index of -1 skips that
                            // drain, and the output is still filled.
                            int tank = findTank(blenderRecipe.fluidInputs().get(i), blenderRecipe.fluidAmounts().get(i), be.fluidTanks, 2);
                            if (tank != -1) be.fluidTanks[tank].drain(blenderRecipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                        }
                        be.fluidTanks[2].fill(new FluidStack(blenderRecipe.fluidOutput(), blenderRecipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);
                        be.progress = 0;
                    }
                } else {
                    // Any failed condition (missing items, too little energy, blocked output or no
                    // recipe) resets progress to 0 rather than pausing it.
                    be.progress = 0;
                }
            } else {
                be.progress = 0;
            }
        } else {
            be.progress = 0;
        }
        // Marked dirty every tick, whether or not anything changed.
        be.markDirty();
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu shares this entity and the same containerData instance, so it reads live
        // values.
        return new BlenderMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    @Override protected ItemStackHandler getItemStackHandler() { return itemStackHandler; }
    @Override public FluidTank[] getFluidTanks() { return fluidTanks; }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return BlenderRecipes.RECIPES;
    }

    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                case 0 -> progress;
                case 1 -> processingTime;
                // Looked up with a null side, which returns energyOptional. Index 3 gives the
                // buffer's capacity the same way.
                case 2 -> BlenderEntity.this.getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getEnergyStored).orElse(0);
                case 3 -> BlenderEntity.this.getCapability(ForgeCapabilities.ENERGY).map(IEnergyStorage::getMaxEnergyStored).orElse(0);
                // Indices 4 to 9 are amount and capacity pairs for tanks 0, 1 and 2 in turn.
                case 4 -> fluidTanks[0].getFluidAmount();
                case 5 -> fluidTanks[0].getCapacity();
                case 6 -> fluidTanks[1].getFluidAmount();
                case 7 -> fluidTanks[1].getCapacity();
                case 8 -> fluidTanks[2].getFluidAmount();
                case 9 -> fluidTanks[2].getCapacity();
                // Indices 10 to 12 send each tank's fluid through f_257020_.m_7447_ and return the
                // int it gives.
                case 10 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[0].getFluid().getFluid());
                case 11 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[1].getFluid().getFluid());
                case 12 -> BuiltInRegistries.f_257020_.m_7447_(fluidTanks[2].getFluid().getFluid());
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress and processingTime can be written back. Writes to indices 2 to 12 are
            // ignored.
            if (pIndex == 0) progress = pValue;
            if (pIndex == 1) processingTime = pValue;
        }

        @Override
        public int m_6499_() { return 13; }
    };

    @Override protected void setProgress(int value) { this.progress = value; }

    @Override
    public ContainerData getContainerData() {
        return this.containerData;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // Each tank gets its own key, "FluidTank" plus its index. progress and processingTime are
        // not among the saved keys.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", itemStackHandler.serializeNBT());
        tag.m_128405_("BucketCooldown", bucketCooldown);
        for (int i = 0; i < fluidTanks.length; i++) {
            CompoundTag fluidTag = new CompoundTag();
            fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("FluidTank" + i, fluidTag);
        }
    }

    @Override
    protected void loadData(CompoundTag tag) {
        energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        // Reads the same keys that saveData writes. Each key is independent, so the read order
        // does not need to match the write order.
        bucketCooldown = tag.m_128451_("BucketCooldown");
        itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        for (int i = 0; i < fluidTanks.length; i++) {
            fluidTanks[i].readFromNBT(tag.m_128469_("FluidTank" + i));
        }
    }
}
