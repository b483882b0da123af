/*
 * Defines a drinkable item that gives the player one amplifier modifier of the type fixed at
 * construction, evicting an older amplifier when the cap is reached. m_7203_ starts the use only
 * when level.f_46443_ is false and the player lacks this exact type. m_5929_ plays the drink sound
 * and triggers the GeckoLib drink animation once per use. m_5922_ changes the modifier set through
 * Modifiers and mirrors each change to that player's client with an ApplyOrRemoveModifierPacket,
 * then hands back a bottle.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.client.renderer.NegationAmplifierRenderer;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.ApplyOrRemoveModifierPacket;
import net.dranodex.appliedscience.item.api.Modifiers;
import net.dranodex.appliedscience.sound.ModSounds;
import net.dranodex.appliedscience.util.ModRarities;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AmpApplicator extends Item implements GeoItem {
    @Override
    public Component m_7626_(ItemStack itemStack) {
        // Wraps the inherited name component through ModRarities.applyRarity with a fixed int;
        // AmpClearer passes the same value.
        return ModRarities.applyRarity(super.m_7626_(itemStack), -12432933);
    }

    /**
     * One GeckoLib cache per item object, handed out by getAnimatableInstanceCache so all
     * animation state for this item lives here.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Built lazily on the first getCustomRenderer call and reused on every later call.
            private NegationAmplifierRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Defer creation of our renderer then return it
                if (this.renderer == null)
                    this.renderer = new NegationAmplifierRenderer();

                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler always returns STOP, so this controller plays nothing on its own; only
        // the triggerable "animation.drink" runs, when m_5929_ fires it by name through
        // triggerAnim.
        controllers.add(new AnimationController(this, "controller", 0, state -> PlayState.STOP).triggerableAnim("animation.drink", RawAnimation.begin().thenPlay("animation.drink")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }


    /**
     * Compared with the count of active amps in m_5922_; at 1, any amp already active is replaced
     * rather than stacked.
     */
    public int MAX_MODIFIERS = 1;
    /**
     * Set once by the constructor, so each item object applies exactly one modifier type.
     */
    private Modifiers.ModifierTypes ampType;
    public AmpApplicator(Properties properties, Modifiers.ModifierTypes modType) {
        super(properties);
        this.ampType = modType;
        // Registers this item with GeckoLib for synced animations, which the server-side
        // triggerAnim call in m_5929_ needs.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public int m_8105_(ItemStack s) { return 20; }

    @Override
    public net.minecraft.world.item.UseAnim m_6164_(ItemStack s) {
        return net.minecraft.world.item.UseAnim.NONE;
    }

    @Override
    public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);
        // Returns m_19100_ without starting the use, so the duplicate check and m_6672_ below run
        // only when f_46443_ is false.
        if (level.f_46443_) return net.minecraft.world.InteractionResultHolder.m_19100_(stack);

        // Holds every active modifier, not only amps, so any active modifier equal to ampType
        // blocks the use and the item is never consumed.
        List<Modifiers.ModifierTypes> active = Modifiers.getActiveModifier(player);

        // check that the same amp is not already applied
        if (active.contains(ampType)) {
            return net.minecraft.world.InteractionResultHolder.m_19100_(stack);
        }

        player.m_6672_(usedHand);

        return net.minecraft.world.InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5929_(net.minecraft.world.level.Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        // m_8105_ returns 20, so ticksHeld is 2 when remainingUseDuration is 18; that single value
        // plays the sound and animation exactly once per use.
        int ticksHeld = this.m_8105_(stack) - remainingUseDuration;
        if (ticksHeld == 2 && !level.f_46443_) {
            level.m_5594_(null, livingEntity.m_20183_(), ModSounds.DRINK_SOUND.get(), SoundSource.PLAYERS, 1, 1);
            if (livingEntity instanceof ServerPlayer player && level instanceof ServerLevel serverLevel) {
                // getOrAssignId gives this stack a GeckoLib id in the server level so the
                // triggered animation targets this stack.
                this.triggerAnim(player, GeoItem.getOrAssignId(stack, serverLevel), "controller", "animation.drink");
            }
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, net.minecraft.world.entity.LivingEntity entity) {
        if (entity instanceof ServerPlayer sp) {
            List<Modifiers.ModifierTypes> activeAmps = Modifiers.getActiveModifier(sp).stream().filter(Modifiers::isAmp).toList();

            // Example: with MAX_MODIFIERS 1 and one amp active, size 1 >= 1, so activeAmps.get(0),
            // the first in list order, is evicted before the new amp is added.
            if (activeAmps.size() >= MAX_MODIFIERS) {
                Modifiers.ModifierTypes toRemove = activeAmps.get(0);

                String modName = Modifiers.getModifierName(toRemove);
                // The client is told of the removal before the server-side removeModifier call
                // runs.
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new ApplyOrRemoveModifierPacket("", modName, false));

                // remove the first active amp
                Modifiers.removeModifier(sp, toRemove);
            }

            // Applied after any eviction, so the amp count stays at or below MAX_MODIFIERS when it
            // started there.
            Modifiers.applyModifier(ampType, sp);
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new ApplyOrRemoveModifierPacket(Modifiers.getModifierName(ampType), "", true));
        }
        // Runs for every entity, unlike the modifier block, which needs a ServerPlayer; only
        // Player entities then receive a BOTTLE_BASE_ITEM.
        stack.m_41774_(1);
        if (entity instanceof net.minecraft.world.entity.player.Player player) {
            player.m_150109_().m_36054_(new ItemStack(net.dranodex.appliedscience.item.ModItems.BOTTLE_BASE_ITEM.get(), 1));
        }

        return stack;
    }

    /**
     * Empty body, so the superclass behaviour for this hook never runs for this item.
     */
    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeLeft) {
    }
}
