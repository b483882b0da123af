/*
 * A gasoline-burning tool that acts on every server tick while use is held. Each tick it finds the
 * first main-inventory stack whose tank 0 holds gasoline and drains 1 unit from it. It then hurts
 * the living entities in a box along a 3-block look ray and overwrites their invulnerability
 * ticks. Finally it breaks the block hit by that ray if the block carries any of four block tags.
 * If no gasoline is drained, only a short effect is applied and the tick ends. The loop sound
 * repeats on game times divisible by 40.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.Optional;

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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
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
     * One fluid unit per tick, so a container holding 1,000 units lasts 1,000 ticks of cutting.
     */
    private static final int GASOLINE_COST = 1;
    /**
     * Sound period in game ticks. Because it is compared against world game time, every chainsaw
     * in a level plays on the same ticks.
     */
    int SOUND_INTERVAL = 40;

    public ChainsawItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (!(pLivingEntity instanceof Player pPlayer)) return;
        if (pLevel.f_46443_) return;

        // A 1-tick effect at amplifier 12 is re-applied every tick, so it lasts only while use
        // continues. It is applied even when there is no fuel.
        pPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1, 12));

        boolean[] hasFuel = {false};

        // Only f_35974_, the main inventory list, is searched. Only tank 0 of each fluid-handling
        // item is checked, and the stream stops at the first match.
        Optional<ItemStack> gasStack = pPlayer.m_150109_().f_35974_.stream()
                .filter(stack -> !stack.m_41619_())
                .filter(stack -> stack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM)
                        .map(handler -> handler.getFluidInTank(0).getFluid().m_6212_(ModFluids.SOURCE_GASOLINE.get()))
                        .orElse(false))
                .findFirst();

        if (gasStack.isEmpty()) return;

        IFluidHandlerItem fluidHandler = (IFluidHandlerItem) gasStack.get().getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).orElse(null);
        if (fluidHandler == null) return;

        if(!gasStack.isEmpty()) {
            // EXECUTE really removes the fluid. An empty result means nothing could be drained,
            // which ends the tick.
            hasFuel[0] = !fluidHandler.drain(GASOLINE_COST, IFluidHandler.FluidAction.EXECUTE).isEmpty();
        }

        if (!hasFuel[0]) return;

        // Example: with 40, the sound plays at game times 1200, 1240, 1280 and so on.
        if (pLevel.m_46467_() % SOUND_INTERVAL == 0) {
            pLevel.m_5594_(
                    null,
                    pPlayer.m_20183_(),
                    ModSounds.CHAINSAW_SOUND.get(),
                    SoundSource.PLAYERS,
                    1.0F, 1.0F
            );
        }

        Vec3 start = pPlayer.m_146892_();
        Vec3 look = pPlayer.m_20154_();
        double range = 3.0;
        // The reach is 3 blocks from the eye, along the look direction.
        Vec3 end = start.m_82549_(look.m_82490_(range));

        // The box is axis-aligned, spanning start to end and grown 0.5 on every side. A diagonal
        // look therefore also catches entities off the exact ray line.
        AABB box = new AABB(start, end).m_82400_(0.5);

        // Keeps only pickable entities other than the user.
        pLevel.m_6443_(LivingEntity.class, box, entity -> entity.m_6087_() && !entity.m_7306_(pPlayer))
                .forEach(entity -> {
                    // Deals 2 damage with the damage type registered under
                    // AppliedScience.CHAINSAW, looked up from the level's registries on each hit.
                    entity.m_6469_(new DamageSource(pLevel.m_9598_()
                            .m_175515_(Registries.f_268580_)
                            .m_246971_(AppliedScience.CHAINSAW)), 2f);

                    if (pLevel instanceof ServerLevel serverLevel) {
                        // Ten particles at the entity's feet, spread 0.4 on each axis with speed
                        // 0.1.
                        serverLevel.m_8767_(
                                ModParticleTypes.BLEED_PARTICLE.get(),
                                entity.m_20185_(),
                                entity.m_20186_(),
                                entity.m_20189_(),
                                10,
                                0.4, 0.4, 0.4,
                                0.1
                        );
                    }

                    // These values are written after m_6469_ has run, so they replace whatever
                    // invulnerability that hit set: 10 ticks for players, 5 for other entities.
                    if (entity instanceof Player player) {
                        player.f_19802_ = 10;
                    } else {
                        entity.f_19802_ = 5;
                    }
                });

        // The ray uses block outline shapes and passes through fluids.
        BlockHitResult hit = pLevel.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, pPlayer));

        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            BlockState hitState = pLevel.m_8055_(hit.m_82425_());
            if (hitState.m_204336_(BlockTags.f_13106_) ||
                    hitState.m_204336_(BlockTags.f_13035_) ||
                    hitState.m_204336_(BlockTags.f_13090_) ||
                    hitState.m_204336_(BlockTags.f_144280_)) {
                // Passing true makes the broken block drop its items, with the player as the
                // breaker.
                pLevel.m_46953_(hit.m_82425_(), true, pPlayer);
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        // Continuous use is what drives m_5929_ each tick.
        pPlayer.m_6672_(pHand);

        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.NONE;
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 72000;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        pTooltipComponents.add(Component.m_237113_("Takes fuel ").m_130940_(ChatFormatting.GOLD).m_130940_(ChatFormatting.ITALIC));
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Functions as an axe, ").m_130940_(ChatFormatting.WHITE).m_7220_(Component.m_237113_("ignores immunity frames").m_130940_(ChatFormatting.RED)));
        } else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
