/*
 * Turns the item into a fuel-burning chainsaw that works while the use button is held: the use
 * method starts continuous use, and the per-tick method does the work until release. On each tick
 * that has fuel, it drains one unit of gasoline from the first matching fluid container in the
 * player's inventory. It then damages living entities in a box in front of the eyes and breaks a
 * tagged block the look ray hits. A shared movement-speed modifier is added during use and removed
 * by UUID in the release method, so both methods must use the same constant.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.dranodex.appliedscience.AppliedScience;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class ChainsawItem extends Item {
    /**
     * The fixed UUID lets the release method find and remove exactly this modifier by id, without
     * holding a reference to the instance that was added.
     */
    private static final UUID SPEED_MODIFIER_UUID = UUID.fromString("a7b3c1d2-e4f5-6789-abcd-ef0123456789");
    /**
     * MULTIPLY_TOTAL with amount 4 multiplies the final value by 1 + 4, so a total of 0.1 becomes
     * 0.5 while the chainsaw is in use.
     */
    private static final AttributeModifier SPEED_MODIFIER = new AttributeModifier(
            SPEED_MODIFIER_UUID,
            "chainsaw_speed",
            4D,
            AttributeModifier.Operation.MULTIPLY_TOTAL
    );

    /**
     * One unit is drained on each server use tick that gets past the fuel search, so 20 such ticks
     * of cutting cost 20 units.
     */
    private static final int GASOLINE_COST = 1; // Amount of gasoline used per use tick

    /**
     * This is compared against the level's game time with modulo, not against a per-use counter,
     * so the first sound can come anywhere from 0 to 29 ticks after use starts.
     */
    int SOUND_INTERVAL = 30; // Play sound every 30 ticks

    public ChainsawItem(Properties pProperties) {
        super(pProperties);
    }
    // Remove the speed modifier when the player stops using the chainsaw
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {

        // Nothing is removed when level.f_46443_ is true, so removal only happens on the other
        // side.
        if (level.f_46443_) return;

        // check if the entity is a player
        if (livingEntity instanceof Player player) {
            // get the movement speed attribute
            AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
            if (speedAttr != null) {
                // remove the modifier
                speedAttr.m_22120_(SPEED_MODIFIER_UUID);
            }

            return; // don't do anything else if the entity is a player
        }
    }

    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseTicks) {
        // Non-player users get no speed change, use no fuel and cut nothing.
        if (!(livingEntity instanceof Player player)) {
            return;
        }

        // modify movement speed
        AttributeInstance speedAttr = player.m_21051_(Attributes.f_22279_);
        // The presence check adds the modifier once, on the first tick, instead of adding it again
        // every tick. This runs before the f_46443_ check and before the fuel search, so the boost
        // is applied on both sides, even when no fuel is found.
        if (speedAttr != null && !speedAttr.m_22109_(SPEED_MODIFIER)) {
            speedAttr.m_22118_(SPEED_MODIFIER);
        }

        // Everything below runs only when level.f_46443_ is false. The stream scans
        // player.m_150109_().f_35974_ in order. It keeps the first non-empty stack whose tank 0
        // holds the gasoline source and can give up GASOLINE_COST in a simulated drain, so
        // containers holding other fluids, or nothing, are skipped.
        if (!level.f_46443_) {


            // Check for gasoline capability
            boolean[] hasFuel = {false};
            // Find the first stack holding gasoline
            Optional<ItemStack> gasStack = player.m_150109_().f_35974_.stream()
                    .filter(stack1 -> !stack1.m_41619_())
                    .filter(stack1 -> stack1.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM)
                            .map(handler -> handler.getFluidInTank(0).getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get())
                                    && !handler.drain(GASOLINE_COST, IFluidHandler.FluidAction.SIMULATE).isEmpty())
                            .orElse(false))
                    .findFirst();

            // With no fuel found, the fail sound plays and this tick ends; since this runs every
            // use tick, the sound repeats each tick until use stops.
            if (gasStack.isEmpty()) {
                level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                return;
            }
            // The capability is fetched again because the stream returned only the stack, not the
            // handler it checked.
            IFluidHandlerItem fluidHandler = gasStack.get().getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).orElse(null);
            if (fluidHandler == null) return; // Shouldn't happen, but be safe

            // Drain GASOLINE_COST
            if (!fluidHandler.drain(GASOLINE_COST, IFluidHandler.FluidAction.EXECUTE).isEmpty()) {
                hasFuel[0] = true;
            }

            // A real drain that comes back empty despite the simulated check also ends the tick
            // with the fail sound.
            if (!hasFuel[0]) {
                // Play failure sound when no gasoline is available
                level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                return;
            }
            // Play sound every SOUND_INTERVAL ticks
            if (level.m_46467_() % SOUND_INTERVAL == 0) {
                // With SOUND_INTERVAL at 30, game times 30, 60 and 90 play the sound and the 29
                // ticks between them do not.
                level.m_5594_(null, player.m_20183_(), ModSounds.CHAINSAW_SOUND.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            }

            // Get player's look direction
            Vec3 start = player.m_146892_();
            Vec3 look = player.m_20154_();
            double range = 3.0;
            // end lies 3 blocks from the eye along the look vector. The axis-aligned box spanning
            // start and end, grown by 0.5 on every side, is the cutting area: looking along +X
            // from x = 0 it spans x -0.5 to 3.5 and is 1 block high and deep, while diagonal looks
            // give a larger box.
            Vec3 end = start.m_82549_(look.m_82490_(range));

            // Create a box for entity collision check
            AABB box = new AABB(start, end).m_82400_(0.5);

            // Find entities in the box
            level.m_6443_(LivingEntity.class, box, entity ->
                            entity.m_6087_() && !entity.m_7306_(player))
                    .forEach(entity -> {
                        // Deal damage
                        entity.m_6469_(new DamageSource(
                                level.m_9598_().m_175515_(Registries.f_268580_)
                                        .m_246971_(AppliedScience.CHAINSAW)), 2.0F);

                        // Each tick, every living entity in the box that passes m_6087_ and is not
                        // the user takes 2.0 damage of the AppliedScience.CHAINSAW type, looked up
                        // in the registry access on every hit. Bleed particles are only sent when
                        // level is a ServerLevel.
                        if (level instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ModParticleTypes.BLEED_PARTICLE.get(),
                                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                    10,  // number of particles
                                    0.4, 0.4, 0.4,  // spread (x, y, z)
                                    0.1);  // speed
                        }

                        // set the entity's invulnerability time
                        if (entity instanceof Player otherPlayer) {
                            // f_19802_ is written after m_6469_, so it replaces any value the
                            // damage call set and decides how soon the next tick's hit can land.
                            otherPlayer.f_19802_ = 10; // grant half a second of "immunity"
                        } else {
                            entity.f_19802_ = 5; // shorter invulnerability for non-player entities
                        }
                    });

            // Break the targeted block if it has one of these tags
            BlockHitResult hit = level.m_45547_(new ClipContext(start, end,
                    ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));

            // The ray uses block outline shapes and ignores fluids; only a BLOCK result is acted
            // on, so a miss breaks nothing.
            if (hit.m_6662_() == HitResult.Type.BLOCK) {
                var hitState = level.m_8055_(hit.m_82425_());
                // Only blocks carrying one of these four tags are broken; any other block the ray
                // reaches is left alone.
                if (hitState.m_204336_(BlockTags.f_13106_) ||
                        hitState.m_204336_(BlockTags.f_13035_) ||
                        hitState.m_204336_(BlockTags.f_13090_) ||
                        hitState.m_204336_(BlockTags.f_144280_)) {
                    // At most one block is broken per tick: the first one along the ray. true and
                    // the player are passed to m_46953_.
                    level.m_46953_(hit.m_82425_(), true, player);
                }
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // m_6672_ begins continuous use with this hand, which drives m_5929_ each tick and m_5551_
        // when use ends; the held stack itself is returned unchanged.
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.NONE;
    }
    public int m_8105_(ItemStack pStack) {
        // This is the upper bound, in ticks, on how long one continuous use can run.
        return 72000; // 1 hour
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        // Both m_130940_ calls apply, so the line is gold and italic.
        pTooltipComponents.add(Component.m_237113_("Takes fuel ")
                .m_130940_(ChatFormatting.GOLD)
                .m_130940_(ChatFormatting.ITALIC)
        );
        // The detail line appears only while Screen.m_96638_() is true, which matches the hint
        // shown otherwise.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Functions as an axe, ")
                    .m_130940_(ChatFormatting.WHITE)
                    .m_7220_(Component.m_237113_("ignores immunity frames")
                            .m_130940_(ChatFormatting.RED)));
        } else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }

    }
}
