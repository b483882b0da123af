/*
 * Sends a block choice from client to server and records it on the item in the sender's main hand.
 * The block travels as its registry key. The handler stores the key's string form under
 * "appliedscience:selected_block" in the compound from m_41784_ and shows "Selected: " followed by
 * the block's name component.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class SelectBlockPacket {

    private final Block block;

    public SelectBlockPacket(Block block) {
        this.block = block;
    }

    public static void encode(SelectBlockPacket msg, FriendlyByteBuf buffer) {
        // Only the registry key is written, so the server resolves the block from its own registry
        // in decode.
        buffer.m_130085_(ForgeRegistries.BLOCKS.getKey(msg.block));
    }

    public static SelectBlockPacket decode(FriendlyByteBuf buffer) {
        Block block = ForgeRegistries.BLOCKS.getValue(buffer.m_130281_());
        return new SelectBlockPacket(block);
    }

    public static void handle(SelectBlockPacket msg, Supplier<NetworkEvent.Context> supplier) {
        supplier.get().enqueueWork(() -> {
            Player player = supplier.get().getSender();
            ItemStack heldItem = player.m_21205_();
            // Any earlier value under this key is replaced, so the held item keeps one selected
            // block at a time.
            heldItem.m_41784_().m_128359_("appliedscience:selected_block", ForgeRegistries.BLOCKS.getKey(msg.block).toString());
            player.m_5661_(Component.m_237113_("Selected: ").m_7220_(msg.block.m_49954_()), true);
        });
        supplier.get().setPacketHandled(true);
    }

}
