/*
 * Builds the drill's container by binding nineteen slots of the block entity's item handler to
 * fixed positions, and exposes getters that read the synced data array for the screen. Large
 * numbers such as energy, coolant and tank amounts travel as two data slots: a high part counted
 * in units of 30000 and a low remainder, which the getters recombine. Flags use 1 for true, and
 * the tank's fluid travels as a registry id. The client constructor reads the block position from
 * the open packet, finds the block entity in the client level and allocates 38 data slots for
 * syncing to fill.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.DrillBlockEntity;

public class DrillMenu extends BaseBlockMenu {
    public DrillMenu(int i, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.DRILL.get(), i, inventory, blockEntity, data);

        DrillBlockEntity entity = (DrillBlockEntity) blockEntity;

        // Slot indices follow the handler's order. Slot 0 sits alone at (12, 49), slots 1–12 form
        // a 4×3 grid stepping 17 pixels, and slot 13 sits at (30, 31).
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 0, 12, 49));

        // Outputs
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 1, 96, 13));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 2, 113, 13));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 3, 130, 13));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 4, 147, 13));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 5, 96, 31));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 6, 113, 31));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 7, 130, 31));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 8, 147, 31));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 9, 96, 49));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 10, 113, 49));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 11, 130, 49));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 12, 147, 49));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 13, 30, 31));

        // Circuit installer
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 14, 30, 13));

        // Machine upgrades
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 15, 47, 13));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 16, 64, 13));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 17, 64, 31));
        this.m_38897_(new SlotItemHandler(entity.itemStackHandler, 18, 47, 49));
    }

    public Fluid getFluidInTank(int i) {
        // Fluid ids start at data index 21, so tank 0 reads slot 21.
        int id = data.m_6413_(21 + i);
        return BuiltInRegistries.f_257020_.m_7942_(id);
    }

    @Override
    protected int getContainerSlotCount() {
        // Matches the handler slots 0–18 added in the constructor.
        return 19;
    }

    public DrillMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // requireNonNull throws if the client has no level loaded. The 38 slots cover indices
        // 0–37, which the getters read.
        this(id, inv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()),
                new SimpleContainerData(38));
    }

    public int getExtracted() {
        return this.data.m_6413_(19);
    }

    public boolean isAboveOre() {
        return (this.data.m_6413_(20) == 1);
    }

    public int getEnergy() {
        // Example: a high part of 2 and a low part of 500 give 2 × 30000 + 500 = 60500 FE.
        return this.data.m_6413_(2) * 30000 + this.data.m_6413_(3);
    }

    public int getMaxEnergy() {
        return this.data.m_6413_(4) * 30000 + this.data.m_6413_(5);
    }

    public boolean hasEnoughPower() {
        // Power counts as enough when stored energy is at least the value in data slot 19.
        return this.getEnergy() >= this.getExtracted();
    }

    public boolean hasDrillHead() {
        return (this.data.m_6413_(18) == 1);
    }

    public int coolingAmount() {
        // The coolant amount uses slot 30 as the high part and slot 31 as the low part. The
        // maximum uses slots 34 and 35.
        return this.data.m_6413_(31) + this.data.m_6413_(30) * 30000;
    }

    public int coolingMaxAmount() {
        return this.data.m_6413_(35) + this.data.m_6413_(34) * 30000;
    }

    public int getFluidAmount(int i) {
        return this.data.m_6413_(33) + this.data.m_6413_(32) * 30000;
    }

    public int getFluidCapacity(int i) {
        return this.data.m_6413_(37) + this.data.m_6413_(36) * 30000;
    }

    public boolean hasCoolant() {
        return this.data.m_6413_(28) == 1;
    }

    public boolean hasCoolantInTank() {
        return this.data.m_6413_(29) == 1;
    }

    public int fluidAmount(int i) {
        return this.data.m_6413_(32) + i;
    }

    public int maxFluidAmount(int i) {
        return this.data.m_6413_(33) + i;
    }

    public DrillBlockEntity getBlockEntity() {
        return (DrillBlockEntity) this.blockEntity;
    }
}
