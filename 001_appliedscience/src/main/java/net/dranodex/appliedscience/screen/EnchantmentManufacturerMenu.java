/*
 * Binds nine slots of the enchantment manufacturer's item handler at fixed positions and resolves
 * tank fluids from the container data. Slots are added in handler order 0, 1, 6, 8, 7, 2, 3, 4, 5,
 * so a slot's place in the menu differs from its handler index; handler slot 6 is the third slot
 * added. getContainerSlotCount reports these nine.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.EnchantmentManufacturerBlockEntity;

import org.jetbrains.annotations.NotNull;

public class EnchantmentManufacturerMenu extends BaseBlockMenu {

    @Override
    protected int getContainerSlotCount() {
        // Matches the nine SlotItemHandler slots the constructor adds.
        return 9;
    }

    public EnchantmentManufacturerMenu(int containerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ENCHANTMENT_MANUFACTURER.get(), containerId, inventory, blockEntity, data);


        EnchantmentManufacturerBlockEntity BE = (EnchantmentManufacturerBlockEntity) blockEntity;

        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 0, 12, 13));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 1, 30, 31));

        // Output
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 6, 135, 33) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                // Answers false for every stack, unlike the other eight slots, which keep the
                // inherited m_5857_.
                return false;
            }
        });

        // Handler slots 8 and 7 are bound in that order, so in the menu handler 8 comes before
        // handler 7.
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 8, 107, 11));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 7, 89, 11));

        // Handler slots 2 to 5 come last, even though they sit in the same area as slots 0 and 1,
        // between x 12 and 48.
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 2, 30, 13));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 3, 12, 31));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 4, 48, 31));
        this.m_38897_(new SlotItemHandler(BE.itemStackHandler, 5, 30, 49));
    }

    public EnchantmentManufacturerMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        // Client path as in the other menus: the block entity is looked up from the position in
        // the buffer, and 25 zeroed data slots are created.
        this(containerId, inventory, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(25));
    }

    public Fluid getFluidInTank(int tankIndex) {
        // Fluid ids of the tanks are synced starting at data index 8
        int fluidId = this.data.m_6413_(8 + tankIndex);
        // Tank 0 reads data index 8 and tank 1 reads index 9; the id is resolved to a Fluid
        // through BuiltInRegistries.f_257020_.
        return BuiltInRegistries.f_257020_.m_7942_(fluidId);
    }

    @Override
    public EnchantmentManufacturerBlockEntity getBlockEntity() {
        return (EnchantmentManufacturerBlockEntity) this.blockEntity;
    }
}
