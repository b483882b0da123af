/*
 * Plays a delayed one-shot sound. While the player's persistent data holds a game-time value under
 * the bomb-select key, the server checks it at the end of each player tick. On the first tick the
 * game time passes that value, it plays the sound at the player's position.
 */
package net.dranodex.appliedscience.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dranodex.appliedscience.sound.ModSounds;

@Mod.EventBusSubscriber(modid = "appliedscience")
public class SoundTimeEvents {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;

        if (event.phase != TickEvent.Phase.END) return;
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();

        if (data.m_128441_("appliedscience:should_play_bomb_select_sound")) {
            // Removing the key right after playing keeps the sound from repeating; a stored 500
            // plays at game time 501.
            if (player.m_9236_().m_46467_() > data.m_128454_("appliedscience:should_play_bomb_select_sound")) {
                player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.BOMB_SELECT_SOUND.get(), SoundSource.PLAYERS, 1, 1);
                data.m_128473_("appliedscience:should_play_bomb_select_sound");
            }
        }

    }

}
