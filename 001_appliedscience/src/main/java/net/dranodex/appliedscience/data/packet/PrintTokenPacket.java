/*
 * Client-to-server request with no payload that moves stored tokens from a token generator into
 * its item slot 1. The generator is reached through the sender's open menu, held in f_36096_. The
 * handler rejects the request unless that menu is a TokenGeneratorMenu with a non-null block
 * entity. Each request moves at most 64 tokens.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.TokenGeneratorBlockEntity;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.screen.TokenGeneratorMenu;

public class PrintTokenPacket {
    public PrintTokenPacket() {}

    public PrintTokenPacket(FriendlyByteBuf ignoredBuf) {}

    public void encode(FriendlyByteBuf ignoredBuf) {}

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            AbstractContainerMenu menu = player.f_36096_;
            if (!(menu instanceof TokenGeneratorMenu menuClass)) return;
            TokenGeneratorBlockEntity generatorBlockEntity = menuClass.getBlockEntity();
            if (generatorBlockEntity == null) return;

            // At most 64 tokens are offered per request, however large tokenCount is. With a
            // tokenCount of 0, the offered stack holds nothing and the handler returns at the
            // insertedAmount check.
            ItemStack tokenStack = new ItemStack(ModItems.TOKEN_ITEM.get(), Math.min(generatorBlockEntity.tokenCount, 64));
            // Simulated insert into slot 1, so nothing changes yet. The returned stack is the part
            // that would not fit.
            ItemStack simulatedResult = generatorBlockEntity.itemStackHandler.insertItem(1, tokenStack, true);

            // Example: tokenCount 100 gives an offer of 64. If slot 1 has room for 14, the
            // simulation returns 50, so insertedAmount is 14 and tokenCount drops to 86.
            int insertedAmount = tokenStack.m_41613_() - simulatedResult.m_41613_();
            if (insertedAmount <= 0) return;

            // The real insert uses exactly the amount the simulation accepted, so tokenCount is
            // reduced by what actually went in.
            generatorBlockEntity.itemStackHandler.insertItem(1, new ItemStack(ModItems.TOKEN_ITEM.get(), insertedAmount), false);
            generatorBlockEntity.tokenCount -= insertedAmount;
            generatorBlockEntity.m_6596_();
        });
        ctx.get().setPacketHandled(true);
    }
}
