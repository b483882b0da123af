/*
 * A client request to drain one fluid tank of a machine block. The buffer constructor reads the
 * button id and then the position, matching encode. On the server thread, handle gives up unless
 * there is a sender within reach of the block centre who may interact at that position. It also
 * needs a BaseBlockEntity there with a tank at that index.
 */
package net.dranodex.appliedscience.data.packet;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.network.NetworkEvent;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;

public class ChemicalReactorDrainPacket {
    private final int buttonId;
    private final BlockPos pos;

    public ChemicalReactorDrainPacket(int buttonId, BlockPos pos) {
        this.buttonId = buttonId;
        this.pos = pos;
    }

    public ChemicalReactorDrainPacket(FriendlyByteBuf buf) {
        this.buttonId = buf.readInt();
        this.pos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(buttonId);
        buf.m_130064_(pos);
    }

    public record DrainPacket(int tankIndex) {}

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            Level level = player.m_9236_();
            // Measured to the block centre: for pos (10,64,-3) that is (10.5,64.5,-2.5). Any
            // result above 64.0 ends the request.
            if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;
            if (!level.m_7966_(player, pos)) return;
            BlockEntity blockEntity = level.m_7702_(pos);

            if(blockEntity instanceof BaseBlockEntity be) {
                FluidTank[] tanks = be.getFluidTanks();
                // With three tanks, only ids 0, 1 and 2 pass; anything else is dropped before any
                // state changes.
                if (buttonId < 0 || buttonId >= tanks.length) return;
                // The flag is true only around this single drain of up to 1000 and is lowered
                // right after. The block entity is then marked dirty.
                be.allowsDrain = true;

                tanks[buttonId].drain(1000, IFluidHandler.FluidAction.EXECUTE);
                be.allowsDrain = false;

                be.markDirty();

            }

        });
        ctx.get().setPacketHandled(true);
    }}
