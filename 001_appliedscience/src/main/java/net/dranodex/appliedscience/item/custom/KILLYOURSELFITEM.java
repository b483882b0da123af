/*
 * Gives an item that needs its full 20-unit charge to act. On use it spends that charge, pushes
 * the player upward, applies an effect at maximum duration and amplifier, deals Float.MAX_VALUE
 * damage and calls m_21153_(0.0f). It then returns the parent's use result.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Capacity and extract limit both equal the 20 units demanded below, so each use requires a full
 * charge.
 */
public class KILLYOURSELFITEM extends AcceptsEnergyItem {

    private static final int capacity = 20;
    private static final int maxExtract = 20;
    private static final int maxReceive = 54000;
    private static int extracted = 2;

    public KILLYOURSELFITEM(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {

        if (level.f_46443_) {
            return InteractionResultHolder.m_19100_(player.m_21120_(usedHand));
        }

        ItemStack stack = player.m_21120_(usedHand);
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (energy == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (energy.getEnergyStored() < 20) {
            return InteractionResultHolder.m_19100_(stack);
        }


        int energyCost = 20;

        // The cost splits into halves of 10. Players at or below 10 on m_21223_ pay both halves
        // and others pay only the second: 8 pays 20, while 15 pays 10.
        if (player.m_21223_() <= 10) {
            energy.extractEnergy(energyCost / 2, false);
        }

        energy.extractEnergy(energyCost / 2, false);

        Vec3 currentMotion = player.m_20184_();
        double jumpStrength = 2.0;
        // Adds 2.0 to the current vertical motion rather than replacing it.
        player.m_20256_(currentMotion.m_82520_(0, jumpStrength, 0));

        player.m_7292_(new MobEffectInstance(MobEffects.f_19594_, Integer.MAX_VALUE, Integer.MAX_VALUE));
        player.m_6469_(new DamageSource(level.m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(DamageTypes.f_268671_)), Float.MAX_VALUE);

        player.m_21153_(0.0f);

        // The result comes from AcceptsEnergyItem's handler, not from a holder built here.
        return super.m_7203_(level, player, usedHand);
    }
}
