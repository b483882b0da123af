/*
 * Defines an energy-holding item whose handler, away from the client side, needs at least 40000
 * stored energy and a positive StoredKineticEnergy value in the stack tag before it does anything.
 * It then passes the player's look vector, scaled by that value, to m_20256_. After that it resets
 * the tag value to zero, takes 40000 energy, sets a 120-tick cooldown and plays a sound. The
 * tooltip reads the same tag value and shows it as a percentage of MAX_KINETIC.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class KineticAbsorber extends AcceptsEnergyItem {
    /**
     * energy_extracted is both the minimum charge a use needs and the amount taken by a launch;
     * capacity, maxReceive and maxExtract only go to the parent constructor.
     */
    private static final int capacity = 600000;
    private static final int maxReceive = 4000;
    private static final int energy_extracted = 40000;
    private static final int maxExtract = 400000;
    /**
     * Shared divisor for the launch scale and the tooltip percentage; a stored value of 319437.5
     * gives a scale of 5 and shows 50.0%.
     */
    private static final float MAX_KINETIC = 638875.0f;

    public KineticAbsorber(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // Returns at once while the level's f_46443_ flag is set, so the energy and tag changes
        // below never run on that side.
        if (pLevel.f_46443_) return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));

        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);

        if (energy == null) return InteractionResultHolder.m_19100_(stack);
        // A charge below 40000 ends the call with no change, even when kinetic energy is stored.
        if (energy.getEnergyStored() < energy_extracted) return InteractionResultHolder.m_19100_(stack);

        Vec3 look = pPlayer.m_20154_();

        float storedKinetic = stack.m_41784_().m_128457_("StoredKineticEnergy");
        // A stored value of zero or less skips the whole block, so the call returns m_19096_
        // without spending energy or setting a cooldown.
        if (storedKinetic > 0) {
            // Scale is stored / MAX_KINETIC * 10, capped at 10; 127775 gives 2.0, and any value at
            // or above 638875 gives 10.
            float validKinetic = Math.min((storedKinetic / MAX_KINETIC) * 10.0f, 10.0f);
            pPlayer.m_20256_(look.m_82490_(validKinetic));
            pPlayer.m_36335_().m_41524_(stack.m_41720_(), 120); // 6s CD
            // Resetting to zero means the next use does nothing until a positive value is stored
            // again.
            stack.m_41784_().m_128350_("StoredKineticEnergy", 0.0f);
            energy.extractEnergy(energy_extracted, false);
            pPlayer.f_19864_ = true;
            pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), ModSounds.KINETIC_ABSORBER_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
        }

        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("This item functions while in the inventory,").m_130940_(ChatFormatting.WHITE)
                    .m_7220_(Component.m_237113_(" it removes all fall damage and saves it as kinetic energy")).m_130940_(ChatFormatting.RED));

            float stored = pStack.m_41784_().m_128457_("StoredKineticEnergy");
            // Capped at 100, so a stored value above MAX_KINETIC still reads 100.0%/100%.
            float percent = Math.min((stored / MAX_KINETIC) * 100.0f, 100.0f);

            pTooltipComponents.add(Component.m_237113_("Stored kinetic energy: ").m_130940_(ChatFormatting.WHITE)
                    .m_7220_(Component.m_237113_(String.format("%.1f%%", percent) + "/100%").m_130940_(ChatFormatting.BLUE)));
        }
        else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
