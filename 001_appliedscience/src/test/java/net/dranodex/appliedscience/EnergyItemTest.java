/*
 * Tests energy items through the Forge ENERGY capability on their ItemStack, reading stored energy
 * back through the capability and through the stack's NBT. Player-tick charging is tested by
 * posting an END-phase PlayerTickEvent straight onto the Forge event bus. The test players are
 * constructed but never added to the level. Batteries are made through crafted(), which runs the
 * item's on-crafted hook. The tests expect a copper battery made this way to hold 20,000 FE and a
 * power bank to hold none.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.api.BatteryEnergyStorage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** I4-I7, I10, I11: energy items, batteries and plain items used through their own Item and the mod's player tick. */
class EnergyItemTest {

    @BeforeAll
    static void load() {
        Game.start();
    }

    private static ServerLevel overworld() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    private static ServerPlayer player(int x, String name) {
        return new ServerPlayer(overworld(), new BlockPos(x, 64, 0), 0f, name);
    }

    private static IEnergyStorage energy(ItemStack stack) {
        // Returns null when the stack has no energy capability, so a wrong item shows up as a
        // NullPointerException in the test.
        return stack.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
    }

    /**
     * Returns the rendered text of each tooltip line, so assertions compare exact strings.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, overworld(), lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }

    /**
     * Runs the item's on-crafted hook on a new stack. The battery tests depend on this hook for
     * their starting charge.
     */
    private static ItemStack crafted(Item item, ServerPlayer player) {
        ItemStack stack = new ItemStack(item);
        item.m_7836_(stack, overworld(), player);
        return stack;
    }

    private static void tickPlayer(ServerPlayer player) {
        // Posts only the END phase of the player tick event, so only handlers subscribed to that
        // event run; the player itself is not ticked.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    @Test
    void mobScannerStoresTenThousandFeInItsStack() {
        ItemStack scanner = new ItemStack(ModItems.MOB_SCANNER_ITEM.get());
        IEnergyStorage storage = energy(scanner);
        // Fifty intakes of 200 FE give 10,000 FE, half of the 20,000 capacity shown in the
        // tooltip.
        for (int tick = 0; tick < 50; tick++) storage.receiveEnergy(200, false); // its 200 FE/t intake

        assertEquals(10_000, storage.getEnergyStored());
        // The charge is written into the stack's tag as "energy" inside an "Energy" compound.
        assertEquals(10_000, scanner.m_41783_().m_128469_("Energy").m_128451_("energy"));
        // At half charge the item reports 7.
        assertEquals(7, scanner.m_41720_().m_142158_(scanner));
        assertTrue(tooltip(scanner).contains("Energy: 10000 / 20000 FE"), tooltip(scanner).toString());
    }

    @Test
    void copperBatteryStartsFullAndDegradesAsItIsDrawn() {
        ItemStack battery = crafted(ModItems.COPPER_BATTERY.get(), player(300, "crafter"));
        BatteryEnergyStorage storage = assertInstanceOf(BatteryEnergyStorage.class, energy(battery));
        assertEquals(20_000, storage.getEnergyStored());

        // The full 5,000 FE requested is drawn.
        assertEquals(5_000, storage.extractEnergy(5_000, false));

        assertEquals(15_000, storage.getEnergyStored());
        assertEquals(5, storage.getUses());
        // Five uses lower usable capacity from 20,000 to 17,000. The 3,000 lost out of 20,000 is
        // the 15.00% degradation the tooltip shows.
        assertEquals(17_000, storage.lowerEfficiency());
        assertEquals(15_000, energy(battery.m_41777_()).getEnergyStored()); // saved in the stack's tag
        assertTrue(tooltip(battery).contains(String.format("Degradation: %.2f%%", 15f)), tooltip(battery).toString());
    }

    @Test
    void batteryInTheMainInventoryChargesGearButNotBatteriesAndOffhandGivesNothing() {
        ServerPlayer player = player(310, "wearer");
        ItemStack battery = crafted(ModItems.COPPER_BATTERY.get(), player);
        ItemStack scanner = new ItemStack(ModItems.MOB_SCANNER_ITEM.get());
        ItemStack otherBattery = crafted(ModItems.COPPER_BATTERY.get(), player);
        energy(otherBattery).extractEnergy(20_000, false); // drawn empty
        // Battery in main slot 0, scanner in slot 5, and a drained battery in slot 6.
        player.m_150109_().f_35974_.set(0, battery);
        player.m_150109_().f_35974_.set(5, scanner);
        player.m_150109_().f_35974_.set(6, otherBattery);

        tickPlayer(player);

        // One tick moves 200 FE from the battery to the scanner and none to the empty battery.
        assertEquals(200, energy(scanner).getEnergyStored());
        assertEquals(19_800, energy(battery).getEnergyStored());
        assertEquals(0, energy(otherBattery).getEnergyStored());

        ServerPlayer offhander = player(320, "offhander");
        ItemStack offhandBattery = crafted(ModItems.COPPER_BATTERY.get(), offhander);
        ItemStack emptyScanner = new ItemStack(ModItems.MOB_SCANNER_ITEM.get());
        // This list holds the offhand. A battery there with a scanner in main slot 0 moves nothing
        // during the tick.
        offhander.m_150109_().f_35976_.set(0, offhandBattery);
        offhander.m_150109_().f_35974_.set(0, emptyScanner);

        tickPlayer(offhander);

        assertEquals(0, energy(emptyScanner).getEnergyStored());
        assertEquals(20_000, energy(offhandBattery).getEnergyStored());
    }

    @Test
    void powerBankStartsEmptyAndTakesChargeFromOtherBatteries() {
        ServerPlayer player = player(330, "banker");
        ItemStack bank = crafted(ModItems.POWER_BANK.get(), player);
        assertEquals(0, energy(bank).getEnergyStored());
        // A power bank's tooltip reads Irrelevant where a copper battery's shows a degradation
        // percentage.
        assertTrue(tooltip(bank).contains("Degradation: Irrelevant"), tooltip(bank).toString());

        ItemStack battery = crafted(ModItems.COPPER_BATTERY.get(), player);
        player.m_150109_().f_35974_.set(0, battery);
        player.m_150109_().f_35974_.set(1, bank);

        tickPlayer(player);

        // One tick moves all 20,000 FE into the bank, far more than the 200 FE the scanner took in
        // one tick.
        assertEquals(20_000, energy(bank).getEnergyStored());
        assertEquals(0, energy(battery).getEnergyStored());
    }

    @Test
    void plasticBurnsFourHundredTicksInAFurnace() {
        ItemStack plastic = new ItemStack(ModItems.PLASTIC.get());
        // The burn time is asked for the recipe type passed in as the second argument.
        assertEquals(400, plastic.m_41720_().getBurnTime(plastic, RecipeType.f_44108_));
    }

    @Test
    void degenerateMatterCanBeGivenAndStacks() {
        // Looks the item up by its registry name to confirm it is registered as
        // appliedscience:degenerate_matter.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("appliedscience", "degenerate_matter"));
        assertEquals(ModItems.DEGENERATE_MATTER.get(), item);
        ServerPlayer player = player(340, "receiver");

        // Sixty-four fill slot 0, so the 65th item lands in slot 1. This shows the stack limit is
        // 64.
        assertTrue(player.m_36356_(new ItemStack(item, 64)));
        assertTrue(player.m_36356_(new ItemStack(item, 1)));

        assertEquals(64, player.m_150109_().f_35974_.get(0).m_41613_());
        assertEquals(1, player.m_150109_().f_35974_.get(1).m_41613_());
        assertEquals(item, player.m_150109_().f_35974_.get(1).m_41720_());
    }
}
