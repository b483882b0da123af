/*
 * Draws the respawn point GUI from its own texture through BaseBlockScreen and adds one unlabeled
 * button that sends a SetOrRemoveSpawnPacket built from pos.
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.SetOrRemoveSpawnPacket;

public class RespawnPointBlockEntityScreen extends BaseBlockScreen<RespawnPointBlockEntityMenu> {

    public RespawnPointBlockEntityScreen(RespawnPointBlockEntityMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, new ResourceLocation("appliedscience", "textures/gui/respawn_point_block_gui.png"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The 34 by 27 hit area sits at offset 63, 29 from this.f_97735_ and this.f_97736_; the
        // handler only sends the packet.
        this.m_142416_(Button.m_253074_(Component.m_237119_(), b -> ModNetwork.CHANNEL.sendToServer(new SetOrRemoveSpawnPacket(pos)))
                .m_252987_(this.f_97735_ + 63, this.f_97736_ + 29, 34, 27)
                .m_253136_());
    }
}
