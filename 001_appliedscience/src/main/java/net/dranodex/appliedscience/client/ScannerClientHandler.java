/*
 * Per-tick client targeting for the scanner items, with results stored in ClientData's static
 * fields for overlays to read. Each tick method acts only when livingEntity is mc.f_91074_ and the
 * stack's ENERGY capability reports at least the given amount; otherwise it clears its result. The
 * energy is only compared here, never extracted. Mob and speed scans pick the entity nearest the
 * ray start among those whose box a 5-block ray crosses, while the block scan clips the same ray
 * against block outlines and fluids. allScannerTick uses a 7-block ray and tries entities before
 * blocks. Each release method clears its matching fields.
 */
package net.dranodex.appliedscience.client;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.overlay.BlockScannerResult;
import net.dranodex.appliedscience.overlay.MobScannerResult;
import net.dranodex.appliedscience.overlay.SpeedScannerResult;

@OnlyIn(Dist.CLIENT)
public class ScannerClientHandler {
    public static void mobScannerTick(LivingEntity livingEntity, ItemStack stack, int energy_extracted, Level level){
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (livingEntity != mc.f_91074_) return;
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null || energyStorage.getEnergyStored() < energy_extracted) {
            ClientData.currentScan = null;
            return;
        }
        Vec3 look = mc.f_91074_.m_20154_();
        Vec3 startPos = mc.f_91074_.m_146892_();
        // Scaling look by 5.0 and adding it to startPos gives the ray end. For example, a look of
        // (1,0,0) from (0,64,0) ends at (5,64,0).
        Vec3 endPos = startPos.m_82549_(look.m_82490_(5.0));

        // This coarse search box spans both ends of the ray with 1.0 of margin on every side. The
        // per-entity ray test below narrows the candidates.
        AABB box = new AABB(startPos, endPos).m_82400_(1.0);
        Entity closest = null;
        double closestDist = Double.MAX_VALUE;
        for (Entity entity : level.m_45933_(mc.f_91074_, box)) {
            if (entity.m_5833_()) {
                continue;
            }
            // Entities that pass the m_5833_ check still need m_6087_ to be true, except an
            // EnderDragon, which is admitted either way.
            if (!(entity.m_6087_() || entity instanceof EnderDragon)){
                continue;
            }
            // Each candidate box is widened by 0.3 before the ray test, which makes thin or small
            // targets easier to hit.
            AABB entityBox = entity.m_20191_().m_82400_(0.3);
            Optional<Vec3> hit = entityBox.m_82371_(startPos, endPos);
            if (hit.isPresent()) {
                // Candidates are ranked by the distance from the ray start to the entity's
                // position, not to the hit point. A large entity whose box the ray enters first
                // can therefore lose to one whose position is closer.
                double dist = startPos.m_82554_(entity.m_20182_());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = entity;
                }
            }
        }

        // A nearest hit that is not a LivingEntity clears the scan. It does not fall back to the
        // next nearest living entity.
        if (closest == null || !(closest instanceof LivingEntity)) {
            ClientData.currentScan = null;
            return;
        }
        ClientData.currentScan = new MobScannerResult(mc.f_91074_, closest);
    }
    /**
     * Releases by any entity other than mc.f_91074_ leave the current scan untouched.
     */
    public static void mobScannerRelease(LivingEntity livingEntity){
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if(livingEntity == mc.f_91074_){
            ClientData.currentScan = null;
        }
    }

    public static void blockScannerTick(LivingEntity livingEntity, ItemStack stack, int energy_extracted, Level level){
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (livingEntity != mc.f_91074_) return;
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null || energyStorage.getEnergyStored() < energy_extracted) {
            ClientData.currentBlockScan = null;
            return;
        }
        Vec3 look = mc.f_91074_.m_20154_();
        Vec3 startPos = mc.f_91074_.m_146892_();
        Vec3 endPos = startPos.m_82549_(look.m_82490_(5.0));

        // OUTLINE with Fluid.ANY stops the ray on block outline shapes and on any fluid, so water
        // or lava can become the scanned target.
        BlockHitResult result = level.m_45547_(new ClipContext(
                startPos,
                endPos,
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.ANY,
                mc.f_91074_));
        if (result.m_6662_() != HitResult.Type.BLOCK){
            ClientData.currentBlockScan = null;
            return;
        }

        BlockPos pos = result.m_82425_();
        BlockState state = level.m_8055_(pos);

        ClientData.currentBlockScan = new BlockScannerResult(mc.f_91074_, state, pos, level);
    }

    public static void blockScannerRelease(LivingEntity livingEntity){
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if(livingEntity == mc.f_91074_){
            ClientData.currentBlockScan = null;
        }
    }

    public static void speedScannerTick(LivingEntity livingEntity, ItemStack stack, int extracted, Level level) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (livingEntity != mc.f_91074_) return;

        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null || energyStorage.getEnergyStored() < extracted) {
            ClientData.currentSpeedScan = null;
            return;
        }

        Vec3 start = mc.f_91074_.m_146892_();
        Vec3 end = start.m_82549_(mc.f_91074_.m_20154_().m_82490_(5.0));
        AABB box = new AABB(start, end).m_82400_(1.0);

        Entity closest = null;
        double closestDist = Double.MAX_VALUE;

        for (Entity e : level.m_45933_(mc.f_91074_, box)) {
            // Unlike the mob scan, there is no EnderDragon exception and no 0.3 widening, and the
            // chosen entity need not be living.
            if (e.m_5833_() || !e.m_6087_()) continue;
            Optional<Vec3> hit = e.m_20191_().m_82371_(start, end);
            if (hit.isPresent()) {
                double dist = start.m_82554_(e.m_20182_());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = e;
                }
            }
        }

        if (closest != null) {
            ClientData.currentSpeedScan = new SpeedScannerResult(mc.f_91074_, closest);
        } else {
            ClientData.currentSpeedScan = null;
        }
    }

    public static void speedScannerRelease(LivingEntity livingEntity) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (livingEntity == mc.f_91074_) {
            ClientData.currentSpeedScan = null;
        }
    }
    public static void allScannerTick(LivingEntity livingEntity, ItemStack stack, int energy_extracted, Level level){
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (livingEntity != mc.f_91074_) return;
        IEnergyStorage energyStorage = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        if (energyStorage == null || energyStorage.getEnergyStored() < energy_extracted) {
            ClientData.currentScan = null;
            ClientData.currentBlockScan = null;
            ClientData.currentSpeedScan = null;
            return;
        }
        Vec3 look = mc.f_91074_.m_20154_();
        Vec3 startPos = mc.f_91074_.m_146892_();
        // The reach is 7.0 here rather than 5.0, and it applies to both the entity search and the
        // block clip below.
        Vec3 endPos = startPos.m_82549_(look.m_82490_(7.0));

        AABB box = new AABB(startPos, endPos).m_82400_(1.0);
        Entity closest = null;
        double closestDist = Double.MAX_VALUE;
        for (Entity entity : level.m_45933_(mc.f_91074_, box)) {
            if (entity.m_5833_() || !(entity.m_6087_() || entity instanceof EnderDragon)) {
                continue;
            }
            AABB entityBox = entity.m_20191_().m_82400_(0.3);
            Optional<Vec3> hit = entityBox.m_82371_(startPos, endPos);
            if (hit.isPresent()) {
                double dist = startPos.m_82554_(entity.m_20182_());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = entity;
                }
            }
        }

        // A living target fills both the mob and the speed result. A non-living nearest entity is
        // skipped in favour of the block clip, whereas speedScannerTick would accept it.
        if (closest instanceof LivingEntity) {
            ClientData.currentScan = new MobScannerResult(mc.f_91074_, closest);
            ClientData.currentSpeedScan = new SpeedScannerResult(mc.f_91074_, closest);
            ClientData.currentBlockScan = null;
            return;
        }

        // Try Block scan
        BlockHitResult result = level.m_45547_(new ClipContext(
                startPos,
                endPos,
                ClipContext.Block.OUTLINE,
                ClipContext.Fluid.ANY,
                mc.f_91074_));
        if (result.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos pos = result.m_82425_();
            BlockState state = level.m_8055_(pos);
            // Every path through this method sets all three fields, so an overlay never keeps
            // showing a result left over from a different kind of target.
            ClientData.currentBlockScan = new BlockScannerResult(mc.f_91074_, state, pos, level);
            ClientData.currentSpeedScan = null;
            ClientData.currentScan = null;
            return;
        }

        // No valid target
        ClientData.currentScan = null;
        ClientData.currentBlockScan = null;
        ClientData.currentSpeedScan = null;
    }
    /**
     * Clears all three results at once, matching the three fields that allScannerTick can set.
     */
    public static void allScannerRelease(LivingEntity livingEntity){
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if(livingEntity == mc.f_91074_){
            ClientData.currentScan = null;
            ClientData.currentBlockScan = null;
            ClientData.currentSpeedScan = null;

        }
    }
}
