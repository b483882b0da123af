/*
 * Runs a chemical reactor machine with a six-slot inventory, four 10000-unit tanks and a
 * 200000-unit energy buffer, advanced by the static tick method on the server. Each tick it
 * charges from the item in slot 2 and pushes item slot 3 and tank 3 outward. It calls
 * handleInputBucket on slot 0 when its cooldown allows, then advances at most one fluid-output or
 * item-output recipe, counting progress up to processingTime. getCapability exposes the storages
 * per side according to itemSideModes and fluidSideModes, which the constructor seeds and saveData
 * and loadData persist. A 28-value ContainerData mirrors progress, energy, tanks, side modes and
 * fluids to ChemicalReactorMenu, and can write back progress, time and side modes.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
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
import net.dranodex.appliedscience.block.entity.blockEntityUtils.RestrictedItemHandler;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.data.recipe.deprecated.ChemicalReactorRecipes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.screen.ChemicalReactorMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChemicalReactorBlockEntity extends BaseBlockEntity
{
    /**
     * Book Keeping
     */
    @Override
    public int getProcessingTime()
    {
        return this.processingTime;
    }

    /**
     * Shortens the current run by integer division with a floor of 2 ticks and records that in
     * processingTimeDivided. divisor must be nonzero, since integer division by zero throws.
     */
    @Override
    public void divideProcessingTime(int divisor)
    {
        // Nothing to divide while no processing time is set
        if (this.processingTime <= 0) return;

        // For example 100 / 4 gives 25, while 5 / 4 gives 1, which is raised to 2.
        this.processingTime = Math.max(this.processingTime / divisor, 2);

        this.processingTimeDivided = true;

        this.markDirty();
    }

    /**
     * Set by divideProcessingTime; tick clears it whenever a recipe finishes, cannot fit its
     * output, or no affordable recipe matches.
     */
    public boolean processingTimeDivided = false;
    /**
     * Records that tick has taken processingTime from the recipe while progress was already above
     * zero, so that restore happens once; cleared alongside processingTimeDivided.
     */
    public boolean processingTimeSet = false;

    /**
     * Storage
     */
    private final EnergyStorage energyStorage = new EnergyStorage(200000, 2000, 400);
    /**
     * Slots 0, 2 and 5 have insertion rules below; tick reads slot 2 for charging, pushes out slot
     * 3 and writes item recipe output into slot 5.
     */
    public final ItemStackHandler itemStackHandler = new ItemStackHandler(6)
    {
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack)
        {
            return switch (slot)
            {
                // Slot 0 is the slot index tick passes to handleInputBucket, and takes only stacks
                // exposing a fluid-handler-item capability.
                case 0 -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).isPresent();
                // Slot 2 takes only stacks with an energy capability; tick draws up to 800 units a
                // tick from it.
                case 2 -> stack.getCapability(ForgeCapabilities.ENERGY).isPresent();
                // Slot 5 accepts a stack whose m_41720_() equals that of the stored stack, or any
                // stack while m_41619_() holds for the stored one; tick applies the same two
                // checks before placing item output here.
                case 5 ->  stack.m_41720_() ==
                         ChemicalReactorBlockEntity.this.itemStackHandler.getStackInSlot(5).m_41720_() ||
                         ChemicalReactorBlockEntity.this.itemStackHandler.getStackInSlot(5).m_41619_();

                // Slots 1, 3 and 4 accept any stack.
                default -> true;
            };
        }
    };
    /**
     * Tanks 0 to 2 share one accepted-fluid list; tank 3 takes recipe fluid output and accepts a
     * different list, overlapping on sulfuric acid, chorus juice and phosphoric acid. The two
     * predicates passed to handleInputBucket in tick repeat these lists, so a change must be made
     * in both places.
     */
    public final FluidTank[] fluidTanks = {new FluidTank(10000)
    {
        @Override
        public boolean isFluidValid(FluidStack stack)
        {
            return stack.getFluid().m_6212_(Fluids.f_76193_) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_BEETROOT_EXTRACT.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_NITROGEN.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_PHOSPHORIC_ACID.get());
        }
    }, new FluidTank(10000)
    {
        @Override
        public boolean isFluidValid(FluidStack stack)
        {
            return stack.getFluid().m_6212_(Fluids.f_76193_) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_BEETROOT_EXTRACT.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_NITROGEN.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_PHOSPHORIC_ACID.get());
        }
    }, new FluidTank(10000)
    {
        @Override
        public boolean isFluidValid(FluidStack stack)
        {
            return stack.getFluid().m_6212_(Fluids.f_76193_) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_BEETROOT_EXTRACT.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_NITROGEN.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_PHOSPHORIC_ACID.get());
        }
    }, new FluidTank(10000)
    {
        @Override
        public boolean isFluidValid(FluidStack stack)
        {
            return stack.getFluid().m_6212_(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_FLUORO_ACID.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_BATTERY_ACID.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()) ||
                    stack.getFluid().m_6212_(ModFluids.SOURCE_PHOSPHORIC_ACID.get());
        }
    }};
    /**
     * Ticks the current recipe needs; 0 means not yet taken from a recipe. saveData does not write
     * it.
     */
    public int processingTime = 0;
    /**
     * Ticks left before tick calls handleInputBucket again; saved under BucketCooldown.
     */
    public int bucketCooldown = 0;

    /**
     * One capability wrapper per tank, at the same index as in fluidTanks.
     */
    private final LazyOptional<IFluidHandler>[] fluidOptional = new LazyOptional[4];
    private final LazyOptional<IItemHandler> itemOptional;
    private final LazyOptional<IEnergyStorage> energyOptional;

    /**
     * Constructor
     */
    public ChemicalReactorBlockEntity(BlockPos pPos, BlockState pBlockState)
    {
        super(ModBlockEntities.CHEMICAL_REACTOR.get(), pPos, pBlockState);

        // The wrappers are built once here; getCapability returns the energy and tank wrappers
        // from these fields.
        this.energyOptional = registerCapability(this.energyStorage);
        this.itemOptional = registerCapability(this.itemStackHandler);

        for (int i = 0; i < fluidTanks.length; i++)
        {
            this.fluidOptional[i] = registerCapability(fluidTanks[i]);
        }

        // Defaults: items enter from the top and leave from the bottom, fluids enter from north,
        // south and east and leave from the west. Directions not put here read as NONE, and
        // loadData overwrites these defaults with any saved value.
        itemSideModes.put(Direction.UP, SideMode.INPUT);
        itemSideModes.put(Direction.DOWN, SideMode.OUTPUT);
        fluidSideModes.put(Direction.NORTH, SideMode.INPUT);
        fluidSideModes.put(Direction.SOUTH, SideMode.INPUT);
        fluidSideModes.put(Direction.EAST, SideMode.INPUT);
        fluidSideModes.put(Direction.WEST, SideMode.OUTPUT);
    }


    /**
     * Upkeep
     */
    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
    {
        // Energy is exposed for every side and for a null side, with no side-mode check.
        if (cap == ForgeCapabilities.ENERGY)
        {
            return this.energyOptional.cast();
        }

        if (cap == ForgeCapabilities.ITEM_HANDLER)
        {
            // A null side is treated as INPUT; a side absent from itemSideModes counts as NONE and
            // gets no handler.
            SideMode mode = (side == null) ? SideMode.INPUT : itemSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE && side != null) return LazyOptional.empty();
            // Other sides get a RestrictedItemHandler over the shared inventory for that mode,
            // obtained through sideCapability.
            return sideCapability(cap, mode, () -> new RestrictedItemHandler(this.itemStackHandler, mode)).cast();
        }

        if (cap == ForgeCapabilities.FLUID_HANDLER)
        {
            // A null-side fluid query sees tank 0 alone.
            if (side == null)
            {
                return this.fluidOptional[0].cast();
            }

            // Sides set to NONE expose no fluid handler
            SideMode mode = fluidSideModes.getOrDefault(side, SideMode.NONE);
            if (mode == SideMode.NONE) return LazyOptional.empty();

            // INPUT sides get the handler from getInputFluidHandler; OUTPUT sides get tank 3
            // alone, the tank recipes fill.
            if (mode == SideMode.INPUT)
            {
                return getInputFluidHandler().cast();
            }
            else
            {
                return this.fluidOptional[3].cast();
            }
        }

        // Any other capability is left to BaseBlockEntity.
        return super.getCapability(cap, side);
    }

    @Override
    protected ItemStackHandler getItemStackHandler()
    {
        return this.itemStackHandler;
    }

    /**
     * Recipe Handling
     */
    @Override
    public FluidTank[] getFluidTanks()
    {
        return this.fluidTanks;
    }

    /**
     * tick finds its recipes through ChemicalReactorRecipes.findMatching and
     * findMatchingItemRecipe, not through this list.
     */
    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes()
    {
        return List.of();
    }

    @Override
    public Component m_5446_()
    {
        return Component.m_237115_("block.appliedscience.chemical_reactor");
    }

    @Override
    protected int[] getSlotsToSkip()
    {
        return new int[]{};
    }

    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer)
    {
        // The menu receives containerData so it can read and set the 28 synced values.
        return new ChemicalReactorMenu(pContainerId, pPlayerInventory, this, this.getContainerData());
    }

    /**
     * Order per server tick: battery charge, output pushes, container input on cooldown, at most
     * one recipe step, then markDirty.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, ChemicalReactorBlockEntity be)
    {
        if (!be.isServerSide()) return;

        // Charge from battery slot
        ItemStack batteryStack = be.itemStackHandler.getStackInSlot(2);
        IEnergyStorage batteryEnergy = batteryStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (batteryEnergy != null && batteryEnergy.getEnergyStored() > 0)
        {
            // Simulates first to learn how much of an 800-unit request the machine takes, then
            // pulls that from the battery and inserts only what the battery actually gave.
            int canAccept = be.receiveEnergy(800, true);
            if (canAccept > 0)
            {
                int extracted = batteryEnergy.extractEnergy(canAccept, false);
                be.receiveEnergy(extracted, false);
            }
        }

        // Push output fluid and items to neighbouring blocks
        be.outputFluidToNearbyBlocks(be, new int[]{3});
        // Tank 3 and item slot 3 are the indexes handed over for pushing outward.
        be.outputItemToNearbyMachines(new int[]{3}, be);
        be.receiveWaterFromSource(be, 2);

        // Handle fluid input every second
        if (be.bucketCooldown > 0)
        {
            be.bucketCooldown--;
        } else
        {
            // The first predicate matches the fluids tanks 0 to 2 accept and the second those tank
            // 3 accepts; slot 0 and the value 3 are passed as given.
            handleInputBucket(be, level, pos, 0, be.itemStackHandler, be.fluidTanks, 3,
                    fluidStack -> fluidStack.getFluid().m_6212_(Fluids.f_76193_) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get()) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_CRUDE_OIL.get()) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get()) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_BEETROOT_EXTRACT.get()) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_LIQUID_NITROGEN.get()) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_PHOSPHORIC_ACID.get()),
                    fluidStack -> fluidStack.getFluid().m_6212_(ModFluids.SOURCE_HYDROCHLORIC_ACID.get()) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_FLUORO_ACID.get()) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_BATTERY_ACID.get()) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_SULFURIC_ACID.get()) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_CHORUS_JUICE.get()) ||
                            fluidStack.getFluid().m_6212_(ModFluids.SOURCE_PHOSPHORIC_ACID.get())
            );

            be.bucketCooldown = 20; // 1 second at 20 ticks per second
        }

        // Recipe matching
        ChemicalReactorRecipes.ChemicalReactorRecipe recipe = ChemicalReactorRecipes.findMatching(be);
        // The item recipe is looked up only when no fluid recipe matches, so a matching but
        // unaffordable fluid recipe falls to the final else instead.
        ChemicalReactorRecipes.ChemicalReactorItemRecipe itemRecipe = (recipe == null) ? ChemicalReactorRecipes.findMatchingItemRecipe(be) : null;
        boolean isValid;

        if (recipe != null && be.getEnergy() >= recipe.energyCost())
        {
            // Make sure we either have an empty tank or the tanks fluid and amount will fit
            isValid = (be.fluidTanks[3].isEmpty()) ||
                    (be.fluidTanks[3].getFluid().getFluid().m_6212_(recipe.fluidOutput()) &&
                            be.fluidTanks[3].getFluidAmount() <= be.fluidTanks[3].getCapacity() - recipe.outputAmount());

            // Handle Invalid Case
            if (!isValid)
            {
                // Progress is kept but not advanced, so the run resumes once tank 3 has room.
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
            }
            else
            {
                // At the start of a run the time is reloaded from the recipe, which also drops any
                // earlier division.
                if (be.progress == 0) be.processingTime = recipe.processingTime();

                // Since processingTime is not saved, it can be 0 while progress is above zero;
                // this restores it from the recipe once.
                if (be.processingTime == 0 && !be.processingTimeSet)
                {
                    be.processingTime = recipe.processingTime();
                    be.processingTimeSet = true;
                }

                // Energy is drawn on every tick of the run, not at the end. The storage was built
                // with an extract limit of 400, so this call removes at most 400 per tick.
                be.energyStorage.extractEnergy(recipe.energyCost(), false);
                be.progress++;

                // Inputs are consumed only when progress reaches processingTime; if the lookup
                // fails earlier, the final else leaves progress untouched.
                if (be.progress >= be.processingTime)
                {
                    for (int i = 0; i < recipe.itemInputs().size(); i++)
                    {
                        // findSlot returns -1 when no slot qualifies, and that input is then
                        // skipped; 2, 0 and 5 are passed as given.
                        int slot = findSlot(be.itemStackHandler, recipe.itemInputs().get(i), recipe.itemCounts().get(i), 2, 0, 5);
                        if (slot != -1) be.itemStackHandler.extractItem(slot, recipe.itemCounts().get(i), false);
                    }

                    for (int i = 0; i < recipe.fluidInputs().size(); i++)
                    {
                        // findTank also returns -1 for no match, which skips that drain.
                        int tank = findTank(recipe.fluidInputs().get(i), recipe.fluidAmounts().get(i), be.fluidTanks, 3);
                        if (tank != -1) be.fluidTanks[tank].drain(recipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                    }

                    // The check above left room, so the full outputAmount goes into tank 3.
                    be.fluidTanks[3].fill(new FluidStack(recipe.fluidOutput(), recipe.outputAmount()), IFluidHandler.FluidAction.EXECUTE);

                    // Clearing all run state makes the next run reload processingTime at progress
                    // 0.
                    be.progress = 0;
                    be.processingTimeDivided = false;
                    be.processingTime = 0;
                    be.processingTimeSet = false;
                }
            }
        } else if (itemRecipe != null && be.getEnergy() >= itemRecipe.energyCost())
        {
            // Unlike the fluid branch, the time is taken only at progress 0, with no
            // processingTimeSet fallback.
            if (be.progress == 0) be.processingTime = itemRecipe.processingTime();
            ItemStack outputSlot = be.itemStackHandler.getStackInSlot(5);

            // The output fits if slot 5 is m_41619_(), or holds the same m_41720_() and its
            // m_41613_() plus outputAmount stays within m_41741_(); 60 plus 4 passes against 64,
            // 61 plus 4 does not.
            isValid = outputSlot.m_41619_() ||
                    (outputSlot.m_41720_() == itemRecipe.itemOutput() &&
                            outputSlot.m_41613_() + itemRecipe.outputAmount() <= outputSlot.m_41741_());

            // Handle Invalid Case
            if (!isValid)
            {
                be.processingTimeDivided = false;
                be.processingTimeSet = false;
            }
            else
            {
                be.energyStorage.extractEnergy(itemRecipe.energyCost(), false);
                be.progress++;

                if (be.progress >= be.processingTime)
                {
                    for (int i = 0; i < itemRecipe.itemInputs().size(); i++)
                    {
                        int slot = findSlot(be.itemStackHandler, itemRecipe.itemInputs().get(i), itemRecipe.itemCounts().get(i), 2, 0, 5);
                        if (slot != -1) be.itemStackHandler.extractItem(slot, itemRecipe.itemCounts().get(i), false);
                    }

                    for (int i = 0; i < itemRecipe.fluidInputs().size(); i++)
                    {
                        int tank = findTank(itemRecipe.fluidInputs().get(i), itemRecipe.fluidAmounts().get(i), be.fluidTanks, 3);
                        if (tank != -1) be.fluidTanks[tank].drain(itemRecipe.fluidAmounts().get(i), IFluidHandler.FluidAction.EXECUTE);
                    }

                    ItemStack existing = be.itemStackHandler.getStackInSlot(5);
                    // An empty slot gets a new stack of outputAmount; otherwise the existing stack
                    // is changed in place through m_41769_.
                    if (existing.m_41619_())
                    {
                        be.itemStackHandler.setStackInSlot(5, new ItemStack(itemRecipe.itemOutput(), itemRecipe.outputAmount()));
                    } else
                    {
                        existing.m_41769_(itemRecipe.outputAmount());
                    }

                    be.progress = 0;
                    be.processingTimeDivided = false;
                    be.processingTime = 0;
                    be.processingTimeSet = false;
                }
            }
        } else
        {
            // No affordable recipe: only the flags clear, while progress and processingTime stay,
            // so a run can resume when inputs or energy return.
            be.processingTimeDivided = false;
            be.processingTimeSet = false;
        }

        // Runs on every server tick, whether or not anything changed.
        be.markDirty();
    }

    /**
     * Synchronization
     */
    private final ContainerData containerData = new ContainerData()
    {
        // Index layout: 0 and 1 progress and time, 2 and 3 energy, 4 to 11 amount and capacity per
        // tank, 12 to 17 item sides, 18 to 23 fluid sides, 24 to 27 one value per tank's fluid.
        @Override
        public int m_6413_(int pIndex)
        {
            return switch (pIndex)
            {
                case 0 -> ChemicalReactorBlockEntity.this.progress;
                case 1 -> ChemicalReactorBlockEntity.this.processingTime;
                // Integer division: 1999 stored sends 1, and the 200000 capacity sends 200.
                case 2 -> ChemicalReactorBlockEntity.this.energyStorage.getEnergyStored() / 1000; // Sent in thousands of energy units
                case 3 -> ChemicalReactorBlockEntity.this.energyStorage.getMaxEnergyStored() / 1000;
                case 4 -> ChemicalReactorBlockEntity.this.fluidTanks[0].getFluidAmount();
                case 5 -> ChemicalReactorBlockEntity.this.fluidTanks[0].getCapacity();
                case 6 -> ChemicalReactorBlockEntity.this.fluidTanks[1].getFluidAmount();
                case 7 -> ChemicalReactorBlockEntity.this.fluidTanks[1].getCapacity();
                case 8 -> ChemicalReactorBlockEntity.this.fluidTanks[2].getFluidAmount();
                case 9 -> ChemicalReactorBlockEntity.this.fluidTanks[2].getCapacity();
                case 10 -> ChemicalReactorBlockEntity.this.fluidTanks[3].getFluidAmount();
                case 11 -> ChemicalReactorBlockEntity.this.fluidTanks[3].getCapacity();
                // Side indexes follow DOWN, UP, NORTH, SOUTH, WEST, EAST, the order of
                // Direction.values(), which m_8050_ relies on to turn an index back into a
                // direction; an absent side sends NONE's ordinal.
                case 12 -> ChemicalReactorBlockEntity.this.itemSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 13 -> ChemicalReactorBlockEntity.this.itemSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 14 -> ChemicalReactorBlockEntity.this.itemSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 15 -> ChemicalReactorBlockEntity.this.itemSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 16 -> ChemicalReactorBlockEntity.this.itemSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 17 -> ChemicalReactorBlockEntity.this.itemSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                case 18 -> ChemicalReactorBlockEntity.this.fluidSideModes.getOrDefault(Direction.DOWN, SideMode.NONE).ordinal();
                case 19 -> ChemicalReactorBlockEntity.this.fluidSideModes.getOrDefault(Direction.UP, SideMode.NONE).ordinal();
                case 20 -> ChemicalReactorBlockEntity.this.fluidSideModes.getOrDefault(Direction.NORTH, SideMode.NONE).ordinal();
                case 21 -> ChemicalReactorBlockEntity.this.fluidSideModes.getOrDefault(Direction.SOUTH, SideMode.NONE).ordinal();
                case 22 -> ChemicalReactorBlockEntity.this.fluidSideModes.getOrDefault(Direction.WEST, SideMode.NONE).ordinal();
                case 23 -> ChemicalReactorBlockEntity.this.fluidSideModes.getOrDefault(Direction.EAST, SideMode.NONE).ordinal();
                // Each tank's fluid is turned into an int through
                // BuiltInRegistries.f_257020_.m_7447_.
                case 24 -> BuiltInRegistries.f_257020_.m_7447_(ChemicalReactorBlockEntity.this.fluidTanks[0].getFluid().getFluid());
                case 25 -> BuiltInRegistries.f_257020_.m_7447_(ChemicalReactorBlockEntity.this.fluidTanks[1].getFluid().getFluid());
                case 26 -> BuiltInRegistries.f_257020_.m_7447_(ChemicalReactorBlockEntity.this.fluidTanks[2].getFluid().getFluid());
                case 27 -> BuiltInRegistries.f_257020_.m_7447_(ChemicalReactorBlockEntity.this.fluidTanks[3].getFluid().getFluid());
                default -> 0;
            };
        }

        // Only indexes 0, 1 and 12 to 23 are written; the others are ignored. For side indexes
        // pValue must be a valid SideMode ordinal, or the values() lookup throws.
        @Override
        public void m_8050_(int pIndex, int pValue)
        {
            if (pIndex == 0) ChemicalReactorBlockEntity.this.progress = pValue;
            if (pIndex == 1) ChemicalReactorBlockEntity.this.processingTime = pValue;
            if (pIndex >= 12 && pIndex <= 17)
            {
                Direction[] dirs = Direction.values();
                // Index 15 gives dirs[3], which is SOUTH, the same direction the getter reads for
                // 15.
                ChemicalReactorBlockEntity.this.itemSideModes.put(dirs[pIndex - 12], SideMode.values()[pValue]);
            }
            if (pIndex >= 18 && pIndex <= 23)
            {
                Direction[] dirs = Direction.values();
                ChemicalReactorBlockEntity.this.fluidSideModes.put(dirs[pIndex - 18], SideMode.values()[pValue]);
            }
        }

        @Override
        public int m_6499_()
        {
            // Must stay one more than the highest index m_6413_ handles.
            return 28;
        }
    };

    @Override
    protected void setProgress(int value)
    {
        this.progress = value;
    }

    @Override
    public ContainerData getContainerData()
    {
        return this.containerData;
    }

    /**
     * Save/Load Handling
     */
    @Override
    protected void saveData(CompoundTag tag)
    {
        // processingTime and the two flags are not written, which tick allows for at the
        // processingTimeSet check.
        tag.m_128365_("Energy", this.energyStorage.serializeNBT());
        tag.m_128405_("BucketCooldown", this.bucketCooldown);
        tag.m_128365_("Inventory", this.itemStackHandler.serializeNBT());

        for (int i = 0; i < this.fluidTanks.length; i++)
        {
            CompoundTag fluidTag = new CompoundTag();
            this.fluidTanks[i].writeToNBT(fluidTag);
            tag.m_128365_("Fluid" + i, fluidTag);
        }

        for (Direction dir : Direction.values())
        {
            // Every direction is written, absent ones as NONE, so after a load each direction has
            // an explicit entry.
            tag.m_128359_("ItemSide_" + dir.name(), itemSideModes.getOrDefault(dir, SideMode.NONE).name());
            tag.m_128359_("FluidSide_" + dir.name(), fluidSideModes.getOrDefault(dir, SideMode.NONE).name());
        }
    }

    @Override
    protected void loadData(CompoundTag tag)
    {
        // Keys must match those in saveData.
        this.energyStorage.deserializeNBT(tag.m_128423_("Energy"));
        this.bucketCooldown = tag.m_128451_("BucketCooldown");
        this.itemStackHandler.deserializeNBT(tag.m_128469_("Inventory"));

        for (int i = 0; i < this.fluidTanks.length; i++)
        {
            this.fluidTanks[i].readFromNBT(tag.m_128469_("Fluid" + i));
        }

        for (Direction dir : Direction.values())
        {
            String itemVal = tag.m_128461_("ItemSide_" + dir.name());
            String fluidVal = tag.m_128461_("FluidSide_" + dir.name());
            // An empty string keeps the constructor default for that side; an unknown name makes
            // SideMode.valueOf throw IllegalArgumentException.
            if (!itemVal.isEmpty()) itemSideModes.put(dir, SideMode.valueOf(itemVal));
            if (!fluidVal.isEmpty()) fluidSideModes.put(dir, SideMode.valueOf(fluidVal));
        }
    }
}
