/*
 * Implements an energy item that, when pLevel.f_46443_ is false and 100000 energy is stored, swaps
 * the user with the nearest living entity its 40-unit look segment crosses. The user goes to a
 * block hit on the same segment if that hit is nearer than the entity, and otherwise to the
 * entity's position; the entity always goes to the user's old position. Both have their motion
 * zeroed and m_183634_ called, and each end gets a sound and 20 particles. Energy is drained and
 * m_41524_ applied only after all of this.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class PositionSwapperItem extends AcceptsEnergyItem {
    /**
     * With capacity 500000 and a cost of 100000 per swap, a full store pays for five swaps.
     */
    private static final int capacity = 500000;
    private static final int maxReceive = 4000;
    private static final int energy_extracted = 100000;
    private static final int maxExtract = 100000;

    public PositionSwapperItem(Properties properties) {
        super(properties, capacity, maxExtract, maxReceive);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (pLevel.f_46443_) {
            return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
        }

        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Energy is only checked here and drained after the moves, so a use that finds no target
        // costs nothing.
        if (energyStorage.getEnergyStored() < energy_extracted) {
            return InteractionResultHolder.m_19100_(stack);
        }

        Vec3 start = pPlayer.m_146892_();
        Vec3 look = pPlayer.m_20154_();
        double range = 40.0;
        Vec3 end = start.m_82549_(look.m_82490_(range));

        AABB box = new AABB(start, end).m_82377_(0.1, 0.1, 0.1);

        LivingEntity closest = null;
        double closestDist = Double.MAX_VALUE;

        // Keeps the crossed entity whose clip point lies closest to start, skipping the user;
        // closestDist is reused below to compare against the block hit.
        for (LivingEntity entity : pLevel.m_45976_(LivingEntity.class, box)) {
            if (entity == pPlayer) continue;

            Optional<Vec3> clip = entity.m_20191_().m_82371_(start, end);
            if (clip.isPresent()) {
                double dist = clip.get().m_82554_(start);
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = entity;
                }
            }
        }

        // With no entity crossed, no swap happens and the call returns m_19100_.
        if (closest == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // ── Find where the player is actually looking ──────────────────────────
        BlockHitResult result = pLevel.m_45547_(new ClipContext(
                start, end,
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.NONE,
                pPlayer
        ));

        // Both positions are captured before either move, so each side lands on the other's old
        // spot, and the later sounds use these saved points.
        Vec3 entityPos = closest.m_20182_();
        Vec3 playerPos = pPlayer.m_20182_();
        // A block counts only if its hit point is nearer to start than closestDist; e.g. with an
        // entity at 30 and a wall hit at 12, the user goes to the wall point, but a wall at 35
        // behind the entity yields entityPos.
        Vec3 swapTarget = result.m_6662_() == HitResult.Type.BLOCK && result.m_82450_().m_82554_(start) < closestDist
                ? result.m_82450_()
                : entityPos;   // fallback to entity pos if nothing hit

        if (pLevel instanceof ServerLevel serverLevel) {
            // The user is moved only when it is a ServerPlayer, while the entity is moved either
            // way, through m_6021_ or m_6034_.
            if (pPlayer instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_6021_(swapTarget.f_82479_, swapTarget.f_82480_, swapTarget.f_82481_);
            }

            if (closest instanceof ServerPlayer closestPlayer) {
                closestPlayer.m_6021_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);
            } else {
                closest.m_6034_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);
            }

            pPlayer.m_20334_(0, 0, 0);
            closest.m_20334_(0, 0, 0);
            pPlayer.m_183634_();
            closest.m_183634_();

            serverLevel.m_5594_(null, BlockPos.m_274446_(playerPos), ModSounds.TELEPORT_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            // This burst reads pPlayer's coordinates after the m_6021_ call, whereas the second
            // burst uses the saved entityPos.
            serverLevel.m_8767_(ModParticleTypes.TELEPORT_EFFECT.get(), pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), 20, 0.4D, 0.4D, 0.4D, 0.1);
            serverLevel.m_5594_(null, BlockPos.m_274446_(entityPos), ModSounds.TELEPORT_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            serverLevel.m_8767_(ModParticleTypes.TELEPORT_EFFECT.get(), entityPos.f_82479_, entityPos.f_82480_, entityPos.f_82481_, 20, 0.4D, 0.4D, 0.4D, 0.1);

            // Draining and m_41524_ come last, so they apply only when the swap block has run.
            energyStorage.extractEnergy(energy_extracted, false);
            pPlayer.m_36335_().m_41524_(stack.m_41720_(), 40);
            return InteractionResultHolder.m_19096_(stack);
        }

        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        if(Screen.m_96638_()){
            pTooltipComponents.add(Component.m_237113_("Swaps player position with selected target, ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("has a range of 40 blocks").m_130940_(ChatFormatting.WHITE)));

        }else{
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));

        }
    }
}
