/*
 * An energy-powered handheld item with a GeckoLib-animated model, working in two modes depending
 * on how long the use button is held. While it is held, the per-tick handler counts ticks, sets an
 * "is_mining" tag flag at tick 10 and triggers the "mine" animation at tick 15. From tick 40
 * onward, every 4 ticks, it launches living entities near a 64-block look line, clears blocks
 * around the first block hit within 512 blocks, and draws 200,000 energy. On release, a hold that
 * set the flag plays "close" and clears the flags, while a short press plays "snap". Both paths
 * then, given at least 1,000,000 energy, send the nearest living entity within 4 blocks of the
 * look line to the null dimension and pay out experience. The tag flags are shared between the
 * use, per-tick and release handlers.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.AppliedScience;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.client.renderer.NullifierItemRenderer;
import net.dranodex.appliedscience.data.NullDimensionUtil;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class NullifierItem extends AcceptsEnergyItem implements GeoItem {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The renderer is created on the first request and then reused by this extension instance.
        consumer.accept(new IClientItemExtensions() {
            private NullifierItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null)
                    renderer = new NullifierItemRenderer();

                return renderer;
            }
        });
    }

    // Animation triggers
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // These are three animations triggered by name from the server handlers. "mine" holds its
        // last pose until another is triggered, while "snap" and "close" play once. The names must
        // match the triggerAnim calls below.
        controllers.add(new AnimationController<>(this, "controller", 0, this::animationHandler)
            .triggerableAnim("mine", RawAnimation.begin().thenPlayAndHold("animation.mine"))
            .triggerableAnim("snap", RawAnimation.begin().thenPlay("animation.snap"))
            .triggerableAnim("close", RawAnimation.begin().thenPlay("animation.close"))
        );
    }

    /**
     * Animations run only while the renderer's current context is a first-person hand. Any other
     * display context stops them.
     */
    private PlayState animationHandler(AnimationState<NullifierItem> state){
        ItemDisplayContext context = NullifierItemRenderer.currentContext;

        if(context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND || context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND){
            return PlayState.CONTINUE;
        }

        return PlayState.STOP;
    }


    /**
     * The parent receives a capacity of 100,000,000, a receive limit of 10,000,000 per transfer
     * and an extract limit of 100,000,000.
     */
    private static final int capacity = 100_000_000;
    private static final int maxReceive = 10_000_000;
    private static final int extracted = 1_000_000;//TODO: config this
    private static final int maxExtract = 100_000_000;

    /**
     * Registering as a synced animatable is what lets the server-side triggerAnim calls reach
     * clients.
     */
    public NullifierItem(Item.Properties properties){
        super(properties, capacity, maxReceive, maxExtract);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * A use duration of 72000 ticks means the hold effectively lasts until the player releases it
     * or the code stops it.
     */
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    /**
     * This runs every tick of the hold on both sides. The remaining count falls from 72000, so
     * ticksHeld = 72000 - remaining. For example, remaining 71960 gives ticksHeld 40, the first
     * possible mining pulse.
     */
    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        // Ticks since the player started using the item
        int ticksHeld = stack.m_41779_() - remainingUseDuration;

        if(livingEntity instanceof Player player){
            // Check the item isn't being spammed
            if(ticksHeld < 10) return;

            // This runs before the client return, so the sound request and the is_mining flag
            // happen on both sides' copies of the stack.
            if(ticksHeld == 10){
                level.m_5594_(null, player.m_20183_(), ModSounds.NULLIFIER_CHARGING_SOUND.get(), SoundSource.PLAYERS, 0.7f, 1);
                // Marks the item as mining
                stack.m_41784_().m_128379_("appliedscience:is_mining", true);
            }


            // Everything below runs only on the server: the energy checks, the animation triggers
            // and the world edits.
            if(level.f_46443_) return;

            // Check the player's energy
            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            // Below 1,000,000 stored energy, the hold is ended and the item gets a 40-tick
            // cooldown. This floor applies even though each pulse costs only 200,000.
            if(energyStorage.getEnergyStored() < 1_000_000){
                player.m_5810_();
                player.m_36335_().m_41524_(stack.m_41720_(), 40);
                return;
            }

            // The mining sound starts at ticks 35, 70, 105 and so on, the multiples of 35 after
            // tick 30.
            if(ticksHeld > 30 && ticksHeld % 35 == 0){
                // Should stop playing when player stops charging.
                level.m_5594_(null, player.m_20183_(), ModSounds.NULLIFIER_MINING_SOUND.get(), SoundSource.PLAYERS, 0.5f, 1);
            }

            // Play the opening animation when mining
            if(ticksHeld == 15){
                // The cast to ServerLevel holds because the client returned earlier. The assigned
                // id ties the triggered animation to this stack.
                this.triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel)level), "controller", "mine");
            }

            // Check player is charged up
            if(ticksHeld < 40) return;

            // Only runs every 4 ticks
            if(ticksHeld % 4 != 0) return;

            // Flag for the beam rendering
            stack.m_41784_().m_128379_("appliedscience:should_render_null_beam", true);

            // The beam starts at the eye position and follows the look direction. Blocks are
            // traced up to 512 blocks and entities only up to 64.
            Vec3 start = player.m_146892_();
            Vec3 look = player.m_20154_();

            // Max range of item in blocks
            double range = 512;
            Vec3 end = start.m_82549_(look.m_82490_(range));

            // Entity Stuff (Only living entities)
            double entityRange = 64;
            Vec3 entityEnd = start.m_82549_(look.m_82490_(entityRange));

            // The box spans the eye and the 64-block point as opposite corners, grown by 0.2. When
            // looking diagonally it therefore covers far more volume than the line itself.
            AABB entityHitBox = new AABB(start, entityEnd).m_82377_(0.2, 0.2, 0.2);
            for(LivingEntity entity : level.m_45976_(LivingEntity.class, entityHitBox)){
                if(entity == player) continue;
                if(!entity.m_6087_() || entity.m_5833_()) continue;

                // Basic entity knockup x10
                Vec3 delta = entity.m_20184_();
                // The new velocity is ten times the current one plus 40 upward. For example, a mob
                // at rest gets (0, 40, 0). This repeats on every pulse while the mob stays in the
                // box.
                entity.m_20334_(
                        delta.f_82479_ * 10,
                        delta.f_82480_ * 10 + 40,
                        delta.f_82481_ * 10
                );
            }

            // Block stuff
            BlockHitResult result = level.m_45547_(
                new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, player)
            );

            // Nothing hit
            if(result.m_6662_() == HitResult.Type.MISS || result.m_6662_() == HitResult.Type.ENTITY){
                // A miss ends the pulse before any energy is drawn, even though entities in range
                // have already been launched.
                return;
            }

            // The cleared region is the hit block's unit box widened by 2 on every side.
            BlockPos hitPos = result.m_82425_();

            // Area around the hit block to clear
            AABB box = new AABB(hitPos).m_82377_(2, 2, 2);

            // Idk if this is better than iterating through all positions
            BlockPos.m_121921_(box)
                .filter(block ->
                    level.m_46749_(block) &&
                    !level.m_8055_(block).m_60734_().equals(ModBlocks.NULL_EXIT_BLOCK.get()) &&
                    !level.m_8055_(block).m_60734_().equals(ModBlocks.NULL_FLOOR_BLOCK.get()) &&
                    !level.m_8055_(block).m_60795_())
                .forEach(block -> {
                    // Only loaded, non-air blocks other than the null exit and null floor blocks
                    // are set to air. Flag 2 sends the change to clients without neighbour
                    // updates.
                    level.m_7731_(block, Blocks.f_50016_.m_49966_(), 2);
                });

            // Using 200_000 per 4 ticks = 50_000 per 1 tick total
            energyStorage.extractEnergy(200_000, false);
        }
    }

    /**
     * This runs when the hold ends. If is_mining is present, the item closes; otherwise it snaps.
     * On the server, both paths then go on to the snap effect below if energy allows.
     */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        if(livingEntity instanceof Player player) {
            // Make sure to stop the mining sound
            if(player instanceof ServerPlayer serverPlayer) {
                // These two stop packets silence the charging and mining sounds on this player's
                // client.
                serverPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.NULLIFIER_CHARGING_SOUND.get().m_11660_(), SoundSource.PLAYERS));
                serverPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.NULLIFIER_MINING_SOUND.get().m_11660_(), SoundSource.PLAYERS));
            }

            // If the item was being mined with, close it
            if(stack.m_41784_().m_128441_("appliedscience:is_mining")) {
                // The slide sound and the flag removal run on both sides before the client
                // returns, so the beam flag is cleared on each copy.
                level.m_5594_(null, player.m_20183_(), ModSounds.SLIDE_SOUND.get(), SoundSource.PLAYERS, 1, 1);
                // Stop rendering the beam
                stack.m_41784_().m_128473_("appliedscience:should_render_null_beam");
                stack.m_41784_().m_128473_("appliedscience:is_mining");

                if(level.f_46443_) return;

                this.triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel)level), "controller", "close");
            }else{
                if(level.f_46443_) return;

                level.m_5594_(null, player.m_20183_(), ModSounds.NULLIFIER_LATCH.get(), SoundSource.PLAYERS, 1, 1);

                this.triggerAnim(player, GeoItem.getOrAssignId(stack, (ServerLevel)level), "controller", "snap");
            }

            // Snap fingers
            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            // With no storage or under 1,000,000 energy, only the animation and sound above
            // happen.
            if(energyStorage == null) return;

            if(energyStorage.getEnergyStored() < 1_000_000) return;

            Vec3 start = player.m_146892_();
            Vec3 look = player.m_20154_();

            double entityRange = 4;
            Vec3 entityEnd = start.m_82549_(look.m_82490_(entityRange));

            // The box covers the 4-block look segment grown by 0.5. Candidates must also have
            // their own bounding box crossed by that segment.
            AABB entityRaycast = new AABB(start, entityEnd).m_82400_(0.5);

            LivingEntity closest = null;
            double closestDist = Double.MAX_VALUE;

            // Can I just hoist this out and have finding a nearby entity
            // be a helper method?
            for(LivingEntity entity : level.m_45976_(LivingEntity.class, entityRaycast)){
                if(entity == player) continue;
                if(entity.m_5833_() || !entity.m_6087_()) continue;

                Optional<Vec3> clip = entity.m_20191_().m_82371_(start, entityEnd);
                if(clip.isEmpty()) continue;

                // Distance is measured from the eye to the point where the segment enters the
                // entity's box, and the smallest distance wins.
                double dist = clip.get().m_82554_(start);
                if(dist < closestDist){
                    closestDist = dist;
                    closest = entity;
                }
            }

            // Found no one :(
            if(closest == null) return;

            Vec3 pos = player.m_20182_();

            if(level instanceof ServerLevel serverLevel){
                serverLevel.m_8767_(
                    ModParticleTypes.NULL_PARTICLE.get(),
                    closest.m_20185_(),
                    closest.m_20186_(),
                    closest.m_20189_(),
                    20,
                    0.1f,
                    0.1f,
                    0.1f,
                    0.3f);

                // This value is read before the entity is moved. The orbs spawned below total 20
                // times it, so for example 5 gives 100.
                int reward = closest.m_213860_();

                // The null dimension may not exist, so check it first
                MinecraftServer server = serverLevel.m_7654_();
                ServerLevel nullDimension = server.m_129880_(AppliedScience.NULL_DIMENSION);
                // The target lands at the user's x and z, at height 2.
                if(nullDimension != null) {
                    // Teleport entity to the dimension
                    closest.m_264318_(
                        nullDimension,
                        pos.f_82479_,
                        2,
                        pos.f_82481_,
                        Set.of(), // returning empty means all will be absolute
                        closest.m_146908_(),
                        closest.m_146909_()
                    );
                }

                // The orbs spawn at the user's position whether or not the null dimension was
                // found.
                ExperienceOrb.m_147082_(serverLevel, player.m_20182_(), reward * 20);
                level.m_5594_(null, player.m_20183_(), ModSounds.NULLED_SOUND.get(), SoundSource.PLAYERS, 1, 1);

                // Teleport to the null zone:tm:
                if(nullDimension != null) {
                    // The exit setup runs in the null dimension whenever a target is sent there.
                    NullDimensionUtil.ensureExitExists(nullDimension);

                    if(closest instanceof ServerPlayer serverPlayer) {
                        serverPlayer.m_264318_(
                                nullDimension,
                                pos.f_82479_,
                                2,
                                pos.f_82481_,
                                Set.of(),
                                closest.m_146908_(),
                                closest.m_146909_()
                        );
                    }else if(closest.m_6084_()){
                        closest.m_264318_(
                                nullDimension,
                                pos.f_82479_,
                                2,
                                pos.f_82481_,
                                Set.of(),
                                closest.m_146908_(),
                                closest.m_146909_()
                        );
                    }

                    level.m_5594_(null, closest.m_20183_(), ModSounds.TELEPORT_NOISE.get(), SoundSource.PLAYERS, 1, 1);
                }

                // The cost is 1,000,000 times the target's value from m_21223_, truncated to an
                // int. A value of 20 draws 20,000,000, and 4.5 draws 4,000,000.
                energyStorage.extractEnergy(1_000_000 * (int)closest.m_21223_(), false);

                // No spamming this :zany:
                player.m_36335_().m_41524_(stack.m_41720_(), 15);
            }
        }
    }

    /**
     * The client returns pass without starting the hold. The server starts the hold first. Then,
     * if there is no storage or under 1,000,000 energy, it clears both flags, plays a fail sound
     * and returns pass. Otherwise it returns consume.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);

        if(level.f_46443_) return InteractionResultHolder.m_19100_(stack);

        // Yes this can be held. Needs 1mRF, 1/10th of the max receive
        player.m_6672_(usedHand);

        // Funny nulling ahh error nag
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if(energyStorage == null || energyStorage.getEnergyStored() < 1_000_000){
            // Clear the mining state and play the fail noise
            stack.m_41784_().m_128473_("appliedscience:is_mining");
            // Removing the beam flag here as well keeps an earlier beam from being drawn after a
            // failed start.
            stack.m_41784_().m_128473_("appliedscience:should_render_null_beam");
            level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1, 1);
            return InteractionResultHolder.m_19100_(stack);
        }

        return InteractionResultHolder.m_19096_(stack);
    }
}
