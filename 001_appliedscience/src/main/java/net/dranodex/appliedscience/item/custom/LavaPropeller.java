/*
 * Energy item that works from m_6883_ on the server side, and only when a LavaPropeller is in the
 * main or off hand, the main hand taking priority. While held and charged, each call draws 200
 * energy and sets the used_lava_glider flag in persistent data. It also reapplies two short
 * effects and keeps a fixed +4.0 modifier on the player's SWIM_SPEED attribute. While m_20077_()
 * is true it instead sets the player's motion from the look direction and drops the modifier.
 * Empty hands or too little energy remove the modifier.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.Nullable;

public class LavaPropeller extends AcceptsEnergyItem {

    private static final int capacity = 100000;

    private static final int maxReceive = 8000;

    private static final int maxExtract = 200;

    /**
     * Energy taken per m_6883_ call and the amount needed to proceed; a full 100000 covers 500
     * calls.
     */
    public static final int extracted = 200;

    public LavaPropeller(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    /**
     * The fixed UUID lets every call find, add and remove the same modifier instead of stacking
     * new ones.
     */
    private static final UUID SPEED_MODIFIER_UUID = UUID.fromString("a8f3c2d1-44b7-4e9a-b123-7f6e8d9c0a12");
    private static final AttributeModifier SPEED_MODIFIER = new AttributeModifier(
            SPEED_MODIFIER_UUID,
            "lava_propeller_speed",
            4.0,
            AttributeModifier.Operation.ADDITION
    );

    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected){
        // Only players are handled, and only when pLevel.f_46443_ is false.
        if (!(pEntity instanceof Player)){
            return;
        }
        Player pPlayer = (Player) pEntity;
        if (pLevel.f_46443_){
            return;
        }
        AttributeInstance swimSpeed = ((Player) pPlayer).m_21051_((ForgeMod.SWIM_SPEED.get()));
        ItemStack mainHand = pPlayer.m_21120_(InteractionHand.MAIN_HAND);
        ItemStack offHand = pPlayer.m_21120_(InteractionHand.OFF_HAND);
        // The held stack is used rather than pStack, so energy comes from the propeller in hand,
        // the main-hand one if both hands hold one.
        ItemStack seaStack = (mainHand.m_41720_() instanceof LavaPropeller) ? mainHand :
                (offHand.m_41720_() instanceof LavaPropeller) ? offHand : null;
        if (swimSpeed == null){
            return;
        }

        if (seaStack == null) {
            // Empty hands remove the modifier but leave the used_lava_glider flag as it was.
            if (swimSpeed.m_22109_(SPEED_MODIFIER)) {
                swimSpeed.m_22130_(SPEED_MODIFIER);
            }
            return;
        }

        IEnergyStorage e = seaStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        // Below 200 energy the flag is cleared together with the modifier, but only when the
        // modifier was present.
        if (e != null && e.getEnergyStored() < extracted) {
            if (swimSpeed.m_22109_(SPEED_MODIFIER)) {
                swimSpeed.m_22130_(SPEED_MODIFIER);
                pPlayer.getPersistentData().m_128473_("appliedscience:used_lava_glider");
            }
            return;
        }






        e.extractEnergy(extracted, false);

        pPlayer.getPersistentData().m_128379_("appliedscience:used_lava_glider", true);

        // Both effects last 1 and are reapplied on every powered call.
        pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1, 0));
        pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 1, 0));



        // The check keeps the modifier from being added twice under the same UUID.
        if (!swimSpeed.m_22109_(SPEED_MODIFIER)) {
            swimSpeed.m_22118_(SPEED_MODIFIER);
        }

        // In lava the player is pushed along the look direction instead of using the swim speed bonus
        if (pPlayer.m_20077_()) {
            Vec3 look = pPlayer.m_20154_();
            // Motion is set to the look vector times 0.7; looking straight along +Z gives (0, 0,
            // 0.7).
            pPlayer.m_20334_(look.f_82479_ * 0.7, look.f_82480_ * 0.7, look.f_82481_ * 0.7);
            pPlayer.f_19864_ = true;

            // Removed right after being added above, so in lava the modifier exists only between
            // those two steps and the next call adds it again.
            if (swimSpeed.m_22109_(SPEED_MODIFIER)) {
                swimSpeed.m_22120_(SPEED_MODIFIER_UUID);
            }
        }



    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        if (Screen.m_96638_())
            pTooltipComponents.add(Component.m_237113_("Accelerates players speed greatly in water and lava, provides fire resistance, allows for seeing when in lava").m_130940_(ChatFormatting.RED));
        else
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
