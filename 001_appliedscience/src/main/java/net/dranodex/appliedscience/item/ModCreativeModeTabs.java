/*
 * Defines one creative-mode tab for the appliedscience namespace and the register call that
 * attaches it to the game. The tab's contents are a fixed list of the mod's items and blocks in
 * hand-picked order. A DeferredRegister holds a supplier that builds the tab. register must hand
 * that register to the mod event bus, or the tab never exists. Inside the builder, a display
 * lambda pushes entries to its output in source order, so moving a line moves the entry in the
 * tab. Battery-like items are pushed twice: once plain, then as a stack charged through the Forge
 * energy capability.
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

/**
 * Holds only static state and is never instantiated. Both fields are built when the class is first
 * loaded, which happens as soon as register or either field is touched.
 */
public class ModCreativeModeTabs {
    /**
     * The generic type fixes the registry key to CreativeModeTab entries, and the second argument
     * is the namespace for every id registered here. Entries added through this register reach the
     * game only after register(IEventBus) attaches it to a bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "appliedscience");

    /**
     * Registers the tab under the path applied_science_tab. Every ModItems and ModBlocks lookup
     * sits inside a lambda, so no .get() runs at class load. A RegistryObject read before its
     * registry is filled throws, so the lookups must wait until the tab is built and its contents
     * are generated.
     */
    public static final RegistryObject<CreativeModeTab> APPLIED_SCIENCE_TAB = CREATIVE_MODE_TABS.register("applied_science_tab",
			() -> CreativeModeTab.builder()
					.m_257737_(() -> new ItemStack(ModItems.QUANTUM_COMPUTER_ITEM.get()))
					.m_257941_(Component.m_237115_("creativetab.applied_science_tab"))
					.m_257501_((itemDisplayParameters, output) -> {

						// each battery is listed empty and then as a fully charged copy
						output.m_246326_(ModItems.COPPER_BATTERY.get());
						// A separate ItemStack is needed because charge can only be put on a
						// stack, not on the bare item used by the plain entry above. The plain
						// entry therefore stays in its default, uncharged state.
						ItemStack batteryFull = new ItemStack(ModItems.COPPER_BATTERY.get());
						// Offers Integer.MAX_VALUE with simulate set to false, so the storage
						// really keeps as much as its own limits allow. The amount accepted is
						// returned but ignored. If the stack exposes no energy capability,
						// ifPresent skips the lambda and the second entry is just another
						// uncharged stack.
						batteryFull.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy ->
								energy.receiveEnergy(Integer.MAX_VALUE, false));
						// The charged copy goes through the stack-taking output call, right after
						// the plain entry, so each pair sits side by side.
						output.m_246342_(batteryFull);

						// Same plain-then-charged pair as the copper battery. Each pair repeats
						// the same four steps, so a new battery type must copy all four lines to
						// get its charged twin.
						output.m_246326_(ModItems.SULFURIC_ACID_BATTERY.get());
						ItemStack acidBatteryFull = new ItemStack(ModItems.SULFURIC_ACID_BATTERY.get());
						acidBatteryFull.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy ->
								energy.receiveEnergy(Integer.MAX_VALUE, false));
						output.m_246342_(acidBatteryFull);

						output.m_246326_(ModItems.LITHIUM_BATTERY.get());
						ItemStack lithiumBatteryFull =  new ItemStack(ModItems.LITHIUM_BATTERY.get());
						lithiumBatteryFull.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy ->
								energy.receiveEnergy(Integer.MAX_VALUE, false));
						output.m_246342_(lithiumBatteryFull);

						output.m_246326_(ModItems.GRAVITY_BATTERY.get());
						ItemStack gravityBatteryFull =  new ItemStack(ModItems.GRAVITY_BATTERY.get());
						gravityBatteryFull.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy ->
								energy.receiveEnergy(Integer.MAX_VALUE, false));
						output.m_246342_(gravityBatteryFull);

						// The power bank is the last entry given a charged copy. Everything after
						// it is listed once, in whatever state a new stack starts in.
						output.m_246326_(ModItems.POWER_BANK.get());
						ItemStack powerBankFull =  new ItemStack(ModItems.POWER_BANK.get());
						powerBankFull.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy ->
								energy.receiveEnergy(Integer.MAX_VALUE, false));
						output.m_246342_(powerBankFull);

						// From here on each line adds one registered object with no stack setup.
						// Blank lines are only visual grouping; tab order is purely call order.
						output.m_246326_(ModItems.MICRO_AIR_JET_ITEM.get());

						output.m_246326_(ModItems.MICRO_COMBUSTION_JET_ITEM.get());

						output.m_246326_(ModItems.KINETIC_ABSORBER.get());

						output.m_246326_(ModItems.FALL_ACCELERATOR_ITEM.get());

						output.m_246326_(ModItems.FORCE_FIELD_ITEM.get());

						output.m_246326_(ModItems.EMP_ITEM.get());

						output.m_246326_(ModItems.TUNNELER_ITEM.get());

						output.m_246326_(ModItems.SEA_PROPELLER.get());

						output.m_246326_(ModItems.LAVA_PROPELLER.get());

						output.m_246326_(ModItems.BONEMEAL_APPLIER.get());

						output.m_246326_(ModItems.SPEED_SCANNER_ITEM.get());

						output.m_246326_(ModItems.MOB_SCANNER_ITEM.get());

						output.m_246326_(ModItems.BLOCK_SCANNER_ITEM.get());

						output.m_246326_(ModItems.ALL_SCANNER_ITEM.get());

						output.m_246326_(ModItems.CHAINSAW_ITEM.get());

						output.m_246326_(ModItems.SOUND_BOARD_ITEM.get());

						output.m_246326_(ModItems.CURE_ALL_ITEM.get());

						output.m_246326_(ModItems.ADRENALINE_ITEM.get());

						// The modifier applicators are listed together with their clearer last,
						// the same layout used for the amp group that follows.
						output.m_246326_(ModItems.POISON_MODIFIER_APPLICATOR.get());
						output.m_246326_(ModItems.FIRE_MODIFIER_APPLICATOR.get());
						output.m_246326_(ModItems.WITHER_MODIFIER_APPLICATOR.get());
						output.m_246326_(ModItems.BREAK_SPEED_MODIFIER_APPLICATOR.get());
						output.m_246326_(ModItems.POTION_DURATION_MODIFIER_APPLICATOR.get());
						output.m_246326_(ModItems.KNOCKBACK_AMPLIFY_MODIFIER_APPLICATOR.get());
						output.m_246326_(ModItems.MODIFIER_CLEARER.get());

						output.m_246326_(ModItems.NEGATION_AMP.get());
						output.m_246326_(ModItems.HALVED_KNOCKBACK_AMP.get());
						output.m_246326_(ModItems.RANDOM_EFFECT_AMP.get());
						output.m_246326_(ModItems.AMP_CLEARER.get());

						output.m_246326_(ModItems.NIGHT_VISION_CAMERA_ITEM.get());

						output.m_246326_(ModItems.MACHETE_ITEM.get());

						output.m_246326_(ModItems.SHOCK_MACHETE_ITEM.get());

						output.m_246326_(ModItems.TOXIC_MACHETE_ITEM.get());

						output.m_246326_(ModItems.LEECH_MACHETE_ITEM.get());

						output.m_246326_(ModItems.FIRE_MACHETE_ITEM.get());

						output.m_246326_(ModItems.BOULDERING_ITEM.get());

						output.m_246326_(ModItems.PARRY_ITEM.get());

						output.m_246326_(ModItems.BLADE_RUNNER_ITEM.get());

						output.m_246326_(ModItems.HOVERPACK_ITEM.get());

						output.m_246326_(ModItems.GRAVITY_GLOVE_ITEM.get());

						output.m_246326_(ModItems.ENTITY_GRAVITY_SETTER.get());

						output.m_246326_(ModItems.GRAVITY_INVERTER.get());

						output.m_246326_(ModItems.BONKING_HAMMER_ITEM.get());

						output.m_246326_(ModItems.CONTAINMENT_CHAMBER_ITEM.get());

						output.m_246326_(ModItems.TIME_REWINDER.get());

						output.m_246326_(ModItems.WEATHER_CHANGER_ITEM.get());

						output.m_246326_(ModItems.MALEVOLENCE_DIRECTOR.get());

						output.m_246326_(ModItems.AIR_STRIKE_ITEM.get());

						output.m_246326_(ModItems.POSITION_SWAPPER_ITEM.get());

						output.m_246326_(ModItems.BLOCK_SWAPPER.get());

						output.m_246326_(ModItems.RAILGUN_ITEM.get());

						// Listed as an ordinary single entry like the tools around it; no stack
						// data is set for it here.
						output.m_246326_(ModItems.NULL_ENTRANCE_TOKEN.get());

						output.m_246326_(ModItems.GRAVITY_MULTITOOL_ITEM.get());

						output.m_246326_(ModItems.MALEVOLENT_MULTITOOL_ITEM.get());

						output.m_246326_(ModItems.TIME_MULTITOOL_ITEM.get());

						output.m_246326_(ModItems.IMPOSSIBILITY_MULTITOOL_ITEM.get());

						output.m_246326_(ModItems.NULLIFIER_ITEM.get());

						// The four armor pieces are listed helmet, chestplate, leggings, boots, so
						// they appear as one contiguous set in the tab.
						output.m_246326_(ModItems.NUCLEAR_HELMET.get());
						output.m_246326_(ModItems.NUCLEAR_CHESTPLATE.get());
						output.m_246326_(ModItems.NUCLEAR_LEGGINGS.get());
						output.m_246326_(ModItems.NUCLEAR_BOOTS.get());

						// Buckets follow as one unbroken run, one line per fluid. Each is a
						// ModItems entry, so a fluid added without a bucket line here has no entry
						// in this tab.
						output.m_246326_(ModItems.BRINE_BUCKET.get());

						output.m_246326_(ModItems.SODIUM_HYDROXIDE_BUCKET.get());

						output.m_246326_(ModItems.WET_GEL_BUCKET.get());

						output.m_246326_(ModItems.LIQUID_OXYGEN_BUCKET.get());

						output.m_246326_(ModItems.SULFURIC_ACID_BUCKET.get());

						output.m_246326_(ModItems.BATTERY_ACID_BUCKET.get());

						output.m_246326_(ModItems.HYDROCHLORIC_ACID_BUCKET.get());

						output.m_246326_(ModItems.FLUORO_ACID_BUCKET.get());

						output.m_246326_(ModItems.CRUDE_OIL_BUCKET.get());

						output.m_246326_(ModItems.OIL_BUCKET.get());

						output.m_246326_(ModItems.GASOLINE_BUCKET.get());

						output.m_246326_(ModItems.TITANIUM_TETRACHLORIDE_BUCKET.get());

						output.m_246326_(ModItems.SOUL_BRINE_BUCKET.get());

						output.m_246326_(ModItems.LIQUID_NITROGEN_BUCKET.get());

						output.m_246326_(ModItems.LIQUID_HELIUM_BUCKET.get());

						output.m_246326_(ModItems.ETHYLENE_BUCKET.get());

						output.m_246326_(ModItems.FLUORINE_BUCKET.get());

						output.m_246326_(ModItems.MATERIALIZED_GRAVITY_BUCKET.get());

						output.m_246326_(ModItems.MATERIALIZED_MALEVOLENCE_BUCKET.get());

						output.m_246326_(ModItems.MATERIALIZED_TIME_BUCKET.get());

						output.m_246326_(ModItems.MATERIALIZED_IMPOSSIBILITY_BUCKET.get());

						output.m_246326_(ModItems.AKASHA_BUCKET.get());

						// From here item and block entries interleave: a material is followed by
						// the blocks named after it. ModBlocks suppliers go through the same
						// output call as items.
						output.m_246326_(ModItems.IRON_PLATE.get());

						output.m_246326_(ModBlocks.IRON_PLATE_BLOCK.get());
						output.m_246326_(ModBlocks.IRON_PLATE_PANELING_BLOCK.get());
						output.m_246326_(ModBlocks.IRON_PLATE_LIGHT_BLOCK.get());
						output.m_246326_(ModBlocks.HAZARD_BLOCK.get());

						output.m_246326_(ModItems.REINFORCED_IRON_PLATE.get());
						output.m_246326_(ModBlocks.REINFORCED_IRON_PLATE_BLOCK.get());
						output.m_246326_(ModBlocks.REINFORCED_IRON_PLATE_PANELING_BLOCK.get());
						output.m_246326_(ModBlocks.REINFORCED_IRON_PILLAR.get());

						output.m_246326_(ModItems.IRON_SCREW_ITEM.get());

						output.m_246326_(ModItems.COPPER_PLATE_ITEM.get());

						output.m_246326_(ModItems.COPPER_WIRE_ITEM.get());

						output.m_246326_(ModItems.WIRED_COPPER_PLATE.get());

						// Each ore block is listed with its deepslate variant, followed by the
						// items named after that material.
						output.m_246326_(ModBlocks.ILMENITE_ORE.get());
						output.m_246326_(ModBlocks.DEEPSLATE_ILMENITE_ORE.get());
						output.m_246326_(ModItems.ILMENITE.get());
						output.m_246326_(ModItems.ILMENITE_DUST.get());
						output.m_246326_(ModItems.MAGNESIUM.get());

						output.m_246326_(ModBlocks.ANTIMONY_ORE.get());
						output.m_246326_(ModBlocks.DEEPSLATE_ANTIMONY_ORE.get());
						output.m_246326_(ModItems.ANTIMONY.get());
						output.m_246326_(ModItems.ANTIMONY_INGOT.get());

						output.m_246326_(ModItems.CRYOLITE.get());
						output.m_246326_(ModItems.PLASTIC.get());
						output.m_246326_(ModItems.CARBON_NANOTUBE.get());
						output.m_246326_(ModItems.TITANIUM_DIOXIDE.get());
						output.m_246326_(ModItems.TITANIUM_SPONGE.get());
						output.m_246326_(ModItems.TITANIUM_INGOT.get());
						output.m_246326_(ModBlocks.TITANIUM_BLOCK.get());

						// Listed straight after the titanium block, keeping the titanium chain
						// together before the panels.
						output.m_246326_(ModItems.REINFORCED_TITANIUM.get());

						output.m_246326_(ModItems.ULTRALIGHT_PANEL.get());
						output.m_246326_(ModItems.DEGENERATE_PANEL.get());

						output.m_246326_(ModItems.POLYMER_RESIN.get());
						output.m_246326_(ModBlocks.PLASTIC_BLOCK.get());

						output.m_246326_(ModItems.FLUORINATED_PLASTIC.get());
						output.m_246326_(ModBlocks.FLUORINATED_PLASTIC_BLOCK.get());

						output.m_246326_(ModItems.INJECTOR_BASE_ITEM.get());
						output.m_246326_(ModItems.BOTTLE_BASE_ITEM.get());
						output.m_246326_(ModItems.SILICA_GEL_ITEM.get());
						output.m_246326_(ModItems.IMPURE_LITHIUM_DUST.get());
						output.m_246326_(ModItems.LITHIUM_CHLORIDE.get());
						output.m_246326_(ModItems.CARBON_BLACK.get());

						output.m_246326_(ModItems.SALT.get());
						output.m_246326_(ModItems.SULFUR_DUST.get());
						output.m_246326_(ModItems.HYDROGEN_PELLET.get());

						output.m_246326_(ModItems.AEROGEL.get());
						output.m_246326_(ModBlocks.AEROGEL_BLOCK.get());

						output.m_246326_(ModItems.CIRCUIT_BOARD_ITEM.get());
						output.m_246326_(ModItems.SCREEN_ITEM.get());

						output.m_246326_(ModItems.ELECTRONIC_PROTECTOR_ITEM.get());
						output.m_246326_(ModItems.THERMAL_INSULATOR_ITEM.get());
						output.m_246326_(ModItems.MAGNETIC_LEVITATOR.get());

						output.m_246326_(ModItems.PENNING_TRAP.get());
						// The filled trap is a separate registered item listed after the empty
						// one. It is not a stack of the empty trap with data applied, unlike the
						// charged batteries above.
						output.m_246326_(ModItems.FILLED_PENNING_TRAP.get());

						output.m_246326_(ModItems.CONCEPTUAL_ALLOY_BASE.get());
						output.m_246326_(ModItems.GRAVITY_ALLOY.get());
						output.m_246326_(ModItems.MALEVOLENCE_ALLOY.get());
						output.m_246326_(ModItems.TIME_ALLOY.get());
						output.m_246326_(ModItems.IMPOSSIBILITY_ALLOY.get());

						// Empty chamber first, then the filled one, the same empty-then-full
						// ordering used for the penning traps.
						output.m_246326_(ModItems.EMPTY_AKASHA_CHAMBER_ITEM.get());
						output.m_246326_(ModItems.AKASHA_CHAMBER_ITEM.get());

						output.m_246326_(ModItems.MULTITOOL_COMPONENT.get());

						output.m_246326_(ModItems.MULTITOOL_CORE.get());

						output.m_246326_(ModItems.DEGENERATE_MATTER.get());
						output.m_246326_(ModBlocks.DEGENERATE_MATTER_BLOCK.get());

						output.m_246326_(ModItems.IRON_DRILL_HEAD_ITEM.get());
						output.m_246326_(ModItems.DIAMOND_DRILL_HEAD_ITEM.get());
						output.m_246326_(ModItems.NETHERITE_DRILL_HEAD_ITEM.get());
						output.m_246326_(ModItems.MAX_DRILL_HEAD_ITEM.get());

						// Upgrades run speed, coolant, then energy, each in tier order. The first
						// speed upgrade's field has no tier suffix, unlike the others.
						output.m_246326_(ModItems.SPEED_UPGRADE_ITEM.get());
						output.m_246326_(ModItems.SPEED_UPGRADE_ITEM_T2.get());
						output.m_246326_(ModItems.SPEED_UPGRADE_ITEM_T3.get());
						output.m_246326_(ModItems.COOLANT_UPGRADE_ITEM_T1.get());
						output.m_246326_(ModItems.COOLANT_UPGRADE_ITEM_T2.get());
						output.m_246326_(ModItems.COOLANT_UPGRADE_ITEM_T3.get());
						output.m_246326_(ModItems.ENERGY_UPGRADE_ITEM_T1.get());
						output.m_246326_(ModItems.ENERGY_UPGRADE_ITEM_T2.get());
						output.m_246326_(ModItems.ENERGY_UPGRADE_ITEM_T3.get());

						// The style base comes first, then all color-switching upgrades.
						// UPGRADE_BASE below follows the same base-then-variants layout.
						output.m_246326_(ModItems.STYLE_BASE.get());
						output.m_246326_(ModItems.RED_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.GREEN_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.BLUE_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.GOLD_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.QUESTIONABLE_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.TRANS_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.PINK_PURPLE_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.STEAMPUNK_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.GRAVITY_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.MALEVOLENCE_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.TIME_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.IMPOSSIBILITY_COLOR_SWITCHING_UPGRADE.get());
						output.m_246326_(ModItems.AKASHA_COLOR_SWITCHING_UPGRADE.get());

						// Armor upgrades are grouped by the slot named in each field: leggings,
						// helmet, boots, then chestplate.
						output.m_246326_(ModItems.UPGRADE_BASE.get());
						output.m_246326_(ModItems.SPEED_BOOST_LEGGINGS_UPGRADE.get());
						output.m_246326_(ModItems.KNOCKBACK_REDUCING_LEGGINGS_UPGRADE.get());
						output.m_246326_(ModItems.SHIFT_HEALTH_INCREASE_LEGGINGS_UPGRADE.get());
						output.m_246326_(ModItems.NIGHT_VISION_HELMET_UPGRADE.get());
						output.m_246326_(ModItems.WATER_BREATHING_HELMET_UPGRADE.get());
						output.m_246326_(ModItems.EXP_BOOST_HELMET_UPGRADE.get());
						output.m_246326_(ModItems.NO_FALL_DAMAGE_BOOT_UPGRADE.get());
						output.m_246326_(ModItems.FALL_ACCELERATOR_BOOTS_UPGRADE.get());
						output.m_246326_(ModItems.DOUBLE_JUMP_BOOTS_UPGRADE.get());
						output.m_246326_(ModItems.JETPACK_CHESTPLATE_UPGRADE.get());
						output.m_246326_(ModItems.HOVER_PACK_CHESTPLATE_UPGRADE.get());
						output.m_246326_(ModItems.THERMAL_INSULATION_CHESTPLATE_UPGRADE.get());
						output.m_246326_(ModItems.AUTO_SMELT_CHESTPLATE_UPGRADE.get());

						output.m_246326_(ModItems.GRAVITY_DAMPENER_ITEM.get());

						output.m_246326_(ModItems.CHRONOLOGICAL_ABSORBER_ITEM.get());

						output.m_246326_(ModItems.EMPTIEST_BOX_ITEM.get());

						output.m_246326_(ModItems.REALITY_CYCLER_ITEM.get());

						output.m_246326_(ModItems.REALITY_LEVY_ITEM.get());

						output.m_246326_(ModItems.PIPE_WRENCH_ITEM.get());

						// The rest of the list is ModBlocks entries only. Blank lines split them
						// into the groups shown: pipes and frames, solid processors, chemical
						// processors, extraction, power blocks, and stations.
						output.m_246326_(ModBlocks.TEST_CABLE.get());
						output.m_246326_(ModBlocks.FLUID_PIPE_BLOCK.get());
						output.m_246326_(ModBlocks.ITEM_PIPE_BLOCK.get());
						output.m_246326_(ModBlocks.MACHINE_FRAME.get());
						output.m_246326_(ModBlocks.FLUID_SIPHON_BLOCK.get());
						output.m_246326_(ModBlocks.DRILL_BLOCK.get());

						output.m_246326_(ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get());
						output.m_246326_(ModBlocks.ELECTRIC_FURNACE_BLOCK.get());
						output.m_246326_(ModBlocks.COMPONENT_COMBINER_BLOCK.get());
						output.m_246326_(ModBlocks.COMPLEX_SOLID_PROCESSOR_BLOCK.get());
						output.m_246326_(ModBlocks.FARMING_STATION_BLOCK.get());

						output.m_246326_(ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get());
						output.m_246326_(ModBlocks.PURIFIER_BLOCK.get());
						output.m_246326_(ModBlocks.CHEMICAL_REACTOR_STATION_BLOCK.get());

						output.m_246326_(ModBlocks.PARTICLE_ACCELERATING_BLOCK.get());
						output.m_246326_(ModBlocks.CONCEPT_EXTRACTING_BLOCK.get());

						output.m_246326_(ModBlocks.COAL_BLASTER_BLOCK.get());
						output.m_246326_(ModBlocks.SOLAR_PANEL_BLOCK.get());
						output.m_246326_(ModBlocks.GAS_BURNING_POWER_GENERATOR_BLOCK.get());
						output.m_246326_(ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get());

						output.m_246326_(ModBlocks.LASER_ITEM_REPAIR_STATION_BLOCK.get());
						output.m_246326_(ModBlocks.ENHANCEMENT_STATION_BLOCK.get());
						output.m_246326_(ModBlocks.ENCHANTMENT_MANUFACTURER_BLOCK.get());
						// Last entry of the tab. The builder call after the lambda closes produces
						// the CreativeModeTab that the registry supplier returns.
						output.m_246326_(ModBlocks.SIREN_HEAD_BLOCK.get());

					})
					.m_257652_());

    /**
     * Must be called once with the mod event bus during mod setup. Without it the tab is never
     * registered and APPLIED_SCIENCE_TAB.get() fails. Calling it again on the same register is not
     * something the code guards against.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
