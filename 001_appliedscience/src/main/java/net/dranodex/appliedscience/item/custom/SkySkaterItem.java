/*
 * A hold-to-use boost: use calls m_6672_ with the hand and succeeds, and m_8105_ caps the hold at
 * 240. Each server-side m_5929_ call requires the stack to have an energy capability with at least
 * 500000 stored, or it plays a fail sound and stops. A successful call adds half the look vector
 * plus 0.12 upward to the player's velocity and sends the motion to the client. If any block in
 * the 3x3x3 area around the player's block position has m_60795_ false, the velocity is instead
 * set to -3 times the boosted value.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.sound.ModSounds;

@Deprecated
public class SkySkaterItem extends AcceptsEnergyItem {
    /**
     * 500000 is a tenth of the 5000000 capacity; the tick compares the stored energy against it as
     * a threshold.
     */
    private static final int capacity = 5000000;
    private static final int maxReceive = 50000;
    private static final int maxExtract = 5000000;
    private static final int extracted = 500000;

    public SkySkaterItem(Item.Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        player.m_6672_(usedHand);

        return InteractionResultHolder.m_19096_(player.m_21120_(usedHand));
    }

    @Override
    public int m_8105_(ItemStack pStack) {
        return 240;
    }

    @Override
    public void m_5929_(Level level, LivingEntity livingEntity, ItemStack stack, int remainingUseDuration) {
        if(level.f_46443_) {
            return;
        }

        if (livingEntity instanceof Player player) {
            IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
            if (energyStorage == null || energyStorage.getEnergyStored() < extracted) {
                level.m_5594_(null, player.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1, 1);
                return;
            }

            Vec3 look = player.m_20154_();
            Vec3 playersMovement = player.m_20184_();

            double strength = 0.5;

            // Per call, for example, look (0,0,1) from rest gives (0, 0.12, 0.5).
            Vec3 newMovement = playersMovement.m_82520_(look.f_82479_ * strength, (look.f_82480_ * strength) + 0.12, look.f_82481_ * strength);

            player.m_20256_(newMovement);
            // The flag and the explicit motion packet both push the new velocity to the client
            // right away.
            player.f_19864_ = true;
            ((ServerPlayer)player).f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));

            // The box spans one block in each direction, 27 positions. Every match sets the same
            // value computed from newMovement, so one match or many give the same result:
            // (0,0.12,0.5) becomes (0,-0.36,-1.5).
            AABB box = new AABB(player.m_20183_(), player.m_20183_()).m_82377_(1,1,1);
            BlockPos.m_121921_(box).forEach(b -> {
                if(!level.m_8055_(b).m_60795_()) {
                    player.m_20334_(newMovement.f_82479_ * -3,newMovement.f_82480_ * -3, newMovement.f_82481_ * -3);
                    player.f_19864_ = true;
                }
            });
        }
    }
}
