package net.dranodex.appliedscience.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.network.PacketDistributor;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.CheckWeatherPacket;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.Nullable;

/**
 * Changes the weather on the server for 15,000 energy, but only when a 256-long ray from the
 * player's eye along the look direction hits no block or fluid. When pPlayer.m_6144_() is true,
 * both weather flags are set. Otherwise rain is toggled and thunder is cleared. The chosen flags
 * are sent to the using player in a CheckWeatherPacket, and a particle column and a sound mark the
 * change.
 */
public class WeatherChangerItem extends AcceptsEnergyItem {

    private static final int capacity = 25_000;
    private static final int maxReceive = 25_000;
    private static final int maxExtract = 25_000;
    /**
     * Cost per use. A full 25,000 charge covers one use, with 10,000 left over.
     */
    private static final int extracted = 15_000;

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        // The client side only passes. All checks and weather changes happen on the server, which
        // the ServerLevel cast below depends on.
        if (pLevel.f_46443_) return InteractionResultHolder.m_19100_(stack);

        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        // A missing energy capability is treated like too little charge: fail sound and pass.
        if (energyStorage == null || energyStorage.getEnergyStored() < extracted) {
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1, 1);
            return InteractionResultHolder.m_19100_(stack);
        }

        Vec3 start = pPlayer.m_146892_();
        Vec3 look = pPlayer.m_20154_();
        double range = 256.0D;
        Vec3 end = start.m_82549_(look.m_82490_(range));

        // ClipContext.Fluid.ANY makes fluids block the ray too, so water or lava overhead also
        // stops the change.
        BlockHitResult result = pLevel.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, pPlayer));
        // Any hit plays the fail sound and changes nothing, but this path returns m_19096_ rather
        // than the pass result used above.
        if (result.m_6662_() != HitResult.Type.MISS) {
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.INTERACTION_FAIL_SOUND.get(), SoundSource.PLAYERS, 1, 1);
            return InteractionResultHolder.m_19096_(stack);
        }

        ServerLevel serverLevel = (ServerLevel) pLevel;
        ServerLevelData data = (ServerLevelData) serverLevel.m_6106_();
        boolean isRaining = data.m_6533_();
        boolean isThundering = data.m_6534_();

        // Toggle behavior
        boolean shouldRain = !isRaining && !isThundering;
        // Toggle: if neither rain nor thunder is set, shouldRain is true; if either is set, both
        // flags end up false. This branch never requests thunder.
        boolean shouldThunder = false;

        if (pPlayer.m_6144_()){
            // Energy is taken and the packet sent only for a ServerPlayer. The sound and the
            // m_19096_ result happen either way.
            if (pPlayer instanceof ServerPlayer serverPlayer) {
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new CheckWeatherPacket(true, true)
                );
                // Both flags are true here, so thunder is requested whatever the current weather.
                serverLevel.m_8606_(0, 12000, true, true);
                energyStorage.extractEnergy(extracted, false);
            }
            pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1, 1);
            return InteractionResultHolder.m_19096_(stack);
        }
        // The duration argument 12000 is the same as in the branch above, paired with the toggled
        // flags.
        serverLevel.m_8606_(0, 12000, shouldRain, shouldThunder);
        energyStorage.extractEnergy(extracted, false);

        // The packet carries shouldThunder first, then shouldRain. In the branch above both are
        // true.
        if (pPlayer instanceof ServerPlayer serverPlayer)
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new CheckWeatherPacket(shouldThunder, shouldRain)
            );

        BlockPos pos = pPlayer.m_20183_();
        // Steps 0 to 32 by 0.1, about 320 iterations with 2 particles each, forming a column above
        // the player's block corner. Float accumulation can shift the last step by one.
        for (float i = 0; i < 32; i += 0.1f) {
            serverLevel.m_8767_(
                    ModParticleTypes.TIME_PARTICLE.get(),
                    pos.m_123341_(),
                    pos.m_123342_() + i,
                    pos.m_123343_(),
                    2,
                    0.1f, 0.1f, 0.1f, 0
            );
        }
        pLevel.m_5594_(null, pPlayer.m_20183_(), ModSounds.MICRO_AIR_JET_FAIL_NOISE.get(), SoundSource.PLAYERS, 1, 1);
        return InteractionResultHolder.m_19096_(stack);
    }

    public WeatherChangerItem(Properties properties) {
        super(properties, capacity, maxReceive, maxExtract);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

        if (Screen.m_96638_()) 
            pTooltipComponents.add(Component.m_237113_("Right click to swap the weather, rainy -> clear, clear -> rainy. Shift to set to thunder ").m_130940_(ChatFormatting.RED));
        else 
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
    }
}
