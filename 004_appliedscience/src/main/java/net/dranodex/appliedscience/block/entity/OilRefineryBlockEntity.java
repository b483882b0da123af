/*
 * Runs a powered refinery that turns items into a single stored fluid. Each tick, `tick` first
 * tops up the block's energy from an item in slot 2. It then picks the first recipe whose item
 * inputs are all present and charges that recipe's energy cost while `progress` advances. When
 * `progress` reaches the recipe's processing time, the inputs are consumed and the fluid output is
 * added to the one tank. `containerData` exposes progress, energy and tank levels to
 * `OilRefineryMenu`, and `saveData`/`loadData` persist energy, inventory, tank and
 * `bucketCooldown`.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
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
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.OilRefineryRecipes;
import net.dranodex.appliedscience.screen.OilRefineryMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OilRefineryBlockEntity extends BaseBlockEntity {
    // Energy storage
    private final EnergyStorage energyStorage = new EnergyStorage(400000, 6000, 2000);
    /**
     * Slot 0 takes any item, slot 1 only stacks carrying a fluid-handler item capability, and slot
     * 2 only stacks carrying an energy capability; these checks govern inserts made through the
     * handler.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return switch (slot) {
                case 0 -> true; // Input slot 1
                case 1 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent(); // Input bucket slot
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent(); // Energy input slot
                default -> true;
            };
        }
    };
    //Fluid Storage
    public final FluidTank[] fluidTanks = new FluidTank[]{
            new FluidTank(16000)
    };

    // Processing times from recipes
    public int processingTime = 0;

    // Bucket Cooldown
    public int bucketCooldown = 0;

    //Fluid LazyOptional
    private LazyOptional<IFluidHandler>[] fluidOptionals = new LazyOptional[1];
    /**
     * Both wrappers are created once in the constructor through `registerCapability` and handed
     * out by `getCapability`.
     */
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;


    /**
     * Field initializers, including `energyStorage` and `fluidTanks`, have already run here, so
     * `registerCapability` receives built objects. `fluidOptionals[i]` wraps `fluidTanks[i]`.
     * `MAX_PROGRESS` is copied from `processingTime`, which is still 0 at this point.
     */
    public OilRefineryBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.OIL_REFINERY.get(), pPos, pBlockState);
        // Create LazyOptional
        energyOptional = registerCapability(energyStorage);

        // Initialize LazyOptional wrappers
        for (int i = 0; i < fluidTanks.length ; i++) {
            fluidOptionals[i] = registerCapability(fluidTanks[i]);
        }
        itemOptional = registerCapability(itemStackHandler);
        MAX_PROGRESS = processingTime;
        // The tank is exposed only on the north face, because `getCapability` uses the index in
        // this array as the index into `fluidOptionals`.
        tankDirections = new Direction[]{Direction.NORTH};
        itemDirections = new Direction[]{Direction.UP, Direction.DOWN, Direction.UP};
    }

    /**
     * Energy is offered on every side and for a null side. The fluid tank is offered for a null
     * side or any side listed in `tankDirections`. The whole item handler is offered for a null
     * side or any side listed in `itemDirections`.
     */
    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ENERGY) return energyOptional.cast();
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (side == null) {
                return fluidOptionals[0].cast();
            }
            // The position `i` in `tankDirections` selects the tank, so this array must never be
            // longer than `fluidOptionals`.
            for (int i = 0; i < tankDirections.length; i++) {
                if (tankDirections[i] == side) {
                    return fluidOptionals[i].cast();
                }
            }
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            if (side == null) {
                return itemOptional.cast();
            }
            for (int i = 0; i < itemDirections.length; i++) {
                if (itemDirections[i] == side) {
                    return itemOptional.cast();
                }
            }
        }
        // Unlisted sides and other capability types go to the base class.
        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return itemStackHandler;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return fluidTanks;
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return OilRefineryRecipes.RECIPES;
    }

    /**
     * Returns the component built from the key "block.appliedscience.fuel_refinery".
     */
    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.fuel_refinery");
    }

    /**
     * Slots 1 and 2 are the bucket and battery slots; they are reported to the base class as slots
     * to skip.
     */
    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{1, 2};
    }

    /**
     * The menu shares this entity's single `containerData` instance, so the values it shows follow
     * the live fields.
     */
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new OilRefineryMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    /**
     * There is no client/server check here. The order is battery transfer, then recipe search,
     * then progress, then `markDirty`.
     */
    public static void tick(Level level, BlockPos pPos, BlockState pState, OilRefineryBlockEntity be) {
        // Process energy item in slot 2
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0) {
            // First simulates how much of 200 the block would take, then pulls only that amount
            // from the battery and stores what was actually extracted.
            int canAccept = be.receiveEnergy(200, true);
            if (canAccept > 0) {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }
        // Find recipe that matches inputs
        OilRefineryRecipes.OilRefineryRecipe recipe = null;
        // The recipe list is scanned in order and the first full match wins. A recipe with no item
        // inputs matches at once.
        for (OilRefineryRecipes.OilRefineryRecipe r : OilRefineryRecipes.RECIPES) {
            // Check if inputs match
            boolean itemsMatch = true;
            for (int i = 0; i < r.itemInputs().size(); i++) {
                // The trailing arguments 2, 1 and -1 are the same ones the consume step uses, so
                // matching and consumption look at the same slots.
                int slot = findSlot(be.itemStackHandler, r.itemInputs().get(i), r.itemCounts().get(i), 2, 1, -1);
                if (slot == -1) {
                    itemsMatch = false;
                    break;
                }
            }

            if (itemsMatch) {
                recipe = r;
                break;
            }
        }

        // `energyCost` is charged on every tick of progress, not once per craft. For example, a
        // cost of 50 with a processing time of 100 drains 5000 over one craft, and at least 50
        // must be stored on each tick.
        if (recipe != null && be.getEnergy() >= recipe.energyCost()) {
            be.processingTime = recipe.processingTime();

            // Check if can output in tank
            boolean isValid = be.fluidTanks[0].isEmpty()
                    || (be.fluidTanks[0].getFluid().getFluid().m_6212_(recipe.fluidOutput()) && be.fluidTanks[0].getFluidAmount() <= be.fluidTanks[0].getCapacity() - recipe.outputAmount());

            // The output fits if the tank is empty, or if it holds the recipe fluid with at least
            // `outputAmount` free. With capacity 16000 and an output of 1000, up to 15000 may
            // already be stored. When the output does not fit, progress restarts from zero rather
            // than pausing.
            if (!isValid) {
                be.progress = 0;
            } else {
                be.energyStorage.extractEnergy(recipe.energyCost(), false);
                be.progress++;

                // Inputs are extracted before the tank is filled with EXECUTE, and progress then
                // restarts for the next craft.
                if (be.progress >= recipe.processingTime()) {
                    // Consume inputs
                    for (int i = 0; i < recipe.itemInputs().size(); i++) {
                        int slot = findSlot(be.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i), 2, 1, -1);
                        if (slot != -1) {
                            be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false);
                        }
                    }

                    // Output result
                    be.fluidTanks[0].fill(new FluidStack(recipe.fluidOutput(), recipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);
                    be.progress = 0;
                }
            }
        } else {
            // With no matching recipe or too little energy, partial progress is lost.
            be.progress = 0;
        }

        // Called every tick, whether or not anything changed.
        be.markDirty();
    }

    /**
     * Six synced values: 0 progress, 1 processing time, 2 and 3 stored and maximum energy (read
     * through the null-side energy capability), 4 and 5 tank amount and capacity. Any other index
     * yields 0.
     */
    private final ContainerData containerData = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            switch (pIndex) {
                case 0 : return OilRefineryBlockEntity.this.progress;
                case 1 : return OilRefineryBlockEntity.this.processingTime;
                case 2 : return OilRefineryBlockEntity.this.getCapability(ForgeCapabilities.ENERGY).map(storage -> storage.getEnergyStored()).orElse(0);
                case 3 : return OilRefineryBlockEntity.this.getCapability(ForgeCapabilities.ENERGY).map(storage -> storage.getMaxEnergyStored()).orElse(0);
                case 4 : return OilRefineryBlockEntity.this.fluidTanks[0].getFluidAmount();
                case 5 : return OilRefineryBlockEntity.this.fluidTanks[0].getCapacity();
                default: return 0;
            }
        }

        @Override
        public void m_8050_(int pIndex, int pValue) {
            // Only progress and processing time can be written back. Writes to indices 2–5 are
            // ignored because those values derive from storage.
            if (pIndex == 0) OilRefineryBlockEntity.this.progress = pValue;
            if (pIndex == 1) OilRefineryBlockEntity.this.processingTime = pValue;
        }

        @Override
        public int m_6499_() {
            return 6;
        }
    };

    @Override
    protected void setProgress(int value) {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData() {
        return containerData;
    }

    @Override
    protected void saveData(CompoundTag tag) {
        // Stores energy, inventory and the cooldown under fixed keys, with the single tank nested
        // under "FluidTank0". `loadData` must read back the same keys.
        tag.m_128365_("Energy", energyStorage.serializeNBT());
        tag.m_128365_("Inventory", this.itemStackHandler.serializeNBT());
        tag.m_128405_("BucketCooldown", this.bucketCooldown);
        // Save fluid tank
        CompoundTag fluidTag = new CompoundTag();
        this.fluidTanks[0].writeToNBT(fluidTag);
        tag.m_128365_("FluidTank0", fluidTag);
    }

    @Override
    protected void loadData(CompoundTag tag) {
        // Restores the same four entries written by `saveData`, including only tank 0.
        this.energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        this.bucketCooldown = tag.m_128451_("BucketCooldown");
        this.itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));
        // Load fluid tank
        this.fluidTanks[0].readFromNBT(tag.m_128469_("FluidTank0"));
    }
}
