/*
 * Carries appliedscience player data across death and login. On death, a respawn position stored
 * in persistent data becomes the server player's respawn point in the current level. When the
 * player is cloned after a death, the modifier list is copied to the new player, and on login
 * every active modifier is applied again.
 */
package net.dranodex.appliedscience.event;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dranodex.appliedscience.item.api.Modifiers;

@Mod.EventBusSubscriber(modid = "appliedscience")
public class RespawnPointSetEvent {
    @SubscribeEvent
    public static void livingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // Only the x key decides whether a point is stored; the y and z reads return 0 if their
        // keys are absent.
        if (player.getPersistentData().m_128441_("appliedscience:respawn_point_x_") && player instanceof ServerPlayer serverPlayer) {
            CompoundTag data = player.getPersistentData();
            serverPlayer.m_9158_(serverPlayer.m_9236_().m_46472_(), new BlockPos(data.m_128451_("appliedscience:respawn_point_x_"),
                    data.m_128451_("appliedscience:respawn_point_y_"), data.m_128451_("appliedscience:respawn_point_z_")), 0.0F, true, false);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only clones caused by death copy data; every other clone returns here.
        if (!event.isWasDeath()) return;

        // The reviveCaps call before the read and the invalidateCaps call after it bracket access
        // to the dead player's data.
        event.getOriginal().reviveCaps();
        CompoundTag old = event.getOriginal().getPersistentData();
        if (old.m_128441_("appliedscience:modifiers")) {
            // The list is read as tag type 8, which is string tags in NBT numbering, and stored
            // under the same key on the new player.
            event.getEntity().getPersistentData().m_128365_("appliedscience:modifiers", old.m_128437_("appliedscience:modifiers", 8).m_6426_());
        }

        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        // Each modifier reported active is applied again on login, in the order getActiveModifier
        // returns them.
        List<Modifiers.ModifierTypes> active = Modifiers.getActiveModifier(player);
        for (Modifiers.ModifierTypes types : active) {
            Modifiers.applyModifier(types, player);
        }

        if (player.getPersistentData().m_128441_("appliedscience:death_negation_used")) {
            player.getPersistentData().m_128356_("appliedscience:death_negation_used", player.getPersistentData().m_128454_("appliedscience:death_negation_used"));
        }
    }
}
