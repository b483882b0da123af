/*
 * Places mod blocks directly into the shared overworld, fetches each block entity with a type
 * check, ticks the level a set number of times and checks the energy, items and fluid that moved.
 * Energy passes between two blocks in these tests only after the receiver's facing side is set to
 * INPUT and the sender's side to OUTPUT. The older coal power block is expected to push out with
 * only the receiver configured. Each test uses its own x range from 200 to 250. The industrial
 * battery's mode switch is sent through the mod's network channel, with SimpleChannel.clientPlayer
 * set only for that send.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity.SideMode;
import net.dranodex.appliedscience.block.entity.CoalBlasterGeneratorBlockEntity;
import net.dranodex.appliedscience.block.entity.CoalPowerBlockEntity;
import net.dranodex.appliedscience.block.entity.CrateBlockEntity;
import net.dranodex.appliedscience.block.entity.FluidTankBlockEntity;
import net.dranodex.appliedscience.block.entity.IndustrialBatteryBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleSolidProcessorBlockEntity;
import net.dranodex.appliedscience.block.entity.SolarPanelGeneratorBlockEntity;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.IndustrialModeSwitchPacket;
import net.dranodex.appliedscience.item.ModItems;

import org.junit.jupiter.api.Test;

/** B40-B46: generators, storage blocks and the crate, placed and ticked through their own blocks and block entities. */
class GeneratorStorageTest {

    private static ServerLevel level() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    private static <T> T place(ServerLevel level, BlockPos pos, Block block, Class<T> type) {
        // Places the block's default state with flag 3. The test fails unless the block entity
        // found there is of the requested class, which is then returned typed.
        level.m_7731_(pos, block.m_49966_(), 3);
        return assertInstanceOf(type, level.m_7702_(pos));
    }

    private static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    private static IEnergyStorage energy(BlockEntity be) {
        // Returns null when the block entity has no energy capability.
        return be.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
    }

    @Test
    void coalBlasterBurnsCoalIntoItsBatteryAndAMachineOnItsOutputFace() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(200, 64, 0);
        CoalBlasterGeneratorBlockEntity blaster = place(level, pos, ModBlocks.COAL_BLASTER_BLOCK.get(), CoalBlasterGeneratorBlockEntity.class);
        ItemStack battery = new ItemStack(ModItems.COPPER_BATTERY.get());
        // Slot 1 takes the battery to charge and slot 0 takes fuel.
        blaster.itemStackHandler.insertItem(1, battery, false);
        IEnergyStorage batteryEnergy = blaster.itemStackHandler.getStackInSlot(1).getCapability(ForgeCapabilities.ENERGY, null).orElse(null);

        // One coal over 22 ticks puts 250 FE into the battery.
        blaster.itemStackHandler.insertItem(0, new ItemStack(Items.f_42413_), false);
        tick(level, 22);
        assertEquals(250, batteryEnergy.getEnergyStored());

        // A coal block over 23 more ticks adds 2,500 FE, ten times a single coal, for a total of
        // 2,750.
        blaster.itemStackHandler.insertItem(0, new ItemStack(Items.f_42200_), false);
        tick(level, 23);
        assertEquals(2750, batteryEnergy.getEnergyStored());

        SimpleSolidProcessorBlockEntity machine = place(level, pos.m_121945_(Direction.EAST), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        machine.setEnergySideMode(Direction.WEST, SideMode.INPUT);
        // With this face set to OUTPUT, the next coal's 250 FE goes to the machine. The battery
        // stays at 2,750 and the generator keeps none.
        blaster.setEnergySideMode(Direction.EAST, SideMode.OUTPUT);
        blaster.itemStackHandler.insertItem(0, new ItemStack(Items.f_42413_), false);
        tick(level, 22);
        assertEquals(250, energy(machine).getEnergyStored());
        assertEquals(2750, batteryEnergy.getEnergyStored());
        assertEquals(0, energy(blaster).getEnergyStored());
    }

    @Test
    void solarPanelMakesPowerByDayOnlyAndPushesItOutOfItsOutputFace() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(210, 64, 0);
        // Day time is saved and restored in finally because the level is shared with other tests.
        long before = level.m_46468_();
        SolarPanelGeneratorBlockEntity panel = place(level, pos, ModBlocks.SOLAR_PANEL_BLOCK.get(), SolarPanelGeneratorBlockEntity.class);
        try {
            // At time 1000 the panel counts as day: 10 ticks give 40 FE, 4 per tick.
            level.m_8615_(1000);
            tick(level, 10);
            assertEquals(40, energy(panel).getEnergyStored());

            // At time 13000 it makes nothing over 5 ticks.
            level.m_8615_(13000);
            tick(level, 5);
            assertEquals(40, energy(panel).getEnergyStored());

            SimpleSolidProcessorBlockEntity machine = place(level, pos.m_121945_(Direction.EAST), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
            machine.setEnergySideMode(Direction.WEST, SideMode.INPUT);
            panel.setEnergySideMode(Direction.EAST, SideMode.OUTPUT);
            // One tick pushes 25 FE to the machine, leaving 15 of the 40.
            tick(level, 1);
            assertEquals(25, energy(machine).getEnergyStored());
            assertEquals(15, energy(panel).getEnergyStored());
        } finally {
            level.m_8615_(before);
        }
    }

    @Test
    void oldCoalPowerBlockBurnsCoalAndPushesToEveryNeighbour() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(220, 64, 0);
        CoalPowerBlockEntity generator = place(level, pos, ModBlocks.COAL_POWER_BLOCK.get(), CoalPowerBlockEntity.class);
        SimpleSolidProcessorBlockEntity machine = place(level, pos.m_121945_(Direction.EAST), ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        machine.setEnergySideMode(Direction.WEST, SideMode.INPUT);
        // This block takes its coal in slot 1, not slot 0 as the coal blaster does.
        generator.itemStackHandler.insertItem(1, new ItemStack(Items.f_42413_), false);

        // After 21 ticks the coal is used up and 1,000 FE has been made: 800 kept and 200 pushed
        // to the machine.
        tick(level, 21);
        assertEquals(800, energy(generator).getEnergyStored());
        assertEquals(200, energy(machine).getEnergyStored());
        assertEquals(0, generator.itemStackHandler.getStackInSlot(1).m_41613_());

        // Each further tick pushes another 200, so 800 becomes 600 and 200 becomes 400.
        tick(level, 1);
        assertEquals(600, energy(generator).getEnergyStored());
        assertEquals(400, energy(machine).getEnergyStored());

        // Four blocks east of the first generator, so it touches neither that generator nor its
        // machine.
        CoalPowerBlockEntity blockBurner = place(level, new BlockPos(224, 64, 0), ModBlocks.COAL_POWER_BLOCK.get(), CoalPowerBlockEntity.class);
        blockBurner.itemStackHandler.insertItem(1, new ItemStack(Items.f_42200_), false);
        tick(level, 21);
        assertEquals(9000, energy(blockBurner).getEnergyStored()); // a coal block is worth nine coal
    }

    @Test
    void fluidTankTakesAWaterBucketGivesItBackAndKeepsItsFluidInTheDrop() {
        ServerLevel level = level();
        BlockPos pos = new BlockPos(230, 64, 0);
        FluidTankBlockEntity tank = place(level, pos, ModBlocks.FLUID_TANK.get(), FluidTankBlockEntity.class);
        BlockState state = level.m_8055_(pos);
        // The player stands on top of the tank, and the hit targets the top face at the block's
        // centre.
        ServerPlayer player = new ServerPlayer(level, pos.m_7494_(), 0.0F, "tank_user");
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos);

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
        // A full water bucket fills the tank with 1,000 mB of water and is left empty in the hand.
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
        assertEquals(1000, tank.fluidTank.getFluidAmount());
        assertEquals(Fluids.f_76193_, tank.fluidTank.getFluid().getFluid());
        assertEquals(Items.f_42446_, player.m_21205_().m_41720_());

        // Using the empty bucket drains all 1,000 mB back. The filled bucket is found somewhere in
        // the main inventory, not checked in the hand.
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
        assertEquals(0, tank.fluidTank.getFluidAmount());
        assertTrue(player.m_150109_().f_35974_.stream().anyMatch(stack -> stack.m_41720_() == Items.f_42447_));

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
        // The tank is refilled, then broken with drops. Exactly one item entity must appear: the
        // tank item, whose BlockEntityTag holds Fluid0 with 1,000 water.
        level.m_46953_(pos, true, player);
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, new AABB(pos));
        assertEquals(1, drops.size());
        ItemStack drop = drops.get(0).m_32055_();
        assertEquals(ModBlocks.FLUID_TANK.get().m_5456_(), drop.m_41720_());
        FluidStack kept = FluidStack.loadFluidStackFromNBT(drop.m_41737_("BlockEntityTag").m_128469_("Fluid0"));
        assertEquals(1000, kept.getAmount());
        assertEquals(Fluids.f_76193_, kept.getFluid());
        // Removes the dropped item so the shared level is left as it was.
        drops.forEach(ItemEntity::m_146870_);
    }

    @Test
    void crateOnAProcessorPushesItsIronIngotsIntoSlotZero() {
        ServerLevel level = level();
        BlockPos machinePos = new BlockPos(240, 64, 0);
        SimpleSolidProcessorBlockEntity machine = place(level, machinePos, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), SimpleSolidProcessorBlockEntity.class);
        // The processor's top side is set to INPUT so the crate above can feed it.
        machine.setItemSideMode(Direction.UP, SideMode.INPUT);
        CrateBlockEntity crate = place(level, machinePos.m_7494_(), ModBlocks.CRATE_BLOCK.get(), CrateBlockEntity.class);

        // Items go in through the crate's upward-facing handler.
        IItemHandler top = crate.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null);
        assertTrue(top.insertItem(0, new ItemStack(Items.f_42416_, 64), false).m_41619_());

        // One tick moves the whole stack of 64 into machine slot 0 and leaves the crate slot
        // empty.
        tick(level, 1);
        assertEquals(Items.f_42416_, machine.itemStackHandler.getStackInSlot(0).m_41720_());
        assertEquals(64, machine.itemStackHandler.getStackInSlot(0).m_41613_());
        assertTrue(crate.itemStackHandler.getStackInSlot(0).m_41619_());
    }

    @Test
    void industrialBatteryStoresAGeneratorsPowerAndItsModeButtonSwitchesChargingToDraining() {
        ServerLevel level = level();
        BlockPos generatorPos = new BlockPos(250, 64, 0);
        BlockPos pos = generatorPos.m_121945_(Direction.EAST);
        CoalBlasterGeneratorBlockEntity generator = place(level, generatorPos, ModBlocks.COAL_BLASTER_BLOCK.get(), CoalBlasterGeneratorBlockEntity.class);
        IndustrialBatteryBlockEntity battery = place(level, pos, ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get(), IndustrialBatteryBlockEntity.class);
        battery.setEnergySideMode(Direction.WEST, SideMode.INPUT);
        generator.setEnergySideMode(Direction.EAST, SideMode.OUTPUT);
        generator.itemStackHandler.insertItem(0, new ItemStack(Items.f_42413_), false);
        tick(level, 22);
        // The generator's 250 FE passes through its east face into the battery block.
        assertEquals(250, energy(battery).getEnergyStored());

        battery.itemStackHandler.insertItem(0, new ItemStack(ModItems.COPPER_BATTERY.get()), false);
        IEnergyStorage item = battery.itemStackHandler.getStackInSlot(0).getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        // In the starting mode, one tick moves all 250 FE from the block into the item.
        tick(level, 1);
        assertEquals(250, item.getEnergyStored());
        assertEquals(0, energy(battery).getEnergyStored());

        // The static player is saved and restored so later sends see the earlier value. The packet
        // carries the battery's current inputToBattery value and its position.
        ServerPlayer previous = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = new ServerPlayer(level, pos.m_7494_(), 0.0F, "battery_user");
        try {
            ModNetwork.CHANNEL.sendToServer(new IndustrialModeSwitchPacket(battery.inputToBattery, pos));
        } finally {
            SimpleChannel.clientPlayer = previous;
        }
        // After the switch, one tick moves the 250 FE back from the item into the block.
        tick(level, 1);
        assertEquals(0, item.getEnergyStored());
        assertEquals(250, energy(battery).getEnergyStored());

        // Keeps offering 100,000 FE until nothing more is accepted, which fills the block to its
        // 500,000 FE capacity.
        while (energy(battery).receiveEnergy(100_000, false) > 0) { }
        assertEquals(500_000, energy(battery).getEnergyStored());
    }
}
