/*
 * Pushes living entities away from the holder for as long as the item stays in use. m_7203_ starts
 * the use. Each m_5929_ call where f_46443_ is false pays extracted (40) energy and pushes every
 * LivingEntity except the holder inside a box around a 10-long segment from the eye along the
 * view. The push is weaker with distance. Unlike SpeedTesterItem, running short only skips that
 * call and never ends the use.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class WindGeneratorItem extends AcceptsEnergyItem {
    /**
     * At 40 per call, a full 40000 store lasts 1000 calls.
     */
    private static final int capacity = 40_000;
    private static final int maxReceive = 8_000;
    private static final int maxExtract = 4_000;
    public static final int extracted = 40;

    public WindGeneratorItem(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }


    @Override
    public int m_8105_(ItemStack pStack) {
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (pLivingEntity instanceof Player pPlayer) {
            if (!pLevel.f_46443_) {
                IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

                // A missing capability or a balance under 40 returns quietly, and the use goes on.
                if (energyStorage == null) return;

                if (energyStorage.getEnergyStored() < extracted) return;

                energyStorage.extractEnergy(extracted, false);

                Vec3 look = pPlayer.m_20154_();
                Vec3 start = pPlayer.m_146892_();
                double range = 10.0;
                Vec3 end = start.m_82549_(look.m_82490_(range));

                // AABB(start, end) is axis-aligned, so it spans the segment's corners rather than
                // following the beam. A diagonal view therefore covers a wider area than one along
                // an axis.
                AABB box = new AABB(start, end).m_82377_(1.0, 1.0, 1.0);

                // The sound is keyed to m_46467_, not to when the use began, so it plays on every
                // call where that value is a multiple of 80.
                if (pLevel.m_46467_() % 80 == 0) {
                    pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.WIND_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                }

                pLevel.m_6443_(LivingEntity.class, box,
                                mob -> mob != pPlayer)
                        .forEach(mob -> {
                            Vec3 push = mob.m_20182_().m_82546_(pPlayer.m_20182_());
                            double dist = push.m_82553_();
                            // A mob exactly at the holder's position has no direction to be pushed
                            // in and is skipped.
                            if (dist == 0) return;

                            // At dist 4 strength is (10 - 4) / 10 = 0.6, and at 10 or more it is
                            // 0. push is not normalised, so horizontal speed is dist * strength *
                            // 2.0: 4 * 0.6 * 2.0 = 4.8 at dist 4, peaking at 5.0 at dist 5. The
                            // values go straight to m_20334_ rather than being added to m_20184_.
                            double strength = Math.max(0, (range - dist) / range);
                            mob.m_20334_(push.f_82479_ * strength * 2.0,
                                    push.f_82480_ * strength * 1.4,
                                    push.f_82481_ * strength * 2.0);
                        });
            }
        }
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // The gold "Takes fuel" line is always added. The shift check below only chooses the
        // second line.
        pTooltipComponents.add(Component.m_237113_("Takes fuel ").m_130940_(ChatFormatting.GOLD).m_130940_(ChatFormatting.ITALIC));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Pushes entities within range backwards ").m_130940_(ChatFormatting.RED));
        } else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.NONE;
    }

}
