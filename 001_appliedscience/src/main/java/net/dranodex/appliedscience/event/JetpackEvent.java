/*
 * On each END-phase player tick where m_9236_().f_46443_ is false, reads the player's persistent
 * data and returns unless "appliedscience:should_jetpack_up" is present. It returns in either case
 * and changes no state.
 */
package net.dranodex.appliedscience.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "appliedscience")
public class JetpackEvent {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (event.phase != TickEvent.Phase.END) return;
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();
        if (!data.m_128441_("appliedscience:should_jetpack_up")) return;
    }


}
