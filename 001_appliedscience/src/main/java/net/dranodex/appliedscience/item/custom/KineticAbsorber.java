/*
 * Stores energy through AcceptsEnergyItem and turns a float kept in the stack's tag under
 * StoredKineticEnergy into motion. Use does this only on the server side and only with at least
 * 40000 energy stored. Without sneaking, the player is thrown along the look direction. While
 * sneaking, every other LivingEntity in a box around the player is thrown instead. Both branches
 * clear the stored value, draw the energy, make the m_41524_ call with 120 and write a
 * kinetic_particle_for deadline into persistent data, while the tooltip shows the same stored
 * value as a share of MAX_KINETIC.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class KineticAbsorber extends AcceptsEnergyItem {

    /**
     * capacity divided by energy_extracted gives 15 launches from a full charge (600000 / 40000).
     */
    private static final int capacity = 600000;

    private static final int maxReceive = 4000;

    /**
     * Cost of one launch; the refusal check and the extraction both use this figure, so a use is
     * never half-paid.
     */
    private static final int energy_extracted = 40000;

    private static final int maxExtract = 400000;

    /**
     * Stored value that maps to full strength: both the launch factor and the tooltip percentage
     * divide by it and cap anything at or above it.
     */
    private static final float MAX_KINETIC = 638875f;



    public KineticAbsorber(Item.Properties properties) {
        // maxExtract (400000) only goes to the parent's limits; a launch itself draws
        // energy_extracted.
        super(properties, capacity, maxReceive, maxExtract);

    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // When pLevel.f_46443_ is true the held stack is returned with m_19100_ and nothing
        // changes, so all effects below happen on one side only.
        if (pLevel.f_46443_) {
            return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
        }

        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        // A stack without the energy capability is returned unchanged, with no sound.
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energy == null) {
            return InteractionResultHolder.m_19100_(stack);
        }
        // Too little energy plays INTERACTION_FAIL_SOUND and stops before the stored value is
        // read, so nothing is consumed.
        if (energy.getEnergyStored() < energy_extracted) {
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            return InteractionResultHolder.m_19100_(stack);
        }
        // This sound plays on every funded use, even when no kinetic value is stored; in that case
        // nothing else happens and the method still ends with m_19096_.
        pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(),  SoundSource.PLAYERS, 1.0f, 1.0f);
        Vec3 look = pPlayer.m_20154_();

        float storedKinetic = stack.m_41784_().m_128457_("StoredKineticEnergy");
        if (storedKinetic > 0) {
            // Launch strength scales with the stored energy, capped at 10
            float validKinetic = Math.min((storedKinetic / MAX_KINETIC) * 10f, 10f);
            // mobKinetic is taken before the next line raises validKinetic, so entities get a
            // floor of 2 and the player a floor of 3.5. Example: a stored 63887.5 gives 1.0, so
            // entities get 2 and the player 3.5; a stored 319437.5 gives 5 for both.
            float mobKinetic = Math.max(validKinetic, 2f);
            validKinetic = (float) Math.max(validKinetic, 3.5);
            if (!pPlayer.m_6047_()) {
                // The look vector scaled by validKinetic is passed to m_20256_; the player is not
                // affected by mobKinetic.
                pPlayer.m_20256_(look.m_82490_(validKinetic));
                pPlayer.m_36335_().m_41524_(stack.m_41720_(), 120);
                // The stored value is zeroed and the energy drawn only after the launch has been
                // applied.
                stack.m_41784_().m_128350_("StoredKineticEnergy", 0f);
                energy.extractEnergy(energy_extracted, false);
                pPlayer.f_19864_ = true;
                // Writes the m_46467_ value plus 20 as a deadline; at 5000 the key holds 5020, and
                // each launch overwrites it.
                pPlayer.getPersistentData().m_128356_("appliedscience:kinetic_particle_for", pLevel.m_46467_() + 20);
                pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), ModSounds.KINETIC_ABSORBER_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

            } else {
                // Sneaking launches the surrounding entities instead of the player
                AABB box = new AABB(pPlayer.m_20182_(), pPlayer.m_20182_()).m_82377_(10, 10, 10);
                // Cooldown call, energy draw, sound and reset all come before the entity scan, so
                // they apply even when the box holds no other entity.
                pPlayer.m_36335_().m_41524_(stack.m_41720_(), 120);
                energy.extractEnergy(energy_extracted, false);
                pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), ModSounds.KINETIC_ABSORBER_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                stack.m_41784_().m_128350_("StoredKineticEnergy", 0f);

                // The box is a zero-size box at the player's position passed through m_82377_(10,
                // 10, 10), scanned for LivingEntity only.
                pLevel.m_45976_(LivingEntity.class, box).forEach(e -> {
                    // The user is inside the box too, so it is skipped here.
                    if (!e.m_7306_(pPlayer)) {
                        e.f_19864_ = true;
                        // Each entity's motion comes from look scaled by mobKinetic; the scaled
                        // vector is rebuilt per axis with the same result.
                        e.m_20334_(look.m_82490_(mobKinetic).f_82479_, look.m_82490_(mobKinetic).f_82480_, look.m_82490_(mobKinetic).f_82481_);
                        e.getPersistentData().m_128356_("appliedscience:kinetic_particle_for", pLevel.m_46467_() + 20);
                    }
                });

            }



        }


        // Every funded use that gets here returns m_19096_, whether or not anything was launched.
        return InteractionResultHolder.m_19096_(stack);

    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // The explanation and stored percentage appear only when Screen.m_96638_() is true;
        // otherwise a single gray hint line is added.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("This item functions while in the inventory,").m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237113_(" it removes all fall damage and saves it as kinetic energy. Hold shift while using to launch all entities around you")).m_130940_(ChatFormatting.RED));

            float stored = pStack.m_41784_().m_128457_("StoredKineticEnergy");
            // Same ratio as the launch, times 100 and capped at 100: a stored 319437.5 shows
            // 50.0%/100%.
            float percent = Math.min((stored / MAX_KINETIC) * 100f, 100f);

            pTooltipComponents.add(Component.m_237113_("Stored kinetic energy: ")
                    .m_130940_(ChatFormatting.WHITE)
                    .m_7220_(Component.m_237113_(String.format("%.1f%%", percent) + "/100%")
                            .m_130940_(ChatFormatting.BLUE))
            );

        } else
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));



    }



}
