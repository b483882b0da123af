/*
 * Registers one creative-mode tab under the "appliedscience" namespace and fills it with the mod's
 * items and blocks. The static DeferredRegister queues the tab entry when the class loads, but
 * nothing is created until register hands it the mod event bus, and APPLIED_SCIENCE_TAB can only
 * be resolved after that. The contents lambda runs when the tab's display is built, so every
 * ModItems and ModBlocks lookup inside it happens then, not at class load. Entries appear in the
 * tab in the order they are passed to the output.
 */
package net.dranodex.appliedscience.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.item.custom.GasolineItem;

public class ModCreativeModeTabs {
    /**
     * Entries added here stay pending until register attaches this register to an event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "appliedscience");

    /**
     * The builder lambda runs only when the registry entry is created, and the nested stack
     * supplier delays the reinforced plate lookup further, until that supplier is called.
     */
    public static final RegistryObject<CreativeModeTab> APPLIED_SCIENCE_TAB = CREATIVE_MODE_TABS.register("applied_science_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.REINFORCED_IRON_PLATE.get()))
                    .m_257941_(Component.m_237115_("creativetab.applied_science_tab"))
                    .m_257501_((displayParameters, output) -> {
                        // Each battery is listed empty and then fully charged
                        output.m_246326_(ModItems.COPPER_BATTERY.get());
                        // A fresh stack is filled by offering Integer.MAX_VALUE through its energy
                        // capability with simulate false. The storage accepts only what its own
                        // capacity and receive limits allow, so a battery holding at most 10000
                        // ends at 10000. If the item exposes no energy capability, ifPresent skips
                        // the fill and an uncharged copy is still added, giving two identical
                        // entries.
                        ItemStack fullBattery = new ItemStack(ModItems.COPPER_BATTERY.get());
                        fullBattery.getCapability(ForgeCapabilities.ENERGY).ifPresent(e -> e.receiveEnergy(Integer.MAX_VALUE, false));
                        output.m_246342_(fullBattery);

                        // This repeats the empty-then-charged pair. Each charged entry needs its
                        // own new ItemStack because the stored energy belongs to that stack, not
                        // to the item.
                        output.m_246326_(ModItems.SULFURIC_ACID_BATTERY.get());
                        ItemStack fullAcidBattery = new ItemStack(ModItems.SULFURIC_ACID_BATTERY.get());
                        fullAcidBattery.getCapability(ForgeCapabilities.ENERGY).ifPresent(e -> e.receiveEnergy(Integer.MAX_VALUE, false));
                        output.m_246342_(fullAcidBattery);

                        output.m_246326_(ModItems.LITHIUM_BATTERY.get());
                        ItemStack fullLithiumBattery = new ItemStack(ModItems.LITHIUM_BATTERY.get());
                        fullLithiumBattery.getCapability(ForgeCapabilities.ENERGY).ifPresent(e -> e.receiveEnergy(Integer.MAX_VALUE, false));
                        output.m_246342_(fullLithiumBattery);

                        output.m_246326_(ModItems.GRAVITY_BATTERY.get());
                        ItemStack fullGravityBattery = new ItemStack(ModItems.GRAVITY_BATTERY.get());
                        fullGravityBattery.getCapability(ForgeCapabilities.ENERGY).ifPresent(e -> e.receiveEnergy(Integer.MAX_VALUE, false));
                        output.m_246342_(fullGravityBattery);

                        output.m_246326_(ModItems.JERRY_CAN.get());
                        // The filled can is added only when the item is a GasolineItem. Otherwise
                        // the tab shows just the empty can from the line above. setFuel with
                        // getMaxFuel puts the stack at its fuel ceiling.
                        ItemStack fullJerryCan = new ItemStack(ModItems.JERRY_CAN.get());
                        if (fullJerryCan.m_41720_() instanceof GasolineItem gasolineItem) {
                            gasolineItem.setFuel(fullJerryCan, gasolineItem.getMaxFuel());
                            output.m_246342_(fullJerryCan);
                        }

                        // From here on, each item is added as a default stack with no extra data.
                        output.m_246326_(ModItems.MICRO_AIR_JET_ITEM.get());
                        output.m_246326_(ModItems.MICRO_COMBUSTION_JET_ITEM.get());
                        output.m_246326_(ModItems.TUNNELER_ITEM.get());
                        output.m_246326_(ModItems.SPEED_SCANNER_ITEM.get());
                        output.m_246326_(ModItems.POWER_BANK.get());
                        output.m_246326_(ModItems.MOB_SCANNER_ITEM.get());
                        output.m_246326_(ModItems.BLOCK_SCANNER_ITEM.get());
                        output.m_246326_(ModItems.ALL_SCANNER_ITEM.get());
                        output.m_246326_(ModItems.CHAINSAW_ITEM.get());
                        output.m_246326_(ModItems.WIND_GENERATOR.get());
                        output.m_246326_(ModItems.SEA_PROPELLER.get());
                        output.m_246326_(ModItems.LAVA_PROPELLER.get());
                        output.m_246326_(ModItems.BONEMEAL_APPLIER.get());

                        // The fluid buckets are grouped together so they sit next to each other in
                        // the tab.
                        output.m_246326_(ModItems.SULFURIC_ACID_BUCKET.get());
                        output.m_246326_(ModItems.BATTERY_ACID_BUCKET.get());
                        output.m_246326_(ModItems.PHOSPHORIC_ACID_BUCKET.get());
                        output.m_246326_(ModItems.HYDROCHLORIC_ACID_BUCKET.get());
                        output.m_246326_(ModItems.FLUORO_ACID_BUCKET.get());
                        output.m_246326_(ModItems.CRUDE_OIL_BUCKET.get());
                        output.m_246326_(ModItems.GASOLINE_BUCKET.get());

                        // Each material is followed by its storage block where one exists. Block
                        // registry objects are passed to the output the same way items are.
                        output.m_246326_(ModItems.IRON_PLATE.get());
                        output.m_246326_(ModBlocks.IRON_PLATE_BLOCK.get());
                        output.m_246326_(ModItems.REINFORCED_IRON_PLATE.get());
                        output.m_246326_(ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get());
                        output.m_246326_(ModItems.PLASTIC.get());
                        output.m_246326_(ModBlocks.PLASTIC_BLOCK.get());
                        output.m_246326_(ModItems.RUTILE.get());
                        output.m_246326_(ModBlocks.RUTILE_SAND_BLOCK.get());
                        output.m_246326_(ModItems.IMPURE_LITHIUM_DUST.get());
                        output.m_246326_(ModItems.LITHIUM_CHLORIDE.get());
                        output.m_246326_(ModItems.SALT.get());
                        output.m_246326_(ModItems.ENDER_DUST.get());

                        output.m_246326_(ModItems.TITANIUM_INGOT.get());
                        output.m_246326_(ModBlocks.TITANIUM_BLOCK.get());

                        output.m_246326_(ModItems.GRAVITY_CORE.get());
                        output.m_246326_(ModItems.TELEPORTATION_CORE.get());

                        // The machine blocks are listed after the materials. Their position in
                        // this sequence is their position in the tab.
                        output.m_246326_(ModBlocks.MACHINE_FRAME.get());
                        output.m_246326_(ModBlocks.FUEL_REFINERY.get());
                        output.m_246326_(ModBlocks.OIL_REFINERY.get());
                        output.m_246326_(ModBlocks.CHEMICAL_REACTOR.get());
                        output.m_246326_(ModBlocks.COAL_POWER_BLOCK.get());
                        output.m_246326_(ModBlocks.HYDROCHLORIC_WASHING_STATION_BLOCK.get());
                        output.m_246326_(ModBlocks.PRESSING_STATION.get());
                        output.m_246326_(ModBlocks.LASER_ITEM_REPAIR_BLOCK.get());
                        output.m_246326_(ModBlocks.FLUID_TANK.get());
                        output.m_246326_(ModBlocks.FARMING_STATION.get());
                        output.m_246326_(ModBlocks.WALLHACK_BLOCK.get());

                        // Each group below is separated only by the order of the calls. Moving a
                        // line moves that entry in the tab.
                        output.m_246326_(ModItems.CURE_ALL_ITEM.get());
                        output.m_246326_(ModItems.ADRENALINE_ITEM.get());
                        output.m_246326_(ModItems.LAST_STAND_ITEM.get());

                        output.m_246326_(ModItems.MACHETE_ITEM.get());
                        output.m_246326_(ModItems.SHOCK_MACHETE_ITEM.get());
                        output.m_246326_(ModItems.TOXIC_MACHETE_ITEM.get());
                        output.m_246326_(ModItems.LEECH_MACHETE_ITEM.get());
                        output.m_246326_(ModItems.FIRE_MACHETE_ITEM.get());

                        output.m_246326_(ModItems.BOULDERING_ITEM.get());
                        output.m_246326_(ModItems.GRAVITY_GLOVE_ITEM.get());
                        output.m_246326_(ModItems.POSITION_SWAPPER_ITEM.get());
                        output.m_246326_(ModItems.BLOCK_SWAPPER.get());
                        output.m_246326_(ModItems.ENTITY_GRAVITY_SETTER.get());
                        output.m_246326_(ModItems.MALEVOLENCE_DIRECTOR.get());
                        output.m_246326_(ModItems.KINETIC_ABSORBER.get());
                    })
                    .m_257652_());

    /**
     * Call this once during mod setup with the mod event bus. Until it runs, the tab is never
     * created and APPLIED_SCIENCE_TAB has nothing to return.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
