/*
 * Checks the item rules the mod's gameplay relies on, using stacks built directly and players
 * created at their own x positions. The energy capability of an item stack is read and written
 * through its "Energy" compound tag, so several tests copy a stack and read the copy to prove a
 * value was saved. Batteries are passed through the item hook in crafted() before their storage is
 * used, and the degradation tests then trace uses, capacity and percent through exact FE amounts.
 * Modifier, armour upgrade and charging rules are driven through item use, the enhancement
 * station's item handler and a posted player tick event.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.EnhancementStationBlockEntity;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.ItemTokenValues;
import net.dranodex.appliedscience.data.ArmorTypeUpgrade;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.api.ArmorUpgrades;
import net.dranodex.appliedscience.item.api.BatteryEnergyStorage;
import net.dranodex.appliedscience.item.api.Modifiers;
import net.dranodex.appliedscience.item.api.Modifiers.ModifierTypes;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Rules the item jobs rest on: item energy storages, battery degradation, the modifier cap, armour upgrade keys, token values, gear charging. */
class ItemRulesTest {

    @BeforeAll
    static void load() {
        // The game is started once before any test; each helper also fetches the server through
        // Game.start().
        Game.start();
    }

    private static ServerLevel overworld() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /**
     * A player built this way is not added to the level. Only the modifier test adds its player,
     * because item use there runs over world ticks.
     */
    private static ServerPlayer player(int x, String name) {
        return new ServerPlayer(overworld(), new BlockPos(x, 64, 0), 0f, name);
    }

    private static Item item(String name) {
        // Looks items up by id in the appliedscience namespace. This serves items that are named
        // here only by their id.
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("appliedscience", name));
    }

    private static IEnergyStorage energy(ItemStack stack) {
        // Asks for the capability with a null side. A stack without one yields null, and the test
        // then fails on its first call.
        return stack.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
    }

    /**
     * The stack goes through the item's hook called with the overworld and the player. The battery
     * tests rely on this before reading the battery's storage.
     */
    private static ItemStack crafted(Item item, ServerPlayer player) {
        ItemStack stack = new ItemStack(item);
        item.m_7836_(stack, overworld(), player);
        return stack;
    }

    private static void tickPlayer(ServerPlayer player) {
        // Posts the END-phase tick event straight onto the bus, so charging handlers run for this
        // player without ticking the world.
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    /** Holds use of the item from a free hotbar slot for its whole use time, the world ticking; returns the stack. */
    private static ItemStack useFully(ServerPlayer player, Item item) {
        ItemStack stack = new ItemStack(item);
        int slot = 0;
        while (!player.m_150109_().f_35974_.get(slot).m_41619_()) slot++;
        player.m_150109_().f_35977_ = slot;
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        item.m_7203_(overworld(), player, InteractionHand.MAIN_HAND);
        // The world ticks once for each tick of the item's use duration, read from the same stack
        // the player is using.
        for (int t = 0; t < item.m_8105_(stack); t++) overworld().tick();
        return stack;
    }

    /** A stack whose saved Energy compound is given before its storage is first made. */
    private static ItemStack saved(Item item, Map<String, Integer> energyTag) {
        ItemStack stack = new ItemStack(item);
        CompoundTag tag = new CompoundTag();
        // Each map entry is written as an int under its own key.
        energyTag.forEach(tag::m_128405_);
        // Set before any capability call, so the storage reads these values when it is first
        // created.
        stack.m_41784_().m_128365_("Energy", tag);
        return stack;
    }

    @Test
    void itemEnergyStorageKeepsItsOwnReceiveAndExtractLimits() {
        // item, receive limit, extract limit (the scanner takes fast and gives slow, the parry item the other way round)
        Object[][] table = {
                {ModItems.MOB_SCANNER_ITEM.get(), 200, 10},
                {item("parry_item"), 10_000, 50_000},
        };
        // For every row, the same sequence runs: simulated receive, real receive, fill to
        // capacity, then one capped extract.
        for (Object[] row : table) {
            Item item = (Item) row[0];
            int receive = (int) row[1], extract = (int) row[2];
            ItemStack stack = new ItemStack(item);
            IEnergyStorage storage = energy(stack);

            // A simulated receive of 1,000,000 is capped at the item's receive limit: 200 for the
            // scanner, 10,000 for the parry item.
            assertEquals(receive, storage.receiveEnergy(1_000_000, true), item.toString());
            assertEquals(0, storage.getEnergyStored(), item + ": a simulated receive stores nothing");
            // A simulated receive must not even create the Energy tag.
            assertFalse(stack.m_41784_().m_128441_("Energy"), item + ": a simulated receive saves nothing");
            assertEquals(receive, storage.receiveEnergy(1_000_000, false), item.toString());
            // A real receive is written to Energy/energy at once, not only kept in memory.
            assertEquals(receive, stack.m_41783_().m_128469_("Energy").m_128451_("energy"), item.toString());

            // 101 receives in all at the limit; the next check needs the stored energy to have
            // reached the maximum by then and a further 1 FE to be refused.
            for (int i = 0; i < 100; i++) storage.receiveEnergy(1_000_000, false);
            assertEquals(storage.getMaxEnergyStored(), storage.getEnergyStored(), item + ": filled to its capacity, no further");
            assertEquals(0, storage.receiveEnergy(1, false), item.toString());

            // A full storage gives out only its extract limit per call: 10 for the scanner, 50,000
            // for the parry item.
            assertEquals(extract, storage.extractEnergy(1_000_000, false), item.toString());
            assertEquals(storage.getMaxEnergyStored() - extract, stack.m_41783_().m_128469_("Energy").m_128451_("energy"), item.toString());
        }
        IEnergyStorage empty = energy(new ItemStack(ModItems.MOB_SCANNER_ITEM.get()));
        // Extracting from a storage that was never charged gives 0.
        assertEquals(0, empty.extractEnergy(10, false));
    }

    @Test
    void savedEnergyAndDegradationComeBackWhenTheStackIsLoaded() {
        ItemStack scanner = saved(ModItems.MOB_SCANNER_ITEM.get(), Map.of("energy", 1234));
        // The saved 1234 is what the storage reports when it is first made from the tag.
        assertEquals(1234, energy(scanner).getEnergyStored());
        energy(scanner).extractEnergy(10, false);
        // The copy reads 1224, so the 10 FE extract was written back to the tag that the copy
        // carries.
        assertEquals(1224, energy(scanner.m_41777_()).getEnergyStored());

        ItemStack battery = crafted(ModItems.COPPER_BATTERY.get(), player(11000, "loader"));
        BatteryEnergyStorage storage = (BatteryEnergyStorage) energy(battery);
        storage.extractEnergy(3_500, false);
        BatteryEnergyStorage loaded = assertInstanceOf(BatteryEnergyStorage.class, energy(battery.m_41777_()));
        // A crafted copper battery starts full at 20,000 FE, so drawing 3,500 leaves 16,500 on the
        // reloaded copy.
        assertEquals(16_500, loaded.getEnergyStored());
        assertEquals(3, loaded.getUses());
        // 3,500 drawn means 3 whole uses, and 20,000 - 3 x 600 = 18,200.
        assertEquals(18_200, loaded.lowerEfficiency());
        loaded.extractEnergy(500, false); // the loaded one goes on counting from 3 500 FE drawn
        // The copy also carries the total drawn, so 500 more makes 4,000 and the fourth use.
        assertEquals(4, loaded.getUses());
    }

    @Test
    void batteryDegradesOneUsePerThousandFeDownToItsFloorAndCapsThePercent() {
        // copper battery: 20 000 FE, each use takes 600 FE off the capacity, never below 2 000, degradation shown up to 90 %
        ItemStack battery = crafted(ModItems.COPPER_BATTERY.get(), player(11010, "degrader"));
        BatteryEnergyStorage storage = (BatteryEnergyStorage) energy(battery);

        // 9 x 111 = 999 FE, one short of the first use.
        for (int i = 0; i < 9; i++) storage.extractEnergy(111, false); // 999 FE: not yet a use
        assertEquals(0, storage.getUses());
        assertEquals(20_000, storage.lowerEfficiency());
        // The simulated draw reports the 500 it could give, but uses stay 0.
        assertEquals(500, storage.extractEnergy(500, true)); // a simulated draw counts nothing
        assertEquals(0, storage.getUses());
        // One real FE brings the total to 1,000 and the first use. Capacity becomes 19,400, and
        // 600 / 20,000 gives 3 %.
        storage.extractEnergy(1, false);
        assertEquals(1, storage.getUses());
        assertEquals(19_400, storage.lowerEfficiency());
        assertEquals(3f, storage.getInefficiencyPercent(), 1e-4);

        // 20 uses take 12,000 off, leaving 8,000, which is 60 % of 20,000.
        storage.extractEnergy(19_000, false); // 20 000 drawn in all
        assertEquals(20, storage.getUses());
        assertEquals(8_000, storage.lowerEfficiency());
        assertEquals(60f, storage.getInefficiencyPercent(), 1e-4);

        // The battery is empty after 20,000 drawn, so it is recharged before each further draw. 28
        // uses give 20,000 - 16,800 = 3,200.
        storage.receiveEnergy(8_000, false);
        storage.extractEnergy(8_000, false); // 28 000 drawn
        assertEquals(3_200, storage.lowerEfficiency());
        storage.receiveEnergy(3_200, false);
        // 31 uses would give 20,000 - 18,600 = 1,400, so capacity stops at the 2,000 floor and the
        // percent reads 90.
        storage.extractEnergy(3_200, false); // 31 200 drawn: 20 000 - 31 x 600 is below the floor
        assertEquals(31, storage.getUses());
        assertEquals(2_000, storage.lowerEfficiency());
        assertEquals(90f, storage.getInefficiencyPercent(), 1e-4);

        // the power bank never degrades
        ItemStack bank = crafted(ModItems.POWER_BANK.get(), player(11011, "banker"));
        BatteryEnergyStorage bankStorage = (BatteryEnergyStorage) energy(bank);
        bankStorage.receiveEnergy(50_000, false);
        bankStorage.extractEnergy(50_000, false);
        // The bank counts 50 uses for 50,000 drawn, yet its lowered capacity stays
        // Integer.MAX_VALUE and its percent stays 0.
        assertEquals(50, bankStorage.getUses());
        assertEquals(Integer.MAX_VALUE, bankStorage.lowerEfficiency());
        assertEquals(0f, bankStorage.getInefficiencyPercent(), 1e-4);
    }

    @Test
    void batteryAtItsLoweredCapacityRefusesChargeAndIsCutDownToItOnTheNextDraw() {
        // saved full at 20 000 FE, but 10 uses (10 000 FE drawn) lowered the capacity to 14 000
        ItemStack battery = saved(ModItems.COPPER_BATTERY.get(),
                Map.of("energy", 20_000, "uses", 10, "inefficiency", 600, "min_energy", 2_000, "totalExtracted", 10_000));
        BatteryEnergyStorage storage = (BatteryEnergyStorage) energy(battery);
        // 10 uses x 600 = 6,000 off 20,000 gives a lowered capacity of 14,000, below the saved
        // 20,000.
        assertEquals(14_000, storage.lowerEfficiency());
        // Stored energy is above the lowered capacity, so even a simulated charge is refused.
        assertEquals(0, storage.receiveEnergy(100, true));

        // The draw returns the 100 asked for, but the stored amount is then cut to 14,000 rather
        // than left at 19,900.
        assertEquals(100, storage.extractEnergy(100, false));
        assertEquals(14_000, storage.getEnergyStored());
        // A copy made after the draw reads 14,000 too.
        assertEquals(14_000, energy(battery.m_41777_()).getEnergyStored()); // the cut is saved
        assertEquals(0, storage.receiveEnergy(100, false)); // exactly at the lowered capacity
        assertEquals(0, storage.receiveEnergy(100, true));

        // 900 more makes 11,000 drawn and 11 uses: 20,000 - 6,600 = 13,400 capacity, holding
        // 14,000 - 900 = 13,100.
        storage.extractEnergy(900, false); // 11 000 drawn: capacity 13 400, holding 13 100
        assertEquals(13_400, storage.lowerEfficiency());
        assertEquals(13_100, storage.getEnergyStored());
        // With 300 of room below the lowered capacity, the full 300 is accepted.
        assertEquals(300, storage.receiveEnergy(300, false)); // below it, charge is taken again
    }

    @Test
    void fourthModifierRemovesTheOldestNonAmpAndKeepsTheAmp() {
        ServerPlayer player = player(11020, "capped");
        // The player is added to the level so the world ticks during each use reach it. It is
        // removed in finally.
        overworld().m_7967_(player);
        try {
            useFully(player, ModItems.POISON_MODIFIER_APPLICATOR.get());
            useFully(player, ModItems.FIRE_MODIFIER_APPLICATOR.get());
            useFully(player, ModItems.WITHER_MODIFIER_APPLICATOR.get());
            useFully(player, ModItems.NEGATION_AMP.get()); // an amp takes no modifier's place
            // The list keeps the order in which modifiers were applied, with the amp at the end.
            assertEquals(List.of(ModifierTypes.ATTACKS_DEAL_POISON, ModifierTypes.ATTACKS_DEAL_FIRE,
                    ModifierTypes.ATTACKS_DEAL_WITHER, ModifierTypes.NEGATE_DEATH), Modifiers.getActiveModifier(player));

            // an applicator whose modifier is already on: not used, nothing removed
            player.m_150109_().f_35977_ = 8; // an empty hotbar slot
            ItemStack again = new ItemStack(ModItems.FIRE_MODIFIER_APPLICATOR.get());
            player.m_21008_(InteractionHand.MAIN_HAND, again);
            again.m_41720_().m_7203_(overworld(), player, InteractionHand.MAIN_HAND);
            // The applicator is refused before any use starts: the player is not using an item and
            // the stack still holds one.
            assertFalse(player.m_6117_());
            assertEquals(1, again.m_41613_());
            assertEquals(4, Modifiers.getActiveModifier(player).size());

            ItemStack knockback = useFully(player, ModItems.KNOCKBACK_AMPLIFY_MODIFIER_APPLICATOR.get());
            assertTrue(knockback.m_41619_());
            // The fourth real modifier pushes out poison, the oldest non-amp. Fire and wither move
            // up, NEGATE_DEATH stays, and knockback is added last.
            assertEquals(List.of(ModifierTypes.ATTACKS_DEAL_FIRE, ModifierTypes.ATTACKS_DEAL_WITHER,
                    ModifierTypes.NEGATE_DEATH, ModifierTypes.ATTACKS_AMPLIFY_KNOCKBACK), Modifiers.getActiveModifier(player));
        } finally {
            player.m_146870_();
        }
    }

    @Test
    void upgradeTypeMatchesOnlyItsArmourPieceOrAny() {
        Map<Item, String> prefixes = Map.of(
                ModItems.NUCLEAR_HELMET.get(), "appliedscience:helmet_",
                ModItems.NUCLEAR_CHESTPLATE.get(), "appliedscience:chestplate_",
                ModItems.NUCLEAR_LEGGINGS.get(), "appliedscience:leggings_",
                ModItems.NUCLEAR_BOOTS.get(), "appliedscience:boots_");
        Map<Item, ArmorTypeUpgrade> types = Map.of(
                ModItems.NUCLEAR_HELMET.get(), ArmorTypeUpgrade.HELMET,
                ModItems.NUCLEAR_CHESTPLATE.get(), ArmorTypeUpgrade.CHESTPLATE,
                ModItems.NUCLEAR_LEGGINGS.get(), ArmorTypeUpgrade.LEGGINGS,
                ModItems.NUCLEAR_BOOTS.get(), ArmorTypeUpgrade.BOOTS);
        for (Item piece : prefixes.keySet()) {
            ArmorItem armor = (ArmorItem) piece;
            // Each piece maps to its own prefix in the appliedscience namespace.
            assertEquals(prefixes.get(piece), ArmorUpgrades.prefixFor(armor));
            for (ArmorTypeUpgrade type : ArmorTypeUpgrade.values()) {
                // Every enum value is checked: a type fits only if it is ANY or the piece's own
                // type.
                boolean fits = type == ArmorTypeUpgrade.ANY || type == types.get(piece);
                assertEquals(fits, ArmorUpgrades.isValidForArmor(armor, type), piece + " / " + type);
            }
            // A null type never fits, and a null armour piece never fits, even with ANY.
            assertFalse(ArmorUpgrades.isValidForArmor(armor, null));
        }
        assertFalse(ArmorUpgrades.isValidForArmor(null, ArmorTypeUpgrade.ANY));

        // through the enhancement station: a helmet upgrade is refused beside a chestplate, a colour style is taken
        EnhancementStationBlockEntity station = place(new BlockPos(11030, 64, 0));
        // The armour sits in slot 0; slot 1 is the one checked for upgrade items.
        station.itemStackHandler.insertItem(0, new ItemStack(ModItems.NUCLEAR_CHESTPLATE.get()), false);
        assertFalse(station.itemStackHandler.isItemValid(1, new ItemStack(ModItems.NIGHT_VISION_HELMET_UPGRADE.get())));
        assertTrue(station.itemStackHandler.isItemValid(1, new ItemStack(ModItems.RED_COLOR_SWITCHING_UPGRADE.get())));
    }

    private static EnhancementStationBlockEntity place(BlockPos pos) {
        overworld().m_7731_(pos, ModBlocks.ENHANCEMENT_STATION_BLOCK.get().m_49966_(), 3);
        // The cast relies on the enhancement station block having set its block entity at this
        // position.
        return (EnhancementStationBlockEntity) overworld().m_7702_(pos);
    }

    @Test
    void armourListsOnlyTheKnownUpgradesUnderItsOwnPrefix() {
        String[] keys = {"appliedscience:helmet_NIGHT_VISION", "appliedscience:chestplate_HOVER_PACK",
                "appliedscience:leggings_SPEED_BOOST", "appliedscience:boots_DOUBLE_JUMP",
                "appliedscience:helmet_BOGUS", "appliedscience:chestplate_BOGUS", "appliedscience:leggings_BOGUS", "appliedscience:boots_BOGUS",
                "appliedscience:should_hover"};
        Map<Item, Item> expected = Map.of(
                ModItems.NUCLEAR_HELMET.get(), ModItems.NIGHT_VISION_HELMET_UPGRADE.get(),
                ModItems.NUCLEAR_CHESTPLATE.get(), ModItems.HOVER_PACK_CHESTPLATE_UPGRADE.get(),
                ModItems.NUCLEAR_LEGGINGS.get(), ModItems.SPEED_BOOST_LEGGINGS_UPGRADE.get(),
                ModItems.NUCLEAR_BOOTS.get(), ModItems.DOUBLE_JUMP_BOOTS_UPGRADE.get());
        for (Map.Entry<Item, Item> entry : expected.entrySet()) {
            ItemStack piece = new ItemStack(entry.getKey());
            // All nine keys go on every piece. Only the one under the piece's own prefix with a
            // known upgrade name should come back; BOGUS names and keys without a piece prefix are
            // skipped.
            for (String key : keys) piece.m_41784_().m_128359_(key, key);
            assertEquals(List.of(entry.getValue()), ArmorUpgrades.upgradesByStack(piece), entry.getKey().toString());
        }
        // A piece with no upgrade keys gives an empty list, not null.
        assertEquals(List.of(), ArmorUpgrades.upgradesByStack(new ItemStack(ModItems.NUCLEAR_BOOTS.get())));
        ItemStack notArmour = new ItemStack(ModItems.MOB_SCANNER_ITEM.get());
        notArmour.m_41784_().m_128359_("appliedscience:helmet_NIGHT_VISION", "x");
        // A stack that is not armour gives null even when it carries a valid helmet key.
        assertNull(ArmorUpgrades.upgradesByStack(notArmour));
    }

    @Test
    void tokenValueFollowsTheItemsTierTag() {
        Object[][] table = {
                {"gravity_battery", 2_500},       // concept tier
                {"reality_cycler_item", 800},     // T6 component
                {"quantum_computer_item", 500},   // T5 component
                {"railgun_item", 800},            // T3 tool
                {"parry_item", 200},              // T2 tool
                {"screen_item", 100},             // T4 component
                {"aerogel", 20},                  // T3 component
                {"mob_scanner", 20},              // T1 tool
                {"plastic", 10},                  // T2 component
        };
        // The expected values follow each item's tier tag, as the table's notes give. A tool and a
        // component at the same tier can differ: railgun 800 against aerogel 20.
        for (Object[] row : table) assertEquals((int) row[1], ItemTokenValues.getValue(item((String) row[0])), (String) row[0]);
        // An item with none of the tier tags is worth 1.
        assertEquals(1, ItemTokenValues.getValue(Items.f_42329_)); // untagged
    }

    @Test
    void mainInventoryBatteriesChargeOffhandAndArmourGearAtMostAHundredThousandATick() {
        ServerPlayer player = player(11040, "geared");
        ItemStack battery = crafted(item("gravity_battery"), player);
        ItemStack offhandScanner = new ItemStack(ModItems.MOB_SCANNER_ITEM.get());
        ItemStack wornParry = new ItemStack(item("parry_item"));
        ItemStack markedScanner = new ItemStack(ModItems.MOB_SCANNER_ITEM.get());
        // This flag alone must keep the scanner from being charged, though it sits in the main
        // inventory.
        markedScanner.m_41784_().m_128379_("appliedscience:should_never_receive_from_battery", true);
        ItemStack fullScanner = new ItemStack(ModItems.MOB_SCANNER_ITEM.get());
        // 100 x 200 fills this scanner before the tick, so the charger must leave it unchanged.
        for (int i = 0; i < 100; i++) energy(fullScanner).receiveEnergy(200, false);
        // Slot 9 is past the hotbar, in the main inventory where the charging battery is kept.
        player.m_150109_().f_35974_.set(9, battery);
        player.m_150109_().f_35974_.set(3, fullScanner);
        player.m_150109_().f_35974_.set(4, markedScanner);
        player.m_21008_(InteractionHand.OFF_HAND, offhandScanner);
        player.m_8061_(EquipmentSlot.HEAD, wornParry);

        tickPlayer(player);

        // Each charged piece gets its own receive limit in one tick: 200 for the offhand scanner
        // and 10,000 for the parry item in the head slot.
        assertEquals(200, energy(offhandScanner).getEnergyStored());
        assertEquals(10_000, energy(wornParry).getEnergyStored());
        assertEquals(0, energy(markedScanner).getEnergyStored());
        assertEquals(20_000, energy(fullScanner).getEnergyStored());
        // The battery loses only what the two items took, 200 + 10,000, from its 100,000,000.
        assertEquals(100_000_000 - 10_200, energy(battery).getEnergyStored());

        // a power bank is filled at most 100 000 FE a tick
        ServerPlayer banker = player(11041, "bank filler");
        ItemStack source = crafted(item("gravity_battery"), banker);
        ItemStack bank = crafted(ModItems.POWER_BANK.get(), banker);
        banker.m_150109_().f_35974_.set(0, source);
        banker.m_8061_(EquipmentSlot.CHEST, bank);
        tickPlayer(banker);
        // A power bank could take more but gets 100,000 per tick, and the cap applies again on the
        // second tick.
        assertEquals(100_000, energy(bank).getEnergyStored());
        tickPlayer(banker);
        assertEquals(200_000, energy(bank).getEnergyStored());

        // a battery worn in an armour slot charges nothing
        ServerPlayer wearer = player(11042, "battery wearer");
        ItemStack worn = crafted(ModItems.COPPER_BATTERY.get(), wearer);
        ItemStack scanner = new ItemStack(ModItems.MOB_SCANNER_ITEM.get());
        wearer.m_8061_(EquipmentSlot.CHEST, worn);
        wearer.m_150109_().f_35974_.set(0, scanner);
        tickPlayer(wearer);
        assertEquals(0, energy(scanner).getEnergyStored());
        // A battery in an armour slot gives nothing and stays at its full 20,000.
        assertEquals(20_000, energy(worn).getEnergyStored());
    }
}
