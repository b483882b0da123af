/*
 * Builds the particle accelerating container menu around a ParticleAcceleratingBlockEntity,
 * wrapping five slots of its itemStackHandler at fixed GUI positions, with index 2 refusing any
 * insertion through this menu. The buffer constructor gets the BlockEntity through m_7702_ on
 * f_91073_ and supplies 31 zeroed data entries, and getFluidInTank reads fluid ids from those
 * entries starting at index 10.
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
import net.dranodex.appliedscience.block.entity.ParticleAcceleratingBlockEntity;

import org.jetbrains.annotations.NotNull;

public class ParticleAcceleratingMenu extends BaseBlockMenu {

    public ParticleAcceleratingMenu(int containerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.PARTICLE_ACCELERATING.get(), containerId, inv, entity, data);
        ParticleAcceleratingBlockEntity blockEntity = (ParticleAcceleratingBlockEntity) entity;

        // Add input slots
        this.m_38897_(new SlotItemHandler(blockEntity.itemStackHandler, 0, 59, 13));
        this.m_38897_(new SlotItemHandler(blockEntity.itemStackHandler, 1, 59, 48));

        // Add output slot
        this.m_38897_(new SlotItemHandler(blockEntity.itemStackHandler, 2, 124, 31) {
            @Override
            public boolean m_5857_(@NotNull ItemStack stack) {
                return false; // Prevent inserting items into the output slot
            }
        });
        // Indices 3 and 4 keep the default SlotItemHandler checks, unlike index 2.
        this.m_38897_(new SlotItemHandler(blockEntity.itemStackHandler, 3, 124, 50));
        this.m_38897_(new SlotItemHandler(blockEntity.itemStackHandler, 4, 124, 12));
    }

    // Define the number of slots in the container
    @Override
    protected int getContainerSlotCount() {
        // Must equal the five slots added in the constructor.
        return 5;
    }

    public ParticleAcceleratingMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        this(pContainerId, inv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(extraData.m_130135_()), new SimpleContainerData(31));
    }

    public Fluid getFluidInTank(int tankIndex) {
        // Retrieve the fluid ID stored at the specific tank index
        int fluidId = this.data.m_6413_(10 + tankIndex); // Tank fluid ids start at data index 10
        // The int id read from data is looked up in BuiltInRegistries.f_257020_ with m_7942_.
        return BuiltInRegistries.f_257020_.m_7942_(fluidId);
    }

    @Override
    public ParticleAcceleratingBlockEntity getBlockEntity() {
        // The cast holds because the constructor has already cast the same BlockEntity to
        // ParticleAcceleratingBlockEntity; any other type would have failed there first.
        return (ParticleAcceleratingBlockEntity) this.blockEntity;
    }
}
