/*
 * Toggles the holder between where they stand and the null dimension, using the item stack's tag
 * as the memory of where they came from. On a server-side use with no stored "previous_dimension"
 * key, it records the current dimension id and x/y/z, runs the exit setup in the null dimension,
 * plays particles and a sound, and moves the player there at height 5 with the same x and z. On
 * the next use it reads those keys back and sends the player to the stored spot, or to the
 * overworld if the stored dimension was the null dimension itself. It then removes the keys, so
 * the use after that starts the cycle again. The tooltip handler adds either a description or a
 * hint, depending on whether shift is held.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.dranodex.appliedscience.AppliedScience;
import net.dranodex.appliedscience.data.NullDimensionUtil;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

public class NullEntranceToken extends Item {
    public NullEntranceToken(Properties properties) {
        super(properties);
    }
    /**
     * The client always gets a pass result, and all tag changes and teleports happen on the
     * server, where only a ServerPlayer is moved. Success is returned only after a teleport call
     * has been reached. Every early exit, such as a missing level or a non-server player, returns
     * pass and leaves the tag untouched.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.m_21120_(usedHand);

        // CLIENT SIDE
        if (level.f_46443_) {
            // The client returns before touching the tag, so only the server's copy decides which
            // direction the next use goes.
            return InteractionResultHolder.m_19100_(stack);
        }

        // SERVER SIDE
        if (level instanceof ServerLevel serverLevel) {
            // Only server players are teleported
            if (player instanceof ServerPlayer serverPlayer) {
                MinecraftServer server = serverLevel.m_7654_();

                // This is read before any teleport, so it is the dimension the player is leaving.
                ResourceKey<Level> previousDimension = player.m_9236_().m_46472_();
                // The dimension key alone acts as the direction flag: absent means outbound,
                // present means a return is pending. The x/y/z keys are not checked here.
                if(!stack.m_41784_().m_128441_("appliedscience:previous_dimension")){
                    ServerLevel targetLevel = server.m_129880_(AppliedScience.NULL_DIMENSION);
                    
                    // If we can't find dimension, do nothing
                    if(targetLevel == null){
                        return InteractionResultHolder.m_19100_(stack);
                    }
                    // The exit setup runs on the null dimension before the player arrives there.
                    NullDimensionUtil.ensureExitExists(targetLevel);

                    Vec3 pos = player.m_20182_();
                    
                    // The id is stored as a string such as "minecraft:overworld" and the
                    // coordinates as doubles. All four keys are read back and then removed in the
                    // return branch.
                    stack.m_41784_().m_128359_("appliedscience:previous_dimension", previousDimension.m_135782_().toString());
                    stack.m_41784_().m_128347_("appliedscience:previous_dimension_y", pos.f_82480_);
                    stack.m_41784_().m_128347_("appliedscience:previous_dimension_x", pos.f_82479_);
                    stack.m_41784_().m_128347_("appliedscience:previous_dimension_z", pos.f_82481_);
                    // These particles are spawned in the departure level at the player's old
                    // position, because the teleport happens afterwards.
                    serverLevel.m_8767_(
                        ModParticleTypes.NULL_PARTICLE.get(),
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        20,
                        0.1f,
                        0.1f,
                        0.1f,
                        0.3f);

                    // The sound plays at the old position. The teleport that follows keeps x and z
                    // but fixes the height at 5, and its empty set means every coordinate is
                    // absolute.
                    level.m_5594_(null, player.m_20183_(), ModSounds.TELEPORT_NOISE.get(), SoundSource.PLAYERS, 1, 1);
                    // Teleport player
                    serverPlayer.m_264318_(
                        targetLevel, 
                        pos.f_82479_, 
                        5d, 
                        pos.f_82481_,
                        Set.of(),
                        serverPlayer.m_146908_(),
                        serverPlayer.m_146909_()
                    );
                }else{
                        // This rebuilds a dimension key from the id string that the outbound
                        // branch stored.
                        ResourceKey<Level> markDim = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(stack.m_41784_().m_128461_("appliedscience:previous_dimension")));
                        ServerLevel targetLevel = server.m_129880_(markDim);

                        // If the stored dimension cannot be found, the method returns with the
                        // keys still in place, so a later use can retry the return.
                        if(targetLevel == null){
                            return InteractionResultHolder.m_19100_(stack);
                        }

                        // A stored null-dimension id is redirected to the overworld. That id
                        // arises when the token is first used while already inside the null
                        // dimension, and the redirect keeps the return from landing back there.
                        ResourceKey<Level> stupidFuckingOverworld = markDim.equals(AppliedScience.NULL_DIMENSION) ?
                            Level.f_46428_
                            : markDim;

                        ServerLevel stupidStartLevel = server.m_129880_(stupidFuckingOverworld);
                        Vec3 pos = player.m_20182_();
                        // Y has no fallback, so a missing key reads as 0. X and Z fall back to the
                        // player's current position.
                        double returnY = stack.m_41784_().m_128459_("appliedscience:previous_dimension_y");
                        double returnX = stack.m_41784_().m_128441_("appliedscience:previous_dimension_x") ?
                            stack.m_41784_().m_128459_("appliedscience:previous_dimension_x") : pos.f_82479_;
                        double returnZ = stack.m_41784_().m_128441_("appliedscience:previous_dimension_z") ?
                            stack.m_41784_().m_128459_("appliedscience:previous_dimension_z") : pos.f_82481_;
                        // These departure effects appear in the player's current level before the
                        // return teleport.
                        serverLevel.m_8767_(
                            ModParticleTypes.NULL_PARTICLE.get(),
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            20,
                            0.1f,
                            0.1f,
                            0.1f,
                            0.3f);

                        level.m_5594_(null, player.m_20183_(), ModSounds.TELEPORT_NOISE.get(), SoundSource.PLAYERS, 1, 1);
                        // If the return level cannot be found, the method exits with pass and the
                        // stored keys are kept.
                        if(stupidStartLevel == null){
                            return InteractionResultHolder.m_19100_(stack);
                        }
                        serverPlayer.m_264318_(
                            stupidStartLevel,
                            returnX,
                            returnY,
                            returnZ,
                            Set.of(),
                            serverPlayer.m_146908_(),
                            serverPlayer.m_146909_()
                        );
                        // Clearing all four keys resets the token, so the next use takes the
                        // outbound branch again.
                        stack.m_41784_().m_128473_("appliedscience:previous_dimension");
                        stack.m_41784_().m_128473_("appliedscience:previous_dimension_y");
                        stack.m_41784_().m_128473_("appliedscience:previous_dimension_x");
                        stack.m_41784_().m_128473_("appliedscience:previous_dimension_z");
                }

                return InteractionResultHolder.m_19096_(stack);
            }else{
                return InteractionResultHolder.m_19100_(stack);
            }
        }
        
        return InteractionResultHolder.m_19100_(stack);
    }

    /**
     * This adds exactly one line after the parent's tooltip: red text while shift is held,
     * otherwise a dark gray hint.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents,
                                TooltipFlag isAdvanced) {
        super.m_7373_(stack, level, tooltipComponents, isAdvanced);

        if(Screen.m_96638_()){
            tooltipComponents.add(Component.m_237113_("Warp yourself to the null zone and back. Does not need power").m_130940_(ChatFormatting.RED));
        }else{
            tooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
