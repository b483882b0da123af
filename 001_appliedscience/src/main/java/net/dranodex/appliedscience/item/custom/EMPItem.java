/*
 * Energy-powered item that fires a 32-block pulse along the user's look direction and drains
 * energy items held by a player it strikes. m_7203_ needs at least 5000 stored. It finds the first
 * entity the ray touches, unless a block lies closer. The charge depends on the outcome: 5000 on a
 * miss or on a player holding no energy item, and min(target capacity, 100000) on a drain. A
 * non-player hit costs nothing.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class EMPItem extends AcceptsEnergyItem {
    private static final int capacity = 100000;
    private static final int maxReceive = 100000;
    private static final int maxExtract = 500000;
    /**
     * This is the minimum charge needed to fire, and also the amount taken when the pulse misses
     * or hits a player with no energy item.
     */
    private static final int extracted = 5000;

    public EMPItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        if (pLevel.f_46443_) return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));

        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null) return InteractionResultHolder.m_19100_(stack);

        // This check only guarantees 5000, but a drain later asks for up to 100000, so the request
        // can exceed the stored amount.
        if (energyStorage.getEnergyStored() < extracted) {
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return InteractionResultHolder.m_19100_(stack);
        }

        // Raycast for entity
        Vec3 start = pPlayer.m_146892_();
        Vec3 look = pPlayer.m_20154_();
        double range = 32.0;
        Vec3 end = start.m_82549_(look.m_82490_(range));
        // The search box spans the ray, widened by 0.5 on each axis. The filter leaves out the
        // user and any entity whose m_6084_() is false.
        EntityHitResult result = ProjectileUtil.m_37304_(pLevel, pPlayer, start, end, new AABB(start, end).m_82377_(0.5, 0.5, 0.5), e -> e != pPlayer && e.m_6084_());
        // the pulse stops at the first block it meets
        BlockHitResult wall = pLevel.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, pPlayer));
        // The entity hit is dropped when m_82557_ puts it farther from the eye than the block hit.
        if (result != null && wall.m_6662_() == HitResult.Type.BLOCK && start.m_82557_(result.m_82450_()) > start.m_82557_(wall.m_82450_()))
            result = null;

        // A miss still spends 5000 and calls m_41524_ with 60, then returns m_19100_.
        if (result == null) {
            energyStorage.extractEnergy(extracted, false);
            pPlayer.m_36335_().m_41524_(stack.m_41720_(), 60);
            return InteractionResultHolder.m_19100_(stack);
        }

        // Entities that are not players skip this block, so they cost no energy and only get the
        // particles below.
        if (result.m_82443_() instanceof Player target) {
            ItemStack targetStack = null;

            // The stack from m_21205_ is tried first. The one from m_21206_ is used only when the
            // first lacks the ENERGY capability.
            if (target.m_21205_().getCapability(ForgeCapabilities.ENERGY).isPresent()) {
                targetStack = target.m_21205_();
            } else if (target.m_21206_().getCapability(ForgeCapabilities.ENERGY).isPresent()) {
                targetStack = target.m_21206_();
            }

            // A player with no energy item costs the same 5000 as a miss, but this branch returns
            // m_19096_.
            if (targetStack == null) {
                energyStorage.extractEnergy(extracted, false);
                pPlayer.m_36335_().m_41524_(stack.m_41720_(), 60);

                return InteractionResultHolder.m_19096_(stack);
            }

            IEnergyStorage targetEnergy = targetStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

            if (targetEnergy == null) return InteractionResultHolder.m_19100_(stack);

            int maxEnergy = targetEnergy.getMaxEnergyStored();
            // For a target item holding up to 40000, the target loses 10000 (integer quarter) and
            // the user is charged 40000. For a target holding up to 400000, the target loses
            // 100000 and the user is charged the 100000 cap.
            int cost = Math.min(maxEnergy, maxReceive);

            // Apply EMP logic
            target.m_36335_().m_41524_(targetStack.m_41720_(), 120);
            pPlayer.m_36335_().m_41524_(stack.m_41720_(), 60);

            targetEnergy.extractEnergy(maxEnergy / 4, false);
            energyStorage.extractEnergy(cost, false);

            pLevel.m_5594_(null, target.m_20183_(), ModSounds.SHOCK_SOUND_EFFECT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // Visual effect at the end of the ray
        if (pLevel instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ModParticleTypes.SHOCK_EFFECT.get(), end.f_82479_, end.f_82480_, end.f_82481_, 40, 0.2f, 0.2f, 0.2f, 0.6f);
        }

        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Right click on a target to disable their energy-based items").m_130940_(ChatFormatting.RED));
        } else {
            pTooltipComponents.add((Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY)));
        }
    }
}
