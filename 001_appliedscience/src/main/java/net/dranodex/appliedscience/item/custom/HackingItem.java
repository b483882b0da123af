/*
 * Runs a rechargeable energy tool that, on each call to m_5929_, casts a 12-block sight line from
 * the player and keeps two countdowns in the stack's tag: one for the block the ray hits and one
 * for living entities along the line. When the block countdown runs out, the tool acts on a door,
 * then pulls energy or items from the block entity according to the stack's mode, and charges
 * 10000 energy. When the entity countdown runs out, it drains the target's held items, applies
 * effects and charges again. m_5551_ removes the per-use tag keys, and GeckoLib's triggerable
 * "use" animation marks each countdown.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.dranodex.appliedscience.client.renderer.HackingItemRenderer;
import net.dranodex.appliedscience.data.ChangeItemModeUtil;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

@Deprecated
public class HackingItem extends AcceptsEnergyItem implements GeoItem {
    /**
     * Capacity, receive limit and extract limit are handed to the AcceptsEnergyItem constructor.
     * energy_extracted is used three ways: as the minimum stored energy needed to act at all, as
     * the cost of a finished block action, and as the drain on each energy-holding item the target
     * holds.
     */
    private static final int capacity = 500000;
    private static final int maxReceive = 50000;
    private static final int energy_extracted = 10000;

    private static final int maxExtract = 100000;

    /**
     * Both countdowns start at 80. The block counter is seeded at 80, decremented once per call
     * while a block stays targeted, and its action fires on the call that finds it already at 0,
     * which is the 81st consecutive call.
     */
    private static final int OBJECT_TIME = 80;
    private static final int ENTITY_TIME = 80;

    /**
     * Upper bound on the energy pulled from a block entity per finished block action. The stack's
     * own acceptance can lower it further.
     */
    private static final int ENERGY_RECEIVED_FROM_BLOCK_ENTITY = 25000;
    /**
     * Taken from this tool's own energy storage, not from the target, each time the entity
     * countdown finishes.
     */
    private static final int ENERGY_EXTRACTED_FROM_HAND = 10000;

    /**
     * Tries the side-less energy capability first, then each of the six Direction values in order,
     * and returns the first non-null one, or null if none is found. A side whose lookup throws is
     * skipped, so one failing side does not stop the search.
     */
    private static IEnergyStorage getAnyEnergyCap(BlockEntity be) {
        IEnergyStorage cap = be.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (cap != null) {
            return cap;
        }

        for (Direction dir : Direction.values()) {
            try {
                cap = be.getCapability(ForgeCapabilities.ENERGY, dir).orElse(null);
            } catch (Exception e) {
                continue;
            }
            if (cap != null) {
                return cap;
            }
        }
        return null;
    }

    /**
     * Same search order as getAnyEnergyCap, but for the item handler capability. Null means no
     * side exposes one.
     */
    private static IItemHandler getAnyItemCap(BlockEntity be) {
        IItemHandler cap = be.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
        if (cap != null) {
            return cap;
        }

        for (Direction dir : Direction.values()) {
            try {
                cap = be.getCapability(ForgeCapabilities.ITEM_HANDLER, dir).orElse(null);
            } catch (Exception e) {
                continue;
            }
            if (cap != null) {
                return cap;
            }
        }
        return null;
    }

    public HackingItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
        // Registering the singleton with GeckoLib lets the server-side triggerAnim and
        // stopTriggeredAnim calls in this class reach clients.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void m_5551_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeCharged) {
        // The ServerLevel cast below is only reached when f_46443_ is false.
        if (pLevel.f_46443_)
            return;

        // Removing all three keys makes the next use start fresh: both counters are re-seeded and
        // the once-per-tick flag is cleared.
        pStack.m_41784_().m_128473_("appliedscience:remaining_time");
        pStack.m_41784_().m_128473_("appliedscience:entity_remaining_time");
        pStack.m_41784_().m_128473_("appliedscience:hit_entity");

        stopTriggeredAnim(pLivingEntity, GeoItem.getOrAssignId(pStack, (ServerLevel) pLevel), "controller", "use");
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
        pPlayer.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pUsedHand));
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        // A fixed value for every stack. The tag countdowns, not this number, decide when actions
        // fire.
        return 72000;
    }


    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack, int pRemainingUseDuration) {
        if (pLevel.f_46443_) {
           return;
        }
        if (!(pLivingEntity instanceof Player pPlayer)) {
            return;
        }
        // With less than 10000 stored, the player's m_5810_ is called before any ray or timer
        // work, so neither countdown advances.
        IEnergyStorage energyStorage = pStack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null || energyStorage.getEnergyStored() < energy_extracted) {
            pPlayer.m_5810_();
            return;
        }
        Vec3 look = pPlayer.m_20154_();
        Vec3 start = pPlayer.m_146892_();
        double range = 12.0;
        Vec3 end = start.m_82549_(look.m_82490_(range));

        // The ray's bounding box, grown by 0.2 on each axis, is only a coarse query region. Each
        // candidate must also have its own box, grown by 0.2, actually intersect the start-to-end
        // segment, and pass the m_6087_, m_5833_ and m_142582_ checks. This same filter is
        // repeated in the entity loop below.
        AABB box = new AABB(start, end).m_82377_(0.2, 0.2, 0.2);
        boolean entityInSight = !pLevel.m_45976_(LivingEntity.class, box).stream().filter(e ->
                e.m_6087_() && !e.m_5833_() && e != pPlayer
                        && e.m_20191_().m_82400_(0.2).m_82371_(start, end).isPresent()
                        && pPlayer.m_142582_(e)).toList().isEmpty();
        // OUTLINE with Fluid.NONE makes the ray stop at block outline shapes and pass through
        // fluids.
        BlockHitResult result = pLevel.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, pPlayer));


        // Seeds the block counter on the first call of a use so the later reads of remaining_time
        // have a value.
        if (!pStack.m_41784_().m_128441_("appliedscience:remaining_time")) {
            pStack.m_41784_().m_128405_("appliedscience:remaining_time", OBJECT_TIME);
        }

        // With nothing in sight, the block counter goes back to 80 and the method returns before
        // the entity pass, so the entity counter neither counts down nor recovers on this call.
        if (!result.m_6662_().equals(HitResult.Type.BLOCK) && !entityInSight) {
            pStack.m_41784_().m_128405_("appliedscience:remaining_time", OBJECT_TIME);
            pPlayer.m_5810_();
            return;
        }

        if (!pStack.m_41784_().m_128441_("appliedscience:remaining_time")) {
            pStack.m_41784_().m_128405_("appliedscience:remaining_time", OBJECT_TIME);
        }

        // Aiming only at an entity keeps the block counter pinned at 80, so block progress is lost
        // as soon as the ray leaves the block.
        if (!result.m_6662_().equals(HitResult.Type.BLOCK)) {
            pStack.m_41784_().m_128405_("appliedscience:remaining_time", OBJECT_TIME);
        } else {
            // A counter still at 80 means this is the first call of a block countdown, so the
            // animation starts exactly once per cycle.
            if (pStack.m_41784_().m_128451_("appliedscience:remaining_time") == OBJECT_TIME) {
                triggerAnim(pPlayer, GeoItem.getOrAssignId(pStack, (ServerLevel) pLevel), "controller", "use");
            }

            BlockState state = pLevel.m_8055_(result.m_82425_());
            Block block = state.m_60734_();
            BlockPos pos = result.m_82425_();

            BlockEntity be = pLevel.m_7702_(pos);

            if (pStack.m_41784_().m_128451_("appliedscience:remaining_time") == 0) {
                // hacking logic here
                if (block instanceof DoorBlock doorBlock) {
                    doorBlock.m_153165_(pPlayer, pLevel, state, pos, true);
                }
                if (be != null) {
                    String mode = ChangeItemModeUtil.getItemMode(pStack);
                    if ("targets_energy".equals(mode)) {
                        IEnergyStorage beEnergy = getAnyEnergyCap(be);
                        if (beEnergy != null) {
                            // The transfer is done as a simulation first. Up to 25000 is offered
                            // in a simulated extract, and the stack reports in simulation how much
                            // it would take; only that amount is then moved for real on both
                            // sides. For example, if the block offers 25000 and the stack accepts
                            // 8000, exactly 8000 leaves the block.
                            int extracted = beEnergy.extractEnergy(Math.min(beEnergy.getEnergyStored(), ENERGY_RECEIVED_FROM_BLOCK_ENTITY), true);
                            int received = energyStorage.receiveEnergy(extracted, true);
                            if (received > 0) {
                                beEnergy.extractEnergy(received, false);
                                energyStorage.receiveEnergy(received, false);
                            }
                        }
                    } else if ("targets_item".equals(mode)) {
                        IItemHandler itemStackHandler = getAnyItemCap(be);
                        if (itemStackHandler != null) {
                            // Each non-empty slot is emptied up to its max stack size into the
                            // player's inventory, and anything that does not fit goes to m_36176_.
                            // After each successful extraction, a draw of 0 from m_216339_(0, 3)
                            // ends the loop, so a pass can stop after any slot.
                            for (int i = 0; i < itemStackHandler.getSlots(); i++) {
                                if (!itemStackHandler.getStackInSlot(i).m_41619_()) {
                                    ItemStack extracted = itemStackHandler.extractItem(i, itemStackHandler.getStackInSlot(i).m_41741_(), false);
                                    if (!extracted.m_41619_()) {
                                        ItemStack leftover = ItemHandlerHelper.insertItemStacked(new InvWrapper(pPlayer.m_150109_()), extracted, false);
                                        if (!leftover.m_41619_()) {
                                            pPlayer.m_36176_(leftover, false);
                                        }
                                        int chanceToContinue = pLevel.m_213780_().m_216339_(0, 3);
                                        if (chanceToContinue == 0)
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Charged on every finished block action, even when the block had no door, block
                // entity or matching mode. The charge comes after any energy gained above.
                energyStorage.extractEnergy(energy_extracted, false);
                pStack.m_41784_().m_128405_("appliedscience:remaining_time", OBJECT_TIME);

                stopTriggeredAnim(pLivingEntity, GeoItem.getOrAssignId(pStack, (ServerLevel) pLevel), "controller", "use");
                // After m_5810_ the method does not return, so the entity pass below still runs on
                // this call.
                pPlayer.m_5810_();
            } else {
                int time = pStack.m_41784_().m_128451_("appliedscience:remaining_time");
                pStack.m_41784_().m_128405_("appliedscience:remaining_time", time - 1);
            }
        }

        boolean hasValidTarget = false;
        // Clearing the flag at the start of each pass lets the first valid entity decrement the
        // counter once; later entities in the same pass see the flag and leave the counter alone.
        pStack.m_41784_().m_128473_("appliedscience:hit_entity");

        for (LivingEntity entity : pLevel.m_45976_(LivingEntity.class, box)) {
            if (!entity.m_6087_() || entity.m_5833_() || entity == pPlayer
                    || entity.m_20191_().m_82400_(0.2).m_82371_(start, end).isEmpty()
                    || !pPlayer.m_142582_(entity)) {
                continue;
            }

            hasValidTarget = true;

            // The first sighting only seeds the counter at 80, with no decrement on that call.
            if (!pStack.m_41784_().m_128441_("appliedscience:entity_remaining_time")) {
                pStack.m_41784_().m_128405_("appliedscience:entity_remaining_time", ENTITY_TIME);
            } else {
                int time = pStack.m_41784_().m_128451_("appliedscience:entity_remaining_time");

                // the entity timer only counts down once per tick, however many targets are in the box
                if (!pStack.m_41784_().m_128441_("appliedscience:hit_entity")) {
                    pStack.m_41784_().m_128405_("appliedscience:entity_remaining_time", time - 1);
                    pStack.m_41784_().m_128379_("appliedscience:hit_entity", true);
                }
            }

            // The reset to 80 further down means only the entity being handled when the counter
            // reaches 0 receives the effects. Other entities later in the same pass see 80.
            if (pStack.m_41784_().m_128451_("appliedscience:entity_remaining_time") == 0) {
                ItemStack main = entity.m_6844_(EquipmentSlot.MAINHAND);
                ItemStack offHand = entity.m_6844_(EquipmentSlot.OFFHAND);

                IEnergyStorage mainEnergy = main.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                if (mainEnergy != null) {
                    mainEnergy.extractEnergy(energy_extracted, false);
                }
                IEnergyStorage offEnergy = offHand.getCapability(ForgeCapabilities.ENERGY).orElse(null);
                if (offEnergy != null) {
                    offEnergy.extractEnergy(energy_extracted, false);
                }

                if (entity instanceof Player targetPlayer) {
                    if (!main.m_41619_()) {
                        targetPlayer.m_36335_().m_41524_(main.m_41720_(), 20*6);
                    }
                    if (!offHand.m_41619_()) {
                        targetPlayer.m_36335_().m_41524_(offHand.m_41720_(), 20*6);
                    }
                    // The shared value from the target's m_213860_ is capped at 100 for the user
                    // and negated with a floor of -100 for the target. A value of 250 gives 100
                    // and -100; a value of 40 gives 40 and -40.
                    pPlayer.m_6756_(Math.min(100, targetPlayer.m_213860_()));
                    targetPlayer.m_6756_(Math.max(-100, targetPlayer.m_213860_() * -1));
                }

                // Every effect lasts 120 ticks (20*6). The first is built with amplifier 3 and all
                // three boolean flags false; the other two use amplifier 1 with default flags.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20*6, 3, false, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 20*6, 1));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 20*6, 1));

                entity.m_20254_(5);
            }

            // Re-checks zero after the effects, then bills this stack and restarts the countdown
            // at 80. Restarting at 80 makes the check just below trigger the animation again in
            // the same iteration.
            if (pStack.m_41784_().m_128451_("appliedscience:entity_remaining_time") == 0) {
                energyStorage.extractEnergy(ENERGY_EXTRACTED_FROM_HAND, false);

                pStack.m_41784_().m_128405_("appliedscience:entity_remaining_time", ENTITY_TIME);

                stopTriggeredAnim(pLivingEntity, GeoItem.getOrAssignId(pStack, (ServerLevel) pLevel), "controller", "use");
                pPlayer.m_5810_();
            }

            if (pStack.m_41784_().m_128451_("appliedscience:entity_remaining_time") == ENTITY_TIME) {
                triggerAnim(pPlayer, GeoItem.getOrAssignId(pStack, (ServerLevel) pLevel), "controller", "use");
            }
        }

        // With no valid target on this call, the entity counter recovers 5 per call up to 80; for
        // example, 30 becomes 35 and 78 becomes 80. A partly finished countdown therefore fades
        // instead of resetting at once.
        if (!hasValidTarget && pStack.m_41784_().m_128441_("appliedscience:entity_remaining_time")) {
            int time = pStack.m_41784_().m_128451_("appliedscience:entity_remaining_time");
            pStack.m_41784_().m_128405_("appliedscience:entity_remaining_time", Math.min(ENTITY_TIME, time + 5));
        }
    }

    /**
     * The GeckoLib instance cache, created once per item instance and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always returns STOP and the transition time is 0, so this controller plays
        // nothing except the triggered "use" animation. The "controller" and "use" names must
        // match the strings passed to triggerAnim and stopTriggeredAnim.
        controllers.add(new AnimationController<>(this, "controller",  0, state -> PlayState.STOP)
                .triggerableAnim("use", RawAnimation.begin().thenPlay("animation.use")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private HackingItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is created the first time it is requested and reused on every later
                // call.
                if (this.renderer == null) {
                    this.renderer = new HackingItemRenderer();
                }
                return this.renderer;
            }
        });
    }
}
