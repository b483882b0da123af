/*
 * Energy item that casts a ray up to 10 blocks from the player's eye and sends the hit block's
 * name to that player in a BlockInfoPacket. If enough energy is stored, it calls m_46953_ on the
 * hit position and usually hands back one item of the block. The cost is 4000 times the truncated
 * m_60800_ value; values at or below -1 count as 500 and drain 2000000. The last name is held in
 * the field name on the item object rather than on the stack, and the SHIFT tooltip reads it from
 * there.
 */
package net.dranodex.appliedscience.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.BlockInfoPacket;

import org.jetbrains.annotations.Nullable;

public class BlockSwapper extends AcceptsEnergyItem {
    private static final int capacity = 2000000;
    private static final int maxReceive = 6000;
    /**
     * Base cost, multiplied by the block's truncated m_60800_ value.
     */
    private static final int energy_extracted = 4000;
    private static final int maxExtract = 2000000;

    public BlockSwapper(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }
    /**
     * Written by m_7203_ on the side where f_46443_ is false and read by the tooltip; while still
     * null, the tooltip shows NULL.
     */
    String name = null;
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // On this side only the stack is returned, through m_19100_; the energy check, ray and
        // packet all run on the other side.
        if (pLevel.f_46443_) {
            return InteractionResultHolder.m_19100_(pPlayer.m_21120_(pUsedHand));
        }


        boolean canExtract = false;

        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // This check needs strictly more than 4000, so exactly 4000 stored fails here even though
        // the later check would accept 4000 for a multiplier of 1.
        if (energyStorage.getEnergyStored() >  energy_extracted) canExtract = true;
        if (!canExtract) return InteractionResultHolder.m_19100_(stack);

        Vec3 start = pPlayer.m_146892_();
        Vec3 eyes = pPlayer.m_20154_();

        double range = 10.0D;

        // For example, eye (0,64,0) with look vector (1,0,0) gives an end of (10,64,0).
        Vec3 end = start.m_82549_(eyes.m_82490_(range));

        BlockHitResult result = pLevel.m_45547_(new ClipContext(start, end,
                ClipContext.Block.OUTLINE, ClipContext.Fluid.SOURCE_ONLY, pPlayer));


        // A miss reports "Null" to the player; the ServerPlayer cast depends on this code only
        // running where f_46443_ is false.
        if (result.m_6662_() == HitResult.Type.MISS) {
            name = "Null";
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) pPlayer), new BlockInfoPacket(name));
            return InteractionResultHolder.m_19100_(stack);
        }
        BlockPos pos = result.m_82425_();
        BlockState state = pLevel.m_8055_(pos);
        if (result.m_6662_() == HitResult.Type.MISS) {
            name = "NULL";
            return InteractionResultHolder.m_19100_(stack);
        }
        name = state.m_60734_().m_5456_().toString();
        // The int cast truncates, so a speed of 1.5 gives 1, 0.5 gives 0, and 50 gives 50.
        float destroySpeed = state.m_60800_(pLevel, pos);
        // Unbreakable blocks use the highest multiplier
        int energyMultiplier = destroySpeed <= -1 ? 500 : (int) destroySpeed;

        // The name is sent before the energy check, so the player sees it even when the swap is
        // refused.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) pPlayer), new BlockInfoPacket(name));

        // Required energy is 4000 times the multiplier: a speed of 1.5 needs 4000, 50 needs
        // 200000, and 500 needs 2000000, the whole capacity. A multiplier of 0 passes with any
        // charge.
        if (energyStorage.getEnergyStored() < energy_extracted * energyMultiplier) return InteractionResultHolder.m_19096_(stack);

            if (destroySpeed <= -1) {
                // Blocks at or below -1 drain the full 2000000, which is also maxExtract, and
                // return no item.
                energyStorage.extractEnergy(2000000, false);
                pLevel.m_46953_(pos, false, pPlayer);
                return InteractionResultHolder.m_19096_(stack);
            }
            // Math.max keeps the charge at 4000 or more when the multiplier truncates to 0, for
            // example a speed of 0.5.
            energyStorage.extractEnergy(Math.max(energy_extracted, energy_extracted * energyMultiplier), false);
            pLevel.m_46953_(pos, false, pPlayer);
            // A block whose speed truncates to 500 or more is still passed to m_46953_ but gives
            // no item.
            if (energyMultiplier < 500) {
                pPlayer.m_36356_(new ItemStack(Item.m_41439_(state.m_60734_())));
                return InteractionResultHolder.m_19096_(stack);
            }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // With SHIFT held, the description and the last name are shown, upper-cased, or NULL if no
        // name has been set yet.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237113_("Allows player to pick up any block at the selected position").m_130940_(ChatFormatting.RED));
            if (name == null) {
                pTooltipComponents.add(Component.m_237113_("Most recent Block: ").m_130940_(ChatFormatting.WHITE)
                        .m_7220_(Component.m_237113_("NULL").m_130940_(ChatFormatting.BLUE)));
            } else {
                pTooltipComponents.add(Component.m_237113_("Most recent Block: ").m_130940_(ChatFormatting.WHITE)
                        .m_7220_(Component.m_237113_(name.toUpperCase())).m_130940_(ChatFormatting.AQUA));
            }
        } else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }



}
