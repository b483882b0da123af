/*
 * Grants one modifier type to a player after a 27-tick hold on the item. The first interaction
 * refuses if the modifier is already active. Otherwise it stores a sound timestamp in the player's
 * persistent data and starts the hold. Two ticks in, the server triggers the "last_stand_inject"
 * animation. When the hold completes, the item evicts one non-amp modifier if the player is at
 * MAX_MODIFIERS, applies its own type, sends the player's client an ApplyOrRemoveModifierPacket
 * for each change, and shrinks the stack by one. Drawing goes through a ModifierApplicatorRenderer
 * that is created lazily.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.client.renderer.ModifierApplicatorRenderer;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ApplyOrRemoveModifierPacket;
import net.dranodex.appliedscience.item.api.Modifiers;
import net.dranodex.appliedscience.util.ModRarities;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ModifierApplicator extends Item implements GeoItem {
    /**
     * Passes the superclass component through ModRarities.applyRarity with a fixed colour
     * argument, so any change to the base text still shows inside the styled result.
     */
    @Override public Component m_7626_(ItemStack stack) {
        Component base = super.m_7626_(stack);
        return ModRarities.applyRarity(base, -12432933);
    }
    /**
     * Holds GeckoLib's animation state for this item; getAnimatableInstanceCache hands back this
     * same instance on every call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Reuse the custom renderer
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The anonymous extension keeps a single renderer, built on the first getCustomRenderer
        // call and returned on every later call.
        consumer.accept(new IClientItemExtensions() {
            private ModifierApplicatorRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new ModifierApplicatorRenderer();
                return renderer;
            }
        });
    }

    /**
     * The predicate always returns STOP, so nothing plays unless triggered. The names "controller"
     * and "last_stand_inject" must match the triggerAnim call in m_5929_.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Only used for the triggered usage animation
        controllers.add(
                new AnimationController(this, "controller", 0, event -> PlayState.STOP)
                        .triggerableAnim("last_stand_inject", RawAnimation.begin().thenPlay("last_stand_inject"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Read on each completed hold to decide whether to evict. ModifierClearerItem's tooltip states
     * the limit as a literal 3, so changing this value leaves that text out of step.
     */
    public int MAX_MODIFIERS = 3;
    /**
     * Fixed per registered item. It is the type both checked for duplicates on first use and
     * applied on completion.
     */
    private Modifiers.ModifierTypes modifierType;
    public ModifierApplicator(Properties properties, Modifiers.ModifierTypes modifierType) {
        super(properties);
        this.modifierType = modifierType;
        // Registers the item with GeckoLib so the animation triggered on the server in m_5929_
        // reaches clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Hold length in ticks, which m_5929_ also uses to work out how long the item has been
        // held. For example, a remaining count of 25 gives 27 - 25 = 2 ticks held.
        return 27;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // No built-in pose, so the triggered GeckoLib animation is the only visual during the
        // hold.
        return UseAnim.NONE;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        // When f_46443_ is set, the method returns at once, so the duplicate check and the
        // persistent-data write run only on the other side.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19100_(stack);
        }

        List<Modifiers.ModifierTypes> active = Modifiers.getActiveModifier(player);
        if (active.contains(modifierType)) {
            // player already has this modifier
            return InteractionResultHolder.m_19100_(stack);
        }

        // play a sound 0.75 seconds from now
        player.getPersistentData().m_128356_("appliedscience:modifier_applicator_sound_at", level.m_46467_() + 15L);
        // Starts the hold with this hand; m_5929_ then counts ticks against the 27 from m_8105_.
        player.m_6672_(usedHand);
        // Returns m_19096_ here, whereas both early exits return m_19100_.
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        // Trigger the animation from the server two ticks after use starts
        int ticksHeld = m_8105_(stack) - remainingUseDuration;
        // Exactly one tick of each hold matches 2, so the animation is triggered once per use and
        // only off the f_46443_ side.
        if (ticksHeld == 2 && !level.f_46443_) {
            if (livingEntity instanceof ServerPlayer player) {
                if (level instanceof ServerLevel serverLevel) {
                    // getOrAssignId ties an id to this stack within the server level, so the
                    // trigger targets this stack's animation instance.
                    this.triggerAnim(player, GeoItem.getOrAssignId(stack, serverLevel), "controller", "last_stand_inject");
                }
            }
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // Only a ServerPlayer gets the modifier and packets; for any other entity the code skips
        // straight to shrinking the stack.
        if (entity instanceof ServerPlayer serverPlayer) {
            List<Modifiers.ModifierTypes> active = Modifiers.getActiveModifier(serverPlayer);
            // when at the limit, remove the first non-amp modifier
            for (int i = 0; i < active.size(); ++i) {
                if (active.size() < MAX_MODIFIERS)
                    break;
                if (Modifiers.isAmp(active.get(i))) continue;
                Modifiers.ModifierTypes toRemove = active.get(i);
                String modifierName = Modifiers.getModifierName(toRemove);

                // Tells the client about the removal before the server-side removal; the empty
                // first argument and false mark this as a removal.
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new ApplyOrRemoveModifierPacket("", modifierName, false)
                );
                Modifiers.removeModifier(serverPlayer, toRemove);
                break;
            }

            // Applied without rechecking for duplicates; that check happened when the hold began.
            Modifiers.applyModifier(modifierType, serverPlayer);

            // The name goes in the first argument with true, the reverse layout of the removal
            // packet above.
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new ApplyOrRemoveModifierPacket(Modifiers.getModifierName(modifierType), "", true)
            );
        }
        // Shrinks by one for every entity, including those that received no modifier.
        stack.m_41774_(1);
        return stack;
    }

    /**
     * Left empty, so nothing runs through this override; the stack shrinks only in m_5922_.
     */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
    }
}
