/*
 * Emits a toxic pulse from the block every 20 game ticks, on the server only. Each pulse sends a
 * particle burst, plus a notification packet and a Geiger sound for each living entity within 32
 * blocks of the block's corner. Every 120 ticks it also writes a timed poison tag into their
 * persistent data. The block holds no items, fluids, recipes, menu or saved data, and those
 * overrides return empty or null values.
 */
package net.dranodex.appliedscience.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ToxicityInfoPacket;
import net.dranodex.appliedscience.data.recipe.IBaseRecipes;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ToxicityBlockEntity extends BaseBlockEntity {

    public ToxicityBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TOXICITY.get(), pos, state);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        return super.getCapability(cap, side);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.appliedscience.toxicity_block");
    }

    @Override
    protected int[] getSlotsToSkip() {
        return new int[]{};
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return null;
    }

    @Override
    public int getProcessingTime() {
        return 0;
    }

    @Override
    protected ItemStackHandler getItemStackHandler() {
        return null;
    }

    @Override
    public FluidTank[] getFluidTanks() {
        return new FluidTank[0];
    }

    @Override
    protected List<? extends IBaseRecipes.IBaseRecipe> getRecipes() {
        return List.of();
    }

    @Override
    protected void setProgress(int value) {
    }

    @Override
    public ContainerData getContainerData() {
        return null;
    }

    @Override
    protected void saveData(CompoundTag tag) {

    }

    @Override
    protected void loadData(CompoundTag tag) {

    }

    public static void tick(Level level, BlockPos blockPos, BlockState state, ToxicityBlockEntity be) {
        if (!be.isServerSide()) {
            return;
        }

        // An AABB built from the same pos twice is a point at the block's minimum corner;
        // inflating it by 32 gives a 64-block cube around that point.
        AABB box = new AABB(blockPos, blockPos).m_82377_(32, 32, 32);

        // Only ticks whose game time divides by 20 pulse, which is once a second at normal tick
        // rate.
        if (level.m_46467_() % 20 == 0) {
            if (level instanceof ServerLevel serverLevel) {
                // 20 particles spread by 0.3 around the block's integer corner coordinates.
                serverLevel.m_8767_(ModParticleTypes.TOXIC_PARTICLE.get(), blockPos.m_123341_(), blockPos.m_123342_(), blockPos.m_123343_(), 20, 0.3D, 0.3D, 0.3D, 0.1D);
            }
            level.m_45976_(LivingEntity.class, box).forEach(e -> {
                if (e instanceof ServerPlayer serverPlayer) {
                    // The packet goes only to server players in range; other living entities get
                    // just the sound and the tag.
                    ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ToxicityInfoPacket());
                }

                // The sound plays at each entity's own position, so several entities in range
                // produce several sounds.
                level.m_5594_(null, e.m_20183_(), ModSounds.GEIGER_COUNTER.get(), SoundSource.AMBIENT, 1.0f, 1.0f);
                // Marks the entity as poisoned with the game time at which the poisoning expires
                if (level.m_46467_() % 120 == 0) {
                    // An existing tag is never overwritten, so staying in range does not push the
                    // expiry further out.
                    if (!e.getPersistentData().m_128441_("appliedscience:toxic_poisoned")) {
                        e.getPersistentData().m_128356_("appliedscience:toxic_poisoned", level.m_46467_() + 1200);
                    }
                }
            });
        }
    }
}
