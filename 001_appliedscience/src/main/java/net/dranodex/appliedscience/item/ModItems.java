/*
 * Declares every item the mod adds and queues each one on a single Forge DeferredRegister tied to
 * the item registry under the appliedscience namespace. Each public static field is a
 * RegistryObject handle. Its supplier lambda builds the item only when Forge fires item
 * registration, so other code reaches an item through get() on the handle. Many entries are
 * anonymous subclasses that override m_7626_ and pass the superclass result through one of four
 * ModRarities helpers. Block items and buckets pull in handles from ModBlocks and ModFluids. Class
 * initialization queues every entry in field order, and register must hand ITEMS to the event bus
 * before registration runs, or nothing here is added.
 */
package net.dranodex.appliedscience.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.custom.blockitem.ChemicalReactorStationBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.CoalBlasterBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.ComplexSolidProcessorBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.ComponentCombinerBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.ConceptExtractingBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.DrillBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.ElectricFurnaceBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.EnchantmentManufacturerBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.FarmingStationBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.GasBurningPowerGeneratorBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.ParticleAcceleratingBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.PurifierBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.SimpleChemicalProcessorBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.SimpleSolidProcessorBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.SirenHeadBlockItem;
import net.dranodex.appliedscience.block.custom.blockitem.TokenGeneratorBlockItem;
import net.dranodex.appliedscience.data.ArmorTypeUpgrade;
import net.dranodex.appliedscience.data.UpgradeType;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.api.Modifiers;
import net.dranodex.appliedscience.item.armor.BladeRunnerItem;
import net.dranodex.appliedscience.item.armor.HoverPackItem;
import net.dranodex.appliedscience.item.armor.NuclearArmorBoots;
import net.dranodex.appliedscience.item.armor.NuclearArmorChestplate;
import net.dranodex.appliedscience.item.armor.NuclearArmorHelmet;
import net.dranodex.appliedscience.item.armor.NuclearArmorLeggings;
import net.dranodex.appliedscience.item.custom.AdrenalineItem;
import net.dranodex.appliedscience.item.custom.AirStrikeItem;
import net.dranodex.appliedscience.item.custom.AllScannerItem;
import net.dranodex.appliedscience.item.custom.AmpClearer;
import net.dranodex.appliedscience.item.custom.AntimatterCannonItem;
import net.dranodex.appliedscience.item.custom.BatteryItem;
import net.dranodex.appliedscience.item.custom.BlueprintItem;
import net.dranodex.appliedscience.item.custom.BlockScannerItem;
import net.dranodex.appliedscience.item.custom.BlockSwapper;
import net.dranodex.appliedscience.item.custom.BoneMealDispenserItem;
import net.dranodex.appliedscience.item.custom.BonkingHammerItem;
import net.dranodex.appliedscience.item.custom.BoulderingItem;
import net.dranodex.appliedscience.item.custom.BreakSpeedModifierApplicator;
import net.dranodex.appliedscience.item.custom.BuildGunItem;
import net.dranodex.appliedscience.item.custom.ChainsawItem;
import net.dranodex.appliedscience.item.custom.ColorSwitchingUtilityUpgradeItem;
import net.dranodex.appliedscience.item.custom.ConceptLatticeItem;
import net.dranodex.appliedscience.item.custom.ContainmentChamberItem;
import net.dranodex.appliedscience.item.custom.CureAllItem;
import net.dranodex.appliedscience.item.custom.DegenerateMatterItem;
import net.dranodex.appliedscience.item.custom.DrillHeadItem;
import net.dranodex.appliedscience.item.custom.EMPItem;
import net.dranodex.appliedscience.item.custom.EntityGravitySetter;
import net.dranodex.appliedscience.item.custom.FallAcceleratorItem;
import net.dranodex.appliedscience.item.custom.FireMacheteItem;
import net.dranodex.appliedscience.item.custom.FireModifierApplicator;
import net.dranodex.appliedscience.item.custom.ForcefieldItem;
import net.dranodex.appliedscience.item.custom.FuelItem;
import net.dranodex.appliedscience.item.custom.GasolineItem;
import net.dranodex.appliedscience.item.custom.GenericUpgradeItem;
import net.dranodex.appliedscience.item.custom.GravityGloveItem;
import net.dranodex.appliedscience.item.custom.GravityInverter;
import net.dranodex.appliedscience.item.custom.GravityMultitoolItem;
import net.dranodex.appliedscience.item.custom.HackingItem;
import net.dranodex.appliedscience.item.custom.HalvedKnockbackAmplifier;
import net.dranodex.appliedscience.item.custom.ImpossibilityMultitoolItem;
import net.dranodex.appliedscience.item.custom.KineticAbsorber;
import net.dranodex.appliedscience.item.custom.KnockbackAmplifyModifierApplicator;
import net.dranodex.appliedscience.item.custom.LastStandItem;
import net.dranodex.appliedscience.item.custom.LavaPropeller;
import net.dranodex.appliedscience.item.custom.LeechMacheteItem;
import net.dranodex.appliedscience.item.custom.MacheteItem;
import net.dranodex.appliedscience.item.custom.MalevolenceDirectorItem;
import net.dranodex.appliedscience.item.custom.MalevolentMultiToolItem;
import net.dranodex.appliedscience.item.custom.MicroAirJetItem;
import net.dranodex.appliedscience.item.custom.MicroCombustionJetItem;
import net.dranodex.appliedscience.item.custom.MobScannerItem;
import net.dranodex.appliedscience.item.custom.ModifierClearerItem;
import net.dranodex.appliedscience.item.custom.MomentumPreserverItem;
import net.dranodex.appliedscience.item.custom.NegationAmplifier;
import net.dranodex.appliedscience.item.custom.NightVisionCameraItem;
import net.dranodex.appliedscience.item.custom.NullEntranceToken;
import net.dranodex.appliedscience.item.custom.NullifierItem;
import net.dranodex.appliedscience.item.custom.ParryItem;
import net.dranodex.appliedscience.item.custom.PipeWrenchItem;
import net.dranodex.appliedscience.item.custom.PoisonModifierApplicator;
import net.dranodex.appliedscience.item.custom.PositionSwapperItem;
import net.dranodex.appliedscience.item.custom.PotionDurationModifierApplicator;
import net.dranodex.appliedscience.item.custom.PowerBankBatteryItem;
import net.dranodex.appliedscience.item.custom.RailgunItem;
import net.dranodex.appliedscience.item.custom.RandomEffectAmplifier;
import net.dranodex.appliedscience.item.custom.RocketJumpItem;
import net.dranodex.appliedscience.item.custom.ScareItem;
import net.dranodex.appliedscience.item.custom.SeaPropeller;
import net.dranodex.appliedscience.item.custom.ShockMacheteItem;
import net.dranodex.appliedscience.item.custom.SkySkaterItem;
import net.dranodex.appliedscience.item.custom.SoundBoardItem;
import net.dranodex.appliedscience.item.custom.SpeedTesterItem;
import net.dranodex.appliedscience.item.custom.StasisRifleItem;
import net.dranodex.appliedscience.item.custom.ThrowingKnifeItem;
import net.dranodex.appliedscience.item.custom.TimeMultitoolItem;
import net.dranodex.appliedscience.item.custom.TimeRewinderItem;
import net.dranodex.appliedscience.item.custom.TokenItem;
import net.dranodex.appliedscience.item.custom.TormentNexusItem;
import net.dranodex.appliedscience.item.custom.TotemItem;
import net.dranodex.appliedscience.item.custom.ToxicMacheteItem;
import net.dranodex.appliedscience.item.custom.TunnelerItem;
import net.dranodex.appliedscience.item.custom.UtilityUpgradeItem;
import net.dranodex.appliedscience.item.custom.WeatherChangerItem;
import net.dranodex.appliedscience.item.custom.WindGeneratorItem;
import net.dranodex.appliedscience.item.custom.WitherModifierApplicator;
import net.dranodex.appliedscience.util.ModRarities;

/**
 * Every member is static, so the class serves as a holder of handles. Its fields are filled as a
 * side effect of class initialization, which Java runs the first time any member is touched,
 * including the register method at the bottom.
 */
public class ModItems {
    /**
     * This must stay the first static field. Java runs static initializers top to bottom, and
     * every field below calls ITEMS.register, which would find a null register if this line moved
     * lower. The string is the namespace put in front of every name passed to register, so
     * "iron_plate" becomes appliedscience:iron_plate. Names must be unique within it, and
     * DeferredRegister rejects a name registered twice.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "appliedscience");

    /**
     * The lambda runs once, when Forge fires item registration, not when this field is assigned;
     * the field holds only a handle, and get() on it fails until registration has run. The
     * registry name ends in _item while the field name does not, and models and language keys
     * follow the registry name, not the field. UtilityUpgradeItem takes the Properties and an
     * ArmorTypeUpgrade; this entry, the fall accelerator and the double jump upgrade are the three
     * that pass BOOTS.
     */
    public static final RegistryObject<Item> NO_FALL_DAMAGE_BOOT_UPGRADE = ITEMS.register("no_fall_damage_boot_upgrade_item",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.BOOTS));
    /**
     * One of three UtilityUpgradeItem entries that pass ArmorTypeUpgrade.LEGGINGS, with shift
     * health increase and knockback reducing further down. Its registry name matches the field
     * name apart from case, unlike the first entry above.
     */
    public static final RegistryObject<Item> SPEED_BOOST_LEGGINGS_UPGRADE = ITEMS.register("speed_boost_leggings_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.LEGGINGS));
    /**
     * Four of the thirteen UtilityUpgradeItem entries pass ArmorTypeUpgrade.CHESTPLATE: this one,
     * the jetpack, thermal insulation and auto smelt upgrades. In these registrations nothing but
     * the registry name tells them apart.
     */
    public static final RegistryObject<Item> HOVER_PACK_CHESTPLATE_UPGRADE = ITEMS.register("hover_pack_chestplate_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.CHESTPLATE));
    /**
     * Built with exactly the same constructor arguments as the hover pack upgrade above. Only the
     * registry name differs, so a change to one Properties chain is not carried over to the other.
     */
    public static final RegistryObject<Item> JETPACK_CHESTPLATE_UPGRADE = ITEMS.register("jetpack_chestplate_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.CHESTPLATE));
    /**
     * Separate from FALL_ACCELERATOR_ITEM further down, which is a FallAcceleratorItem rather than
     * a UtilityUpgradeItem. The two are distinct registry entries, and crafting or lookups must
     * name the right one.
     */
    public static final RegistryObject<Item> FALL_ACCELERATOR_BOOTS_UPGRADE = ITEMS.register("fall_accelerator_boots_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.BOOTS));
    /**
     * THERMAL_INSULATION_CHESTPLATE_UPGRADE is not the same entry as THERMAL_INSULATOR_ITEM
     * further down. That one is a plain Item with an m_7626_ override, not a UtilityUpgradeItem.
     */
    public static final RegistryObject<Item> THERMAL_INSULATION_CHESTPLATE_UPGRADE = ITEMS.register("thermal_insulation_chestplate_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.CHESTPLATE));
    public static final RegistryObject<Item> DOUBLE_JUMP_BOOTS_UPGRADE = ITEMS.register("double_jump_boots_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.BOOTS));
    /**
     * One of three UtilityUpgradeItem entries that pass ArmorTypeUpgrade.HELMET, with the night
     * vision and exp boost upgrades just below.
     */
    public static final RegistryObject<Item> WATER_BREATHING_HELMET_UPGRADE = ITEMS.register("water_breathing_helmet_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.HELMET));
    /**
     * Distinct from NIGHT_VISION_CAMERA_ITEM in the utilities section, which is built from
     * NightVisionCameraItem. Sharing words in their names does not link the two entries.
     */
    public static final RegistryObject<Item> NIGHT_VISION_HELMET_UPGRADE = ITEMS.register("night_vision_helmet_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.HELMET));
    public static final RegistryObject<Item> EXP_BOOST_HELMET_UPGRADE = ITEMS.register("exp_boost_helmet_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.HELMET));
    public static final RegistryObject<Item> AUTO_SMELT_CHESTPLATE_UPGRADE = ITEMS.register("auto_smelt_chestplate_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.CHESTPLATE));
    public static final RegistryObject<Item> SHIFT_HEALTH_INCREASE_LEGGINGS_UPGRADE = ITEMS.register("shift_health_increase_leggings_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.LEGGINGS));
    /**
     * Last of the thirteen UtilityUpgradeItem entries. Each passes m_41487_(1) in its Properties,
     * as every color upgrade, generic upgrade and bucket in this file also does.
     */
    public static final RegistryObject<Item> KNOCKBACK_REDUCING_LEGGINGS_UPGRADE = ITEMS.register("knockback_reducing_leggings_upgrade",
            () -> new UtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.LEGGINGS));

    // Color switching upgrades, usable on any armor piece
    public static final RegistryObject<Item> RED_COLOR_SWITCHING_UPGRADE = ITEMS.register("red_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    /**
     * Same constructor shape as UtilityUpgradeItem: Properties with m_41487_(1), plus an
     * ArmorTypeUpgrade. All thirteen color switching entries pass ANY with identical arguments, so
     * only the registry name tells them apart in these registrations.
     */
    public static final RegistryObject<Item> QUESTIONABLE_COLOR_SWITCHING_UPGRADE = ITEMS.register("questionable_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    public static final RegistryObject<Item> BLUE_COLOR_SWITCHING_UPGRADE = ITEMS.register("blue_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    public static final RegistryObject<Item> GREEN_COLOR_SWITCHING_UPGRADE = ITEMS.register("green_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    public static final RegistryObject<Item> GOLD_COLOR_SWITCHING_UPGRADE = ITEMS.register("gold_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    /**
     * The time, malevolence, gravity, impossibility and akasha color upgrades share words with
     * alloy, multitool and bucket entries further down. No registration here ties them together;
     * each is its own entry.
     */
    public static final RegistryObject<Item> TIME_COLOR_SWITCHING_UPGRADE = ITEMS.register("time_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    public static final RegistryObject<Item> MALEVOLENCE_COLOR_SWITCHING_UPGRADE = ITEMS.register("malevolence_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    public static final RegistryObject<Item> GRAVITY_COLOR_SWITCHING_UPGRADE = ITEMS.register("gravity_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    public static final RegistryObject<Item> IMPOSSIBILITY_COLOR_SWITCHING_UPGRADE = ITEMS.register("impossibility_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    public static final RegistryObject<Item> AKASHA_COLOR_SWITCHING_UPGRADE = ITEMS.register("akasha_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    public static final RegistryObject<Item> PINK_PURPLE_COLOR_SWITCHING_UPGRADE = ITEMS.register("pink_purple_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    public static final RegistryObject<Item> TRANS_COLOR_SWITCHING_UPGRADE = ITEMS.register("trans_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));
    /**
     * Thirteenth and last ColorSwitchingUtilityUpgradeItem. STYLE_BASE, registered as
     * color_switching_upgrade_base, is a separate plain Item.
     */
    public static final RegistryObject<Item> STEAMPUNK_COLOR_SWITCHING_UPGRADE = ITEMS.register("steampunk_color_switching_upgrade",
            () -> new ColorSwitchingUtilityUpgradeItem(new Item.Properties().m_41487_(1), ArmorTypeUpgrade.ANY));

    // FLUID BUCKETS
    public static final RegistryObject<BucketItem> BRINE_BUCKET = ITEMS.register("brine_bucket",
            () -> new BucketItem(ModFluids.SOURCE_BRINE, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * Buckets pass the ModFluids handle itself instead of calling get(), unlike the block items
     * further down, so no fluid object has to exist when this supplier runs. Every bucket in the
     * file uses the same Properties chain: m_41495_ with Items.f_42446_, then m_41487_ with 1. The
     * field type is RegistryObject<BucketItem> rather than RegistryObject<Item>, so callers get a
     * BucketItem from get() without a cast.
     */
    public static final RegistryObject<BucketItem> SODIUM_HYDROXIDE_BUCKET = ITEMS.register("sodium_hydroxide_bucket",
            () -> new BucketItem(ModFluids.SOURCE_SODIUM_HYDROXIDE, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> WET_GEL_BUCKET = ITEMS.register("wet_gel_bucket",
            () -> new BucketItem(ModFluids.SOURCE_WET_GEL, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> STRANGE_MATTER_BUCKET = ITEMS.register("strange_matter_bucket",
            () -> new BucketItem(ModFluids.SOURCE_STRANGE_MATTER, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * Last of the first bucket group. More buckets follow, two between the mineral items and the
     * rest near the end, all with the same Properties chain, so a change to that chain has to be
     * repeated at each one.
     */
    public static final RegistryObject<BucketItem> LIQUID_OXYGEN_BUCKET = ITEMS.register("liquid_oxygen_bucket",
            () -> new BucketItem(ModFluids.SOURCE_LIQUID_OXYGEN, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));

    /**
     * A plain Item with default Properties and no subclass or override, so m_7626_ returns
     * whatever Item itself gives. The parts that follow use the same pattern until the overrides
     * begin at the blueprint.
     */
    public static final RegistryObject<Item> IRON_SCREW_ITEM = ITEMS.register("iron_screw_item",
            () -> new Item(new Item.Properties()));
    /**
     * The registry name degenerate_panel_item keeps an _item suffix the field drops.
     * DEGENERATE_MATTER near the end is a different entry built from DegenerateMatterItem.
     */
    public static final RegistryObject<Item> DEGENERATE_PANEL = ITEMS.register("degenerate_panel_item",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COPPER_WIRE_ITEM = ITEMS.register("copper_wire_item",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> POLYMER_RESIN = ITEMS.register("polymer_resin_item",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CONCEPTUAL_ALLOY_BASE = ITEMS.register("conceptual_alloy_base_item",
            () -> new Item(new Item.Properties()));
    /**
     * The field is named STYLE_BASE but the registry name is color_switching_upgrade_base, so a
     * search for the field name will not find its model, texture or language key.
     */
    public static final RegistryObject<Item> STYLE_BASE = ITEMS.register("color_switching_upgrade_base",
            () -> new Item(new Item.Properties()));
    /**
     * UPGRADE_BASE is a plain Item. None of the upgrade registrations in this file refers to it,
     * so any link to them exists only in data keyed by registry name.
     */
    public static final RegistryObject<Item> UPGRADE_BASE = ITEMS.register("upgrade_base",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> HYDROGEN_PELLET = ITEMS.register("hydrogen_pellet_item",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ULTRALIGHT_PANEL = ITEMS.register("ultralight_panel_item",
            () -> new Item(new Item.Properties()));
    /**
     * WIRED_COPPER_PLATE, COPPER_PLATE_ITEM and CONDUCTIVE_COPPER_PLATE_ITEM are three separate
     * entries. Only the latter two override m_7626_, and each passes a different int to
     * applyNonToolRarity.
     */
    public static final RegistryObject<Item> WIRED_COPPER_PLATE = ITEMS.register("wired_copper_plate_item",
            () -> new Item(new Item.Properties()));



    /**
     * ILMENITE and ILMENITE_DUST are separate plain items with the registry names ilmenite_item
     * and ilmenite_dust_item.
     */
    public static final RegistryObject<Item> ILMENITE = ITEMS.register("ilmenite_item",
            () -> new Item(new Item.Properties()));
    /**
     * ANTIMONY_INGOT (antimony_ingot) and ANTIMONY (antimony_item) are two separate entries;
     * neither overrides m_7626_.
     */
    public static final RegistryObject<Item> ANTIMONY_INGOT = ITEMS.register("antimony_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ILMENITE_DUST = ITEMS.register("ilmenite_dust_item",
            () -> new Item(new Item.Properties()));
    /**
     * One of several titanium entries: dioxide and sponge here, then plate, nugget, ingot and
     * reinforced titanium further down. They are unrelated registrations, and only plate, nugget
     * and ingot override m_7626_.
     */
    public static final RegistryObject<Item> TITANIUM_DIOXIDE = ITEMS.register("titanium_dioxide_item",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> MAGNESIUM = ITEMS.register("magnesium_item",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TITANIUM_SPONGE = ITEMS.register("titanium_sponge_item",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ANTIMONY = ITEMS.register("antimony_item",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CRYOLITE = ITEMS.register("cryolite_item",
            () -> new Item(new Item.Properties()));

    /**
     * OIL_BUCKET places ModFluids.SOURCE_OIL, while CRUDE_OIL_BUCKET near the end places
     * ModFluids.SOURCE_CRUDE_OIL. They are two separate fluids and two separate buckets.
     */
    public static final RegistryObject<BucketItem> OIL_BUCKET = ITEMS.register("oil_bucket",
            () -> new BucketItem(ModFluids.SOURCE_OIL, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * Same bucket pattern as the others; it sits here next to the titanium items rather than with
     * the bucket groups.
     */
    public static final RegistryObject<BucketItem> TITANIUM_TETRACHLORIDE_BUCKET = ITEMS.register("titanium_tetrachloride_bucket",
            () -> new BucketItem(ModFluids.SOURCE_TITANIUM_TETRACHLORIDE, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));


    // Gravity cup blueprint item
    public static final RegistryObject<Item> GRAVITY_CUP_BLUEPRINT_ITEM = ITEMS.register("gravity_cup_blueprint_item", () -> new BlueprintItem(new Item.Properties())
    {
        // The braces make an anonymous subclass of BlueprintItem, and that subclass is what gets
        // registered. instanceof BlueprintItem still holds, but a getClass() comparison against
        // BlueprintItem.class does not. The same holds for every override entry below.
        @Override
        public Component m_7626_(ItemStack pStack)
        {
            // super.m_7626_ runs first, so BlueprintItem's own result is kept and then passed
            // through ModRarities.applyNonToolRarity with a fixed int. No other entry in the file
            // passes this int.
            return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF72D4D4);
        }
    });

    /**
     * IRON_PLATE and REINFORCED_IRON_PLATE further down are separate entries, and each passes a
     * different int to applyNonToolRarity.
     */
    public static final RegistryObject<Item> IRON_PLATE = ITEMS.register("iron_plate",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // The same int goes to applyNonToolRarity for salt, silicon wafer, copper
                    // plate, electrode, gold plate, circuit board, injector base and silicon.
                    // Changing it here does not change theirs, since each override holds its own
                    // literal.
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF757D6E);
                }
            });
    public static final RegistryObject<Item> AEROGEL = ITEMS.register("aerogel",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Thirteen plain items pass this same int to applyNonToolRarity, among them
                    // penning trap, silica gel, titanium plate, titanium ingot, time crystal and
                    // reinforced iron plate. Each holds its own copy of the literal.
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });

    /**
     * ConceptLatticeItem takes only Properties here, with m_41487_(1). The five concept lattice
     * entries below share identical arguments and the same override, so only the registry name
     * tells them apart.
     */
    public static final RegistryObject<Item> GRAVITY_DAMPENER_ITEM = ITEMS.register("gravity_dampener_item",
            () -> new ConceptLatticeItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // The same int as the other four concept lattices, the multitool component and
                    // the empty akasha chamber. All seven pass it to applyNonToolRarity, not
                    // applyRarity.
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFFDB185C);
                }
            });
    /**
     * Matches the gravity dampener registration in every argument; only the registry name differs.
     */
    public static final RegistryObject<Item> CHRONOLOGICAL_ABSORBER_ITEM = ITEMS.register("chronological_absorber_item",
            () -> new ConceptLatticeItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFFDB185C);
                }
            });
    public static final RegistryObject<Item> EMPTIEST_BOX_ITEM = ITEMS.register("emptiest_box_item",
            () -> new ConceptLatticeItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFFDB185C);
                }
            });
    /**
     * Third of the identical ConceptLatticeItem entries; the name is the only difference from the
     * neighbouring four.
     */
    public static final RegistryObject<Item> REALITY_CYCLER_ITEM = ITEMS.register("reality_cycler_item",
            () -> new ConceptLatticeItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFFDB185C);
                }
            });
    /**
     * Last of the five ConceptLatticeItem entries; the block items that follow drop the m_7626_
     * override.
     */
    public static final RegistryObject<Item> REALITY_LEVY_ITEM = ITEMS.register("reality_levy_item",
            () -> new ConceptLatticeItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFFDB185C);
                }
            });


    // TIER 1
    public static final RegistryObject<Item> SIMPLE_SOLID_PROCESSOR_BLOCK_ITEM = ITEMS.register("simple_solid_processor_block",
            () -> new SimpleSolidProcessorBlockItem(ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    /**
     * ModBlocks.SIREN_HEAD_BLOCK.get() is called inside the lambda, not at field setup. Forge
     * fires block registration before item registration, so the block exists when this supplier
     * runs. Moved out of the lambda, get() would run during class initialization, before the block
     * is registered, and fail. The other block items below follow the same rule.
     */
    public static final RegistryObject<Item> SIREN_HEAD_BLOCK_ITEM = ITEMS.register("siren_head_block",
            () -> new SirenHeadBlockItem(ModBlocks.SIREN_HEAD_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    /**
     * Each tier 1 and tier 2 machine uses its own BlockItem subclass, given the matching ModBlocks
     * handle and Properties with m_41487_(1). None overrides m_7626_.
     */
    public static final RegistryObject<Item> GAS_BURNING_POWER_GENERATOR_BLOCK_ITEM = ITEMS.register("gas_burning_power_generator_block",
            () -> new GasBurningPowerGeneratorBlockItem(ModBlocks.GAS_BURNING_POWER_GENERATOR_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    /**
     * The field name lacks the _ITEM suffix the neighbouring block item fields carry, but the
     * value is still a block item built from ModBlocks.PARTICLE_ACCELERATING_BLOCK.
     */
    public static final RegistryObject<Item> PARTICLE_ACCELERATING_BLOCK = ITEMS.register("particle_accelerating_block",
            () -> new ParticleAcceleratingBlockItem(ModBlocks.PARTICLE_ACCELERATING_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> PURIFIER_BLOCK_ITEM = ITEMS.register("purifier_block",
            () -> new PurifierBlockItem(ModBlocks.PURIFIER_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> COAL_BLASTER_BLOCK_ITEM = ITEMS.register("coal_blaster_block",
            () -> new CoalBlasterBlockItem(ModBlocks.COAL_BLASTER_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SIMPLE_CHEMICAL_PROCESSOR_BLOCK_ITEM = ITEMS.register("simple_chemical_processor_block",
            () -> new SimpleChemicalProcessorBlockItem(ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CHEMICAL_REACTOR_STATION_BLOCK_ITEM = ITEMS.register("chemical_reactor_station_block",
            () -> new ChemicalReactorStationBlockItem(ModBlocks.CHEMICAL_REACTOR_STATION_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ELECTRIC_FURNACE_BLOCK_ITEM = ITEMS.register("electric_furnace_block",
            () -> new ElectricFurnaceBlockItem(ModBlocks.ELECTRIC_FURNACE_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    /**
     * Last tier 1 entry. TOKEN_ITEM further down is a separate TokenItem, and nothing in these
     * registrations connects it to this block.
     */
    public static final RegistryObject<Item> TOKEN_GENERATOR_BLOCK_ITEM = ITEMS.register("token_generator_block",
            () -> new TokenGeneratorBlockItem(ModBlocks.TOKEN_GENERATOR_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    // TIER 2
    public static final RegistryObject<Item> COMPLEX_SOLID_PROCESSOR_BLOCK_ITEM = ITEMS.register("complex_solid_processor_block",
            () -> new ComplexSolidProcessorBlockItem(ModBlocks.COMPLEX_SOLID_PROCESSOR_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    /**
     * Tier 2 block items follow the same pattern as tier 1: a dedicated subclass, the block from
     * get() inside the lambda, and m_41487_(1).
     */
    public static final RegistryObject<Item> COMPONENT_COMBINER_BLOCK_ITEM = ITEMS.register("component_combiner_block",
            () -> new ComponentCombinerBlockItem(ModBlocks.COMPONENT_COMBINER_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DRILL_BLOCK_ITEM = ITEMS.register("drill_block",
            () -> new DrillBlockItem(ModBlocks.DRILL_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CONCEPT_EXTRACTING_BLOCK_ITEM = ITEMS.register("concept_extracting_block",
            () -> new ConceptExtractingBlockItem(ModBlocks.CONCEPT_EXTRACTING_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> FARMING_STATION_BLOCK_ITEM = ITEMS.register("farming_station_block",
            () -> new FarmingStationBlockItem(ModBlocks.FARMING_STATION_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));
    /**
     * Last machine block item. The pipe and cable block items further down use plain BlockItem
     * instead of a subclass.
     */
    public static final RegistryObject<Item> ENCHANTMENT_MANUFACTURER_BLOCK_ITEM = ITEMS.register("enchantment_manufacturer_block",
            () -> new EnchantmentManufacturerBlockItem(ModBlocks.ENCHANTMENT_MANUFACTURER_BLOCK.get(),
                    new Item.Properties().m_41487_(1)));


    /**
     * The Properties are split across lines but are plain defaults, with no m_41487_ call, unlike
     * most tool entries.
     */
    public static final RegistryObject<Item> MULTITOOL_CORE = ITEMS.register("multitool_core_item",
            () -> new Item(
                    new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // applyAkashaRarity takes only the Component, with no int. It appears here and
                    // on the akasha chamber; the multitools use applyAkashaToolRarity instead.
                    return ModRarities.applyAkashaRarity(super.m_7626_(pStack));
                }
            });

    /**
     * PipeWrenchItem receives Properties with m_41487_(1); everything else about the wrench is set
     * in PipeWrenchItem.
     */
    public static final RegistryObject<Item> PIPE_WRENCH_ITEM = ITEMS.register("pipe_wrench_item",
            () -> new PipeWrenchItem(
                    new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // applyRarity takes the same two arguments as applyNonToolRarity. In this file
                    // every plain Item with an override uses applyNonToolRarity or
                    // applyAkashaRarity and never applyRarity; applyRarity goes only on subclassed
                    // items. This int is shared with the sound board, scanners, cure all,
                    // adrenaline, copper battery, build gun and several movement tools.
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    /**
     * DrillHeadItem takes Properties and a float. The four drill heads pass 1f, 3f, 10f and 20f
     * and are otherwise identical, including the int passed to applyRarity.
     */
    public static final RegistryObject<Item> IRON_DRILL_HEAD_ITEM = ITEMS.register("iron_drill_head_item",
            () -> new DrillHeadItem(
                    new Item.Properties().m_41487_(1), 1f)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Shared with the three other drill heads and all nine generic upgrades, so
                    // these thirteen applyRarity calls take one int.
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * Second drill head, float 3f; apart from the registry name and this float it matches the iron
     * head.
     */
    public static final RegistryObject<Item> DIAMOND_DRILL_HEAD_ITEM = ITEMS.register("diamond_drill_head_item",
            () -> new DrillHeadItem(
                    new Item.Properties().m_41487_(1), 3f)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * Third drill head, float 10f.
     */
    public static final RegistryObject<Item> NETHERITE_DRILL_HEAD_ITEM = ITEMS.register("netherite_drill_head_item",
            () -> new DrillHeadItem(
                    new Item.Properties().m_41487_(1), 10f)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * Last drill head, float 20f, the largest of the four.
     */
    public static final RegistryObject<Item> MAX_DRILL_HEAD_ITEM = ITEMS.register("max_drill_head_item",
            () -> new DrillHeadItem(
                    new Item.Properties().m_41487_(1), 20f)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });

    /**
     * GenericUpgradeItem takes Properties, an int and an UpgradeType. The coolant, energy and
     * speed families each pass 1, 3 and 5 for t1, t2 and t3, so the int grows by 2 per tier: 1,
     * then 3, then 5.
     */
    public static final RegistryObject<Item> COOLANT_UPGRADE_ITEM_T1 = ITEMS.register("coolant_upgrade_item_t1",
            () -> new GenericUpgradeItem(
                    new Item.Properties().m_41487_(1), 1, UpgradeType.COOLANT)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Same int as the drill heads; all nine generic upgrades share this
                    // applyRarity call unchanged.
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * Coolant t2 passes 3, between t1's 1 and t3's 5.
     */
    public static final RegistryObject<Item> COOLANT_UPGRADE_ITEM_T2 = ITEMS.register("coolant_upgrade_item_t2",
            () -> new GenericUpgradeItem(
                    new Item.Properties().m_41487_(1), 3, UpgradeType.COOLANT)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * Coolant t3 passes 5, the highest value any GenericUpgradeItem receives here.
     */
    public static final RegistryObject<Item> COOLANT_UPGRADE_ITEM_T3 = ITEMS.register("coolant_upgrade_item_t3",
            () -> new GenericUpgradeItem(
                    new Item.Properties().m_41487_(1), 5, UpgradeType.COOLANT)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * The energy family repeats the coolant ints 1, 3, 5 with UpgradeType.ENERGY, so two upgrades
     * of the same tier differ only in type.
     */
    public static final RegistryObject<Item> ENERGY_UPGRADE_ITEM_T1 = ITEMS.register("energy_upgrade_item_t1",
            () -> new GenericUpgradeItem(
                    new Item.Properties().m_41487_(1), 1, UpgradeType.ENERGY)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * Energy t2 passes 3.
     */
    public static final RegistryObject<Item> ENERGY_UPGRADE_ITEM_T2 = ITEMS.register("energy_upgrade_item_t2",
            () -> new GenericUpgradeItem(
                    new Item.Properties().m_41487_(1), 3, UpgradeType.ENERGY)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * Energy t3 passes 5.
     */
    public static final RegistryObject<Item> ENERGY_UPGRADE_ITEM_T3 = ITEMS.register("energy_upgrade_item_t3",
            () -> new GenericUpgradeItem(
                    new Item.Properties().m_41487_(1), 5, UpgradeType.ENERGY)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * The field is SPEED_UPGRADE_ITEM with no _T1, but the registry name is speed_upgrade_item_t1.
     * The two speed upgrades after it carry _T2 and _T3 in both.
     */
    public static final RegistryObject<Item> SPEED_UPGRADE_ITEM = ITEMS.register("speed_upgrade_item_t1",
            () -> new GenericUpgradeItem(
                    new Item.Properties().m_41487_(1), 1, UpgradeType.SPEED)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * Speed t2 passes 3, like coolant and energy t2.
     */
    public static final RegistryObject<Item> SPEED_UPGRADE_ITEM_T2 = ITEMS.register("speed_upgrade_item_t2",
            () -> new GenericUpgradeItem(
                    new Item.Properties().m_41487_(1), 3, UpgradeType.SPEED)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * Speed t3 passes 5; the last generic upgrade.
     */
    public static final RegistryObject<Item> SPEED_UPGRADE_ITEM_T3 = ITEMS.register("speed_upgrade_item_t3",
            () -> new GenericUpgradeItem(
                    new Item.Properties().m_41487_(1), 5, UpgradeType.SPEED)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // The last of the thirteen identical applyRarity calls shared by upgrades and
                    // drill heads.
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });

    // OTHER
    public static final RegistryObject<Item> MAGNETIC_LEVITATOR = ITEMS.register("magnetic_levitator_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // The same int as the screen, quantum circuit board and bedrock dust, all
                    // through applyNonToolRarity.
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF8F288B);
                }
            });
    public static final RegistryObject<Item> SCREEN_ITEM = ITEMS.register("screen_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF8F288B);
                }
            });
    /**
     * MULTITOOL_COMPONENT and MULTITOOL_CORE are separate plain items, each going through a
     * different ModRarities helper.
     */
    public static final RegistryObject<Item> MULTITOOL_COMPONENT = ITEMS.register("multitool_component_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Shares its int with the five concept lattices and the empty akasha chamber.
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFFDB185C);
                }
            });

    // MULTITOOLS
    public static final RegistryObject<Item> MALEVOLENT_MULTITOOL_ITEM = ITEMS.register("malevolent_multitool_item",
            () -> new MalevolentMultiToolItem(new Item.Properties())
            {
                // MalevolentMultiToolItem gets default Properties with no m_41487_, as the other
                // three multitools do.
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // applyAkashaToolRarity is used six times: on the four multitools, the null
                    // entrance token and the nullifier. Like applyAkashaRarity, it takes no int.
                    return ModRarities.applyAkashaToolRarity(super.m_7626_(pStack));
                }
            });
    /**
     * HackingItem sits in the multitool section but uses applyRarity with an int, not
     * applyAkashaToolRarity.
     */
    public static final RegistryObject<Item> HACKING_ITEM = ITEMS.register("hacking_item",
            () -> new HackingItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // The same int as the railgun, kinetic absorber, lithium battery, sky skater,
                    // hoverpack, antimatter cannon and all four nuclear armor pieces.
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFFFF0077);
                }
            });
    /**
     * Unlike the multitools around it, the token's Properties include m_41487_(1).
     */
    public static final RegistryObject<Item> NULL_ENTRANCE_TOKEN = ITEMS.register("null_entrance_token_item",
            () -> new NullEntranceToken(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyAkashaToolRarity(super.m_7626_(pStack));
                }
            });
    /**
     * ImpossibilityMultitoolItem, GravityMultitoolItem and TimeMultitoolItem are each registered
     * the same way: default Properties and applyAkashaToolRarity.
     */
    public static final RegistryObject<Item> IMPOSSIBILITY_MULTITOOL_ITEM = ITEMS.register("impossibility_multitool_item",
            () -> new ImpossibilityMultitoolItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyAkashaToolRarity(super.m_7626_(pStack));
                }
            });
    public static final RegistryObject<Item> GRAVITY_MULTITOOL_ITEM = ITEMS.register("gravity_multitool_item",
            () -> new GravityMultitoolItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyAkashaToolRarity(super.m_7626_(pStack));
                }
            });
    /**
     * Last multitool. The entries after it return to int-based rarity helpers.
     */
    public static final RegistryObject<Item> TIME_MULTITOOL_ITEM = ITEMS.register("time_multitool_item",
            () -> new TimeMultitoolItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyAkashaToolRarity(super.m_7626_(pStack));
                }
            });
    /**
     * PENNING_TRAP and FILLED_PENNING_TRAP are separate plain items, and they pass different ints
     * to applyNonToolRarity.
     */
    public static final RegistryObject<Item> PENNING_TRAP = ITEMS.register("penning_trap_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });
    public static final RegistryObject<Item> WEATHER_CHANGER_ITEM = ITEMS.register("weather_changer_item",
            () -> new WeatherChangerItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Weather changer, time rewinder and stasis rifle share this int through
                    // applyRarity, and the time alloy passes it to applyNonToolRarity.
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF480B9E);
                }
            });
    public static final RegistryObject<Item> BONKING_HAMMER_ITEM = ITEMS.register("bonking_hammer_item",
            () -> new BonkingHammerItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Shared with the gravity glove, entity gravity setter, gravity battery and
                    // gravity inverter through applyRarity, and with the gravity alloy through
                    // applyNonToolRarity.
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF8C3800);
                }
            });
    public static final RegistryObject<Item> SOUND_BOARD_ITEM = ITEMS.register("sound_board_item",
            () -> new SoundBoardItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });


    /**
     * A plain BlockItem with default Properties, no subclass and no override. The block comes from
     * get() inside the lambda, for the same ordering reason as the machines. Its registry name,
     * test_cable_block_item, differs in form from the pipe block items below.
     */
    public static final RegistryObject<Item> TEST_CABLE = ITEMS.register("test_cable_block_item", () ->
            new BlockItem(ModBlocks.TEST_CABLE.get(), new Item.Properties()));
    /**
     * The registry name fluid_pipe_block matches the field name apart from case.
     */
    public static final RegistryObject<Item> FLUID_PIPE_BLOCK = ITEMS.register("fluid_pipe_block", () ->
            new BlockItem(ModBlocks.FLUID_PIPE_BLOCK.get(), new Item.Properties()));
    /**
     * Same shape as the fluid pipe; the three plain BlockItem entries are grouped here.
     */
    public static final RegistryObject<Item> ITEM_PIPE_BLOCK = ITEMS.register("item_pipe_block", () ->
            new BlockItem(ModBlocks.ITEM_PIPE_BLOCK.get(), new Item.Properties()));


    /**
     * Silica gel and electronic protector are plain Items with the shared int used by aerogel and
     * titanium ingot.
     */
    public static final RegistryObject<Item> SILICA_GEL_ITEM = ITEMS.register("silica_gel_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });
    public static final RegistryObject<Item> ELECTRONIC_PROTECTOR_ITEM = ITEMS.register("electronic_protector_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });
    /**
     * The three computers each pass a different int to applyNonToolRarity: the computer uses the
     * one shared with diode and rutile, the advanced computer the one shared with aerogel, and the
     * quantum computer the one shared with degenerate matter.
     */
    public static final RegistryObject<Item> COMPUTER_ITEM = ITEMS.register("computer_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    public static final RegistryObject<Item> ADVANCED_COMPUTER_ITEM = ITEMS.register("advanced_computer_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });
    public static final RegistryObject<Item> QUANTUM_COMPUTER_ITEM = ITEMS.register("quantum_computer_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Shared only with the filled penning trap and degenerate matter.
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFFFC0356);
                }
            });
    public static final RegistryObject<Item> CONDUCTIVE_COPPER_PLATE_ITEM = ITEMS.register("conductive_copper_plate_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });
    public static final RegistryObject<Item> THERMAL_INSULATOR_ITEM = ITEMS.register("thermal_insulator_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });
    public static final RegistryObject<Item> TITANIUM_PLATE_ITEM = ITEMS.register("titanium_plate_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });
    /**
     * The nugget's int differs from the titanium plate and ingot; it matches the computer, diode
     * and rutile.
     */
    public static final RegistryObject<Item> TITANIUM_NUGGET_ITEM = ITEMS.register("titanium_nugget_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    public static final RegistryObject<Item> FILLED_PENNING_TRAP = ITEMS.register("filled_penning_trap_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Shares its int with the quantum computer, not with the empty penning trap
                    // above.
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFFFC0356);
                }
            });
    /**
     * FuelItem takes Properties and an int, here 400, and is still wrapped in an anonymous
     * subclass for the m_7626_ override. FLUORINATED_PLASTIC further down is a plain Item, not a
     * FuelItem.
     */
    public static final RegistryObject<Item> PLASTIC = ITEMS.register("plastic",
            () -> new FuelItem(new Item.Properties(), 400)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    public static final RegistryObject<Item> RUTILE = ITEMS.register("rutile",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });

    /**
     * The rarity comes only from m_41497_ with Rarity.RARE, and there is no m_7626_ override. The
     * teleportation core below does the same.
     */
    public static final RegistryObject<Item> GRAVITY_CORE = ITEMS.register("gravity_core",
            () -> new Item(new Item.Properties().m_41497_(Rarity.RARE)));
    /**
     * Same Properties as GRAVITY_CORE; only the registry name differs.
     */
    public static final RegistryObject<Item> TELEPORTATION_CORE = ITEMS.register("teleportation_core",
            () -> new Item(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> TITANIUM_INGOT = ITEMS.register("titanium_ingot",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });
    /**
     * CARBON_NANOTUBE is a plain item with no override, unlike CARBON_BLACK further down.
     */
    public static final RegistryObject<Item> CARBON_NANOTUBE = ITEMS.register("carbon_nanotube",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SALT = ITEMS.register("salt",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Same int as the iron plate and the other plain parts in that group.
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF757D6E);
                }
            });
    public static final RegistryObject<Item> RAILGUN_ITEM = ITEMS.register("railgun_item",
            () -> new RailgunItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // RailgunItem gets default Properties with no m_41487_ call, unlike most of
                    // the utility items that follow.
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFFFF0077);
                }
            });
    /**
     * RAW_ZINC and ZINC_INGOT are the only zinc entries, both plain with no override.
     */
    public static final RegistryObject<Item> RAW_ZINC = ITEMS.register("raw_zinc",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ZINC_INGOT = ITEMS.register("zinc_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IMPURE_LITHIUM_DUST = ITEMS.register("impure_lithium_dust",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    public static final RegistryObject<Item> CALCITE_DUST = ITEMS.register("calcite_dust",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    /**
     * Lithium chloride, calcite dust and impure lithium dust share one int; LITHIUM further down
     * has no override at all.
     */
    public static final RegistryObject<Item> LITHIUM_CHLORIDE = ITEMS.register("lithium_chloride",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });

    // UTILITIES
    public static final RegistryObject<Item> MOB_SCANNER_ITEM = ITEMS.register("mob_scanner",
            () -> new MobScannerItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Scanners and most utility items pass m_41487_(1) in their Properties. The
                    // mob scanner, block scanner and speed scanner share the int below, while the
                    // all scanner uses a different one.
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    public static final RegistryObject<Item> BLOCK_SCANNER_ITEM = ITEMS.register("block_scanner",
            () -> new BlockScannerItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    public static final RegistryObject<Item> ALL_SCANNER_ITEM = ITEMS.register("all_scanner",
            () -> new AllScannerItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Shared by thirteen applyRarity entries, among them the fall accelerator,
                    // throwing knife, tunneler, chainsaw, force field, EMP and parry; the token
                    // item passes it to applyNonToolRarity.
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    public static final RegistryObject<Item> FALL_ACCELERATOR_ITEM = ITEMS.register("fall_accelerator_item",
            () -> new FallAcceleratorItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    /**
     * ThrowingKnifeItem receives only Properties with m_41487_(1).
     */
    public static final RegistryObject<Item> THROWING_KNIFE_ITEM = ITEMS.register("throwing_knife_item",
            () -> new ThrowingKnifeItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    /**
     * The field is SPEED_SCANNER_ITEM, the class SpeedTesterItem and the registry name
     * speed_scanner. All three spellings refer to the same entry.
     */
    public static final RegistryObject<Item> SPEED_SCANNER_ITEM = ITEMS.register("speed_scanner",
            () -> new SpeedTesterItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    public static final RegistryObject<Item> CURE_ALL_ITEM = ITEMS.register("cure_all_item",
            () -> new CureAllItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    public static final RegistryObject<Item> ADRENALINE_ITEM = ITEMS.register("adrenaline_item",
            () -> new AdrenalineItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    public static final RegistryObject<Item> NIGHT_VISION_CAMERA_ITEM = ITEMS.register("night_vision_camera_item",
            () -> new NightVisionCameraItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    public static final RegistryObject<Item> WIND_GENERATOR = ITEMS.register("wind_generator",
            () -> new WindGeneratorItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    /**
     * GasolineItem takes Properties with m_41487_(1) and an int, here 2500. There is no m_7626_
     * override, so the jerry can keeps its superclass result.
     */
    public static final RegistryObject<Item> JERRY_CAN = ITEMS.register("jerry_can",
            () -> new GasolineItem(new Item.Properties().m_41487_(1), 2500));
    /**
     * TunnelerItem shares its int with the scanners' neighbour the all scanner, not with the mob
     * and block scanners.
     */
    public static final RegistryObject<Item> TUNNELER_ITEM = ITEMS.register("tunneler_item",
            () -> new TunnelerItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    public static final RegistryObject<Item> GRAVITY_GLOVE_ITEM = ITEMS.register("gravity_glove_item",
            () -> new GravityGloveItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF8C3800);
                }
            });
    /**
     * KineticAbsorber is named without an Item suffix but is registered like the other utility
     * items.
     */
    public static final RegistryObject<Item> KINETIC_ABSORBER = ITEMS.register("kinetic_absorber",
            () -> new KineticAbsorber(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFFFF0077);
                }
            });
    public static final RegistryObject<Item> MALEVOLENCE_DIRECTOR = ITEMS.register("malevolence_director",
            () -> new MalevolenceDirectorItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // Shared with the scare item, air strike and torment nexus through
                    // applyRarity, and with the malevolence alloy through applyNonToolRarity.
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF8A1D1D);
                }
            });
    public static final RegistryObject<Item> ENTITY_GRAVITY_SETTER = ITEMS.register("entity_gravity_setter",
            () -> new EntityGravitySetter(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF8C3800);
                }
            });
    /**
     * Shares its int with the power bank, block swapper and containment chamber, and the
     * impossibility alloy passes it to applyNonToolRarity.
     */
    public static final RegistryObject<Item> POSITION_SWAPPER_ITEM = ITEMS.register("position_swapper_item",
            () -> new PositionSwapperItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF408500);
                }
            });
    /**
     * All five machetes take Tiers.DIAMOND, m_41487_(1) and m_41503_(1000), and none overrides
     * m_7626_. This plain machete passes Rarity.RARE to m_41497_, where the four variants below
     * pass ModRarities.HYPOTHETICAL.
     */
    public static final RegistryObject<Item> MACHETE_ITEM = ITEMS.register("machete",
            () -> new MacheteItem(new Item.Properties().m_41497_(Rarity.RARE).m_41487_(1).m_41503_(1000),
                    Tiers.DIAMOND));
    /**
     * ModRarities.HYPOTHETICAL goes to the same m_41497_ call that takes Rarity.RARE above, so it
     * is accepted where a Rarity is expected.
     */
    public static final RegistryObject<Item> LEECH_MACHETE_ITEM = ITEMS.register("leech_machete",
            () -> new LeechMacheteItem(new Item.Properties().m_41497_(ModRarities.HYPOTHETICAL).m_41487_(1).m_41503_(1000),
                    Tiers.DIAMOND));
    public static final RegistryObject<Item> FIRE_MACHETE_ITEM = ITEMS.register("fire_machete",
            () -> new FireMacheteItem(new Item.Properties().m_41497_(ModRarities.HYPOTHETICAL).m_41487_(1).m_41503_(1000),
                    Tiers.DIAMOND));
    public static final RegistryObject<Item> SHOCK_MACHETE_ITEM = ITEMS.register("shock_machete",
            () -> new ShockMacheteItem(new Item.Properties().m_41497_(ModRarities.HYPOTHETICAL).m_41487_(1).m_41503_(1000),
                    Tiers.DIAMOND));
    /**
     * Last machete variant; apart from class and registry name it matches the leech, fire and
     * shock machetes.
     */
    public static final RegistryObject<Item> TOXIC_MACHETE_ITEM = ITEMS.register("toxic_machete",
            () -> new ToxicMacheteItem(new Item.Properties().m_41497_(ModRarities.HYPOTHETICAL).m_41487_(1).m_41503_(1000),
                    Tiers.DIAMOND));
    public static final RegistryObject<Item> LAST_STAND_ITEM = ITEMS.register("last_stand_item",
            () -> new LastStandItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    /**
     * ChainsawItem gets m_41487_(1) and the int shared with the last stand item.
     */
    public static final RegistryObject<Item> CHAINSAW_ITEM = ITEMS.register("chainsaw_item",
            () -> new ChainsawItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    /**
     * TotemItem has no override and no rarity call, so its m_7626_ result is TotemItem's own.
     */
    public static final RegistryObject<Item> TOTEM_ITEM = ITEMS.register("totem_item",
            () -> new TotemItem(new Item.Properties().m_41487_(1)));

    /**
     * The silicon wafer and the plates, electrode and circuit board after it share one int, which
     * the iron plate also uses.
     */
    public static final RegistryObject<Item> SILICON_WAFER_ITEM = ITEMS.register("silicon_wafer_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF757D6E);
                }
            });
    public static final RegistryObject<Item> COPPER_PLATE_ITEM = ITEMS.register("copper_plate_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF757D6E);
                }
            });
    public static final RegistryObject<Item> ELECTRODE_ITEM = ITEMS.register("electrode_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF757D6E);
                }
            });
    public static final RegistryObject<Item> DIODE_ITEM = ITEMS.register("diode_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // The diode breaks the run of shared ints with the one used by printed and
                    // advanced circuit boards.
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    public static final RegistryObject<Item> GOLD_PLATE_ITEM = ITEMS.register("gold_plate_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF757D6E);
                }
            });
    /**
     * The four circuit board tiers use three different ints: the base board matches the iron
     * plate, printed and advanced share one, and the quantum board matches the screen.
     */
    public static final RegistryObject<Item> CIRCUIT_BOARD_ITEM = ITEMS.register("circuit_board_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF757D6E);
                }
            });
    public static final RegistryObject<Item> PRINTED_CIRCUIT_BOARD_ITEM = ITEMS.register("printed_circuit_board_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    public static final RegistryObject<Item> ADVANCED_CIRCUIT_BOARD_ITEM = ITEMS.register("advanced_circuit_board_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF56BD44);
                }
            });
    public static final RegistryObject<Item> QUANTUM_CIRCUIT_BOARD_ITEM = ITEMS.register("quantum_circuit_board_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // The quantum circuit board's int is the same as the magnetic levitator,
                    // screen and bedrock dust.
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF8F288B);
                }
            });

    /**
     * TIME_CRYSTAL_ITEM is a plain Item; the time rewinder and stasis rifle after it are
     * subclassed items.
     */
    public static final RegistryObject<Item> TIME_CRYSTAL_ITEM = ITEMS.register("time_crystal_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });
    /**
     * TimeRewinderItem gets default Properties without m_41487_.
     */
    public static final RegistryObject<Item> TIME_REWINDER = ITEMS.register("time_rewinder",
            () -> new TimeRewinderItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF480B9E);
                }
            });
    public static final RegistryObject<Item> STASIS_RIFLE_ITEM = ITEMS.register("stasis_rifle_item",
            () -> new StasisRifleItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF480B9E);
                }
            });

    public static final RegistryObject<Item> SUPER_CONDUCTOR_ITEM = ITEMS.register("super_conductor_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });
    /**
     * The field is BONEMEAL_APPLIER, the registry name bonemeal_applier and the class
     * BoneMealDispenserItem.
     */
    public static final RegistryObject<Item> BONEMEAL_APPLIER = ITEMS.register("bonemeal_applier",
            () -> new BoneMealDispenserItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    /**
     * MomentumPreserverItem has no m_7626_ override.
     */
    public static final RegistryObject<Item> MOMENTUM_PRESERVER = ITEMS.register("momentum_preserver",
            () -> new MomentumPreserverItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SCARE_ITEM = ITEMS.register("scare_item",
            () -> new ScareItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF8A1D1D);
                }
            });
    /**
     * The four alloys each pass applyNonToolRarity the same int that items of matching name pass
     * to applyRarity: malevolence with the scare item, time with the time rewinder, gravity with
     * the gravity glove, impossibility with the position swapper.
     */
    public static final RegistryObject<Item> MALEVOLENCE_ALLOY = ITEMS.register("malevolence_alloy",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF8A1D1D);
                }
            });
    public static final RegistryObject<Item> TIME_ALLOY = ITEMS.register("time_alloy",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF480B9E);
                }
            });
    public static final RegistryObject<Item> GRAVITY_ALLOY = ITEMS.register("gravity_alloy",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF8C3800);
                }
            });
    public static final RegistryObject<Item> IMPOSSIBILITY_ALLOY = ITEMS.register("impossibility_alloy",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF408500);
                }
            });

    /**
     * BatteryItem takes Properties, five ints and a float. In every battery here the first three
     * ints are equal; copper passes 20_000, 20_000, 20_000, 2_000, 600 and 90f. The underscores
     * are only digit separators.
     */
    public static final RegistryObject<Item> COPPER_BATTERY = ITEMS.register("copper_battery",
            () -> new BatteryItem(
                    new Item.Properties(), 20_000, 20_000, 20_000, 2_000, 600, 90f)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    /**
     * The sulfuric acid battery's first value, 2_000_000, is larger than the lithium battery's
     * 500_000, although it is declared first.
     */
    public static final RegistryObject<Item> SULFURIC_ACID_BATTERY = ITEMS.register("sulfuric_acid_battery",
            () -> new BatteryItem(
                    new Item.Properties(), 2_000_000, 2_000_000, 2_000_000, 300_000, 30, 40f)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });

    /**
     * Lithium passes 500_000 three times, then 300_000 and 30, the same last two ints as sulfuric
     * acid but a float of 70f.
     */
    public static final RegistryObject<Item> LITHIUM_BATTERY = ITEMS.register("lithium_battery",
            () -> new BatteryItem(
                    new Item.Properties(), 500_000, 500_000, 500_000, 300_000, 30, 70f)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFFFF0077);
                }
            });
    /**
     * 100_000_000 is an int literal well under Integer.MAX_VALUE (2,147,483,647), so it compiles
     * without a long suffix.
     */
    public static final RegistryObject<Item> GRAVITY_BATTERY = ITEMS.register("gravity_battery",
            () -> new BatteryItem(
                    new Item.Properties(), 100_000_000, 100_000_000, 100_000_000, 8_000_000, 300, 70f)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF8C3800);
                }
            });
    /**
     * PowerBankBatteryItem takes the same argument shape as BatteryItem. Integer.MAX_VALUE fills
     * the four int slots, the fifth is 0 and the float is 100f. Properties also set
     * ModRarities.HYPOTHETICAL through m_41497_, while the override applies applyRarity, so both
     * rarity paths act on this item.
     */
    public static final RegistryObject<Item> POWER_BANK = ITEMS.register("power_bank",
            () -> new PowerBankBatteryItem(
                    new Item.Properties().m_41497_(ModRarities.HYPOTHETICAL), Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 100f)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF408500);
                }
            });

    /**
     * Nine modifier items pass one Modifiers.ModifierTypes constant each, after Properties with
     * m_41487_(1). The two clearers take Properties alone. None of them overrides m_7626_.
     */
    public static final RegistryObject<Item> NEGATION_AMP = ITEMS.register("negation_amplifier_item",
            () -> new NegationAmplifier(new Item.Properties().m_41487_(1), Modifiers.ModifierTypes.NEGATE_DEATH));
    public static final RegistryObject<Item> HALVED_KNOCKBACK_AMP = ITEMS.register("halved_knockback_amplifier_item",
            () -> new HalvedKnockbackAmplifier(new Item.Properties().m_41487_(1), Modifiers.ModifierTypes.HALVED_KNOCKBACK));
    /**
     * AmpClearer and ModifierClearerItem are separate classes and entries, and neither is given a
     * ModifierTypes constant.
     */
    public static final RegistryObject<Item> AMP_CLEARER = ITEMS.register("amplifier_clearer_item",
            () -> new AmpClearer(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> RANDOM_EFFECT_AMP = ITEMS.register("random_effect_amplifier_item",
            () -> new RandomEffectAmplifier(new Item.Properties().m_41487_(1), Modifiers.ModifierTypes.RANDOM_EFFECT));
    public static final RegistryObject<Item> POISON_MODIFIER_APPLICATOR = ITEMS.register("poison_modifier_applicator",
            () -> new PoisonModifierApplicator(new Item.Properties().m_41487_(1), Modifiers.ModifierTypes.ATTACKS_DEAL_POISON));
    public static final RegistryObject<Item> MODIFIER_CLEARER = ITEMS.register("modifier_clearer",
            () -> new ModifierClearerItem(new Item.Properties().m_41487_(1)));
    /**
     * The fire, wither and poison applicators follow one pattern, each paired with its own
     * ATTACKS_DEAL_ constant.
     */
    public static final RegistryObject<Item> FIRE_MODIFIER_APPLICATOR = ITEMS.register("fire_modifier_applicator",
            () -> new FireModifierApplicator(new Item.Properties().m_41487_(1), Modifiers.ModifierTypes.ATTACKS_DEAL_FIRE));
    public static final RegistryObject<Item> WITHER_MODIFIER_APPLICATOR = ITEMS.register("wither_modifier_applicator",
            () -> new WitherModifierApplicator(new Item.Properties().m_41487_(1), Modifiers.ModifierTypes.ATTACKS_DEAL_WITHER));
    public static final RegistryObject<Item> BREAK_SPEED_MODIFIER_APPLICATOR = ITEMS.register("break_speed_modifier_applicator",
            () -> new BreakSpeedModifierApplicator(new Item.Properties().m_41487_(1), Modifiers.ModifierTypes.BREAK_SPEED));
    public static final RegistryObject<Item> POTION_DURATION_MODIFIER_APPLICATOR = ITEMS.register("potion_duration_modifier_applicator",
            () -> new PotionDurationModifierApplicator(new Item.Properties().m_41487_(1), Modifiers.ModifierTypes.POTION_DURATION));
    /**
     * Paired with ATTACKS_AMPLIFY_KNOCKBACK, while HALVED_KNOCKBACK_AMP above uses
     * HALVED_KNOCKBACK; they are separate constants and items.
     */
    public static final RegistryObject<Item> KNOCKBACK_AMPLIFY_MODIFIER_APPLICATOR = ITEMS.register("knockback_amplify_modifier_applicator",
            () -> new KnockbackAmplifyModifierApplicator(new Item.Properties().m_41487_(1), Modifiers.ModifierTypes.ATTACKS_AMPLIFY_KNOCKBACK));

    /**
     * A plain Item whose Properties call m_41486_() and pass Rarity.EPIC to m_41497_. It has no
     * override.
     */
    public static final RegistryObject<Item> REINFORCED_TITANIUM = ITEMS.register("reinforced_titanium",
            () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> BOULDERING_ITEM = ITEMS.register("bouldering_item",
            () -> new BoulderingItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    public static final RegistryObject<Item> SKY_SKATER_ITEM = ITEMS.register("sky_skater_item",
            () -> new SkySkaterItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFFFF0077);
                }
            });
    /**
     * The field is FORCE_FIELD_ITEM while the class is ForcefieldItem, written as one word.
     */
    public static final RegistryObject<Item> FORCE_FIELD_ITEM = ITEMS.register("force_field_item",
            () -> new ForcefieldItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    /**
     * SeaPropeller and LavaPropeller are separate classes, and each passes a different int to
     * applyRarity.
     */
    public static final RegistryObject<Item> SEA_PROPELLER = ITEMS.register("sea_propeller",
            () -> new SeaPropeller(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    public static final RegistryObject<Item> EMP_ITEM = ITEMS.register("emp_item",
            () -> new EMPItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    public static final RegistryObject<Item> LAVA_PROPELLER = ITEMS.register("lava_propeller",
            () -> new LavaPropeller(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    public static final RegistryObject<Item> AIR_STRIKE_ITEM = ITEMS.register("air_strike_item",
            () -> new AirStrikeItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF8A1D1D);
                }
            });
    public static final RegistryObject<Item> PARRY_ITEM = ITEMS.register("parry_item",
            () -> new ParryItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    /**
     * Both m_41497_ with ModRarities.UNBALANCED and an applyRarity override are present, so two
     * rarity paths touch this item, as with the power bank.
     */
    public static final RegistryObject<Item> BLOCK_SWAPPER = ITEMS.register("block_swapper",
            () -> new BlockSwapper(new Item.Properties().m_41497_(ModRarities.UNBALANCED))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF408500);
                }
            });
    public static final RegistryObject<Item> CONTAINMENT_CHAMBER_ITEM = ITEMS.register("containment_chamber_item",
            () -> new ContainmentChamberItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF408500);
                }
            });
    /**
     * TormentNexusItem takes Properties and an int, here 5000, unlike most utility items that take
     * Properties alone.
     */
    public static final RegistryObject<Item> TORMENT_NEXUS_ITEM = ITEMS.register("torment_nexus_item",
            () -> new TormentNexusItem(new Item.Properties(), 5000)
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF8A1D1D);
                }
            });
    /**
     * HoverPackItem and BladeRunnerItem come from the armor package, not the custom package, but
     * are registered like any other tool.
     */
    public static final RegistryObject<Item> HOVERPACK_ITEM = ITEMS.register("hoverpack_item",
            () -> new HoverPackItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFFFF0077);
                }
            });
    public static final RegistryObject<Item> BLADE_RUNNER_ITEM = ITEMS.register("blade_runner_item",
            () -> new BladeRunnerItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    /**
     * RocketJumpItem has no override and default Properties.
     */
    public static final RegistryObject<Item> ROCKET_JUMP_ITEM = ITEMS.register("rocket_jump_item",
            () -> new RocketJumpItem(new Item.Properties()));
    public static final RegistryObject<Item> MICRO_AIR_JET_ITEM = ITEMS.register("micro_air_jet",
            () -> new MicroAirJetItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    public static final RegistryObject<Item> BUILD_GUN_ITEM = ITEMS.register("build_gun_item",
            () -> new BuildGunItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF4249DB);
                }
            });
    /**
     * The micro combustion jet passes m_41487_(1), while the micro air jet above uses default
     * Properties.
     */
    public static final RegistryObject<Item> MICRO_COMBUSTION_JET_ITEM = ITEMS.register("micro_combustion_jet",
            () -> new MicroCombustionJetItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });
    public static final RegistryObject<Item> ANTIMATTER_CANNON_ITEM = ITEMS.register("antimatter_cannon_item",
            () -> new AntimatterCannonItem(new Item.Properties().m_41487_(1))
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFFFF0077);
                }
            });

    /**
     * Unlike PLASTIC, a FuelItem with 400, this is a plain Item.
     */
    public static final RegistryObject<Item> FLUORINATED_PLASTIC = ITEMS.register("fluorinated_plastic",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });

    public static final RegistryObject<Item> INJECTOR_BASE_ITEM = ITEMS.register("injector_base_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    // 0XFF757D6E with a capital X is the same Java int literal as 0xFF757D6E, so
                    // this matches the iron plate.
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0XFF757D6E);
                }
            });
    public static final RegistryObject<Item> BOTTLE_BASE_ITEM = ITEMS.register("bottle_base_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0XFF56BD44);
                }
            });
    /**
     * DegenerateMatterItem is a subclass but still uses applyNonToolRarity, like the blueprint,
     * concept lattices, plastic and token item.
     */
    public static final RegistryObject<Item> DEGENERATE_MATTER = ITEMS.register("degenerate_matter",
            () -> new DegenerateMatterItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0XFFFC0356);
                }
            });
    /**
     * LITHIUM is plain, with no override; the lithium battery and lithium chloride are separate
     * entries.
     */
    public static final RegistryObject<Item> LITHIUM = ITEMS.register("lithium",
            () -> new Item(new Item.Properties()));


    public static final RegistryObject<Item> ENDER_DUST = ITEMS.register("ender_dust",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0XFF56BD44);
                }
            });

    /**
     * EVERY_CONCEPT_BUCKET_ITEM is a plain Item, not a BucketItem, and places no fluid.
     */
    public static final RegistryObject<Item> EVERY_CONCEPT_BUCKET_ITEM = ITEMS.register("every_concept_bucket_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0XFF56BD44);
                }
            });
    public static final RegistryObject<Item> CARBON_BLACK = ITEMS.register("carbon_black",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0XFF56BD44);
                }
            });
    public static final RegistryObject<Item> SILICON = ITEMS.register("silicon",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0XFF757D6E);
                }
            });
    /**
     * AKASHA_CHAMBER_ITEM uses applyAkashaRarity while EMPTY_AKASHA_CHAMBER_ITEM below uses
     * applyNonToolRarity with an int, so the two chambers go through different helpers.
     */
    public static final RegistryObject<Item> AKASHA_CHAMBER_ITEM = ITEMS.register("akasha_chamber_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyAkashaRarity(super.m_7626_(pStack));
                }
            });
    /**
     * NullifierItem is the only entry outside the multitool section that uses
     * applyAkashaToolRarity, besides the null entrance token.
     */
    public static final RegistryObject<Item> NULLIFIER_ITEM = ITEMS.register("nullifier_item",
            () -> new NullifierItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyAkashaToolRarity(super.m_7626_(pStack));
                }
            });

    public static final RegistryObject<Item> EMPTY_AKASHA_CHAMBER_ITEM = ITEMS.register("empty_akasha_chamber_item",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFFDB185C);
                }
            });

    public static final RegistryObject<Item> REINFORCED_IRON_PLATE = ITEMS.register("reinforced_iron_plate",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF7FB8B1);
                }
            });
    /**
     * TokenItem's int matches the all scanner and the other items that share it, but here it goes
     * through applyNonToolRarity.
     */
    public static final RegistryObject<Item> TOKEN_ITEM = ITEMS.register("token_item",
            () -> new TokenItem(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0xFF5405FF);
                }
            });

    /**
     * LEAD_PLATE is plain with no override, unlike the other plates.
     */
    public static final RegistryObject<Item> LEAD_PLATE = ITEMS.register("lead_plate",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BEDROCK_DUST = ITEMS.register("bedrock_dust",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0XFF8F288B);
                }
            });
    public static final RegistryObject<Item> SULFUR_DUST = ITEMS.register("sulfur_dust",
            () -> new Item(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyNonToolRarity(super.m_7626_(pStack), 0XFF56BD44);
                }
            });

    /**
     * GravityInverter shares its int with the other gravity tools.
     */
    public static final RegistryObject<Item> GRAVITY_INVERTER = ITEMS.register("gravity_inverter",
            () -> new GravityInverter(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFF8C3800);
                }
            });
    /**
     * The second bucket group starts here, with the same Properties chain as the first.
     */
    public static final RegistryObject<BucketItem> SULFURIC_ACID_BUCKET = ITEMS.register("sulfuric_acid_bucket",
            () -> new BucketItem(ModFluids.SOURCE_SULFURIC_ACID, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * The registry name is soul_brine_bucket, but the bucket places
     * ModFluids.SOURCE_ANTIMONY_PENTAFLUORIDE, so the name and the fluid field use different
     * words.
     */
    public static final RegistryObject<BucketItem> SOUL_BRINE_BUCKET = ITEMS.register("soul_brine_bucket",
            () -> new BucketItem(ModFluids.SOURCE_ANTIMONY_PENTAFLUORIDE, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> AKASHA_BUCKET = ITEMS.register("akasha_bucket",
            () -> new BucketItem(ModFluids.SOURCE_AKASHA, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> FLUORINE_BUCKET = ITEMS.register("fluorine_bucket",
            () -> new BucketItem(ModFluids.SOURCE_FLUORINE, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> NAPHTHA_BUCKET = ITEMS.register("naphtha_bucket",
            () -> new BucketItem(ModFluids.SOURCE_NAPHTHA, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> ETHYLENE_BUCKET = ITEMS.register("ethylene_bucket",
            () -> new BucketItem(ModFluids.SOURCE_ETHYLENE, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> LIQUID_HELIUM_BUCKET = ITEMS.register("liquid_helium_bucket",
            () -> new BucketItem(ModFluids.SOURCE_LIQUID_HELIUM, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> BONEMEAL_FLUID_BUCKET = ITEMS.register("bonemeal_fluid_bucket",
            () -> new BucketItem(ModFluids.SOURCE_BONEMEAL_FLUID, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> LIQUID_NITROGEN_BUCKET = ITEMS.register("liquid_nitrogen_bucket",
            () -> new BucketItem(ModFluids.SOURCE_LIQUID_NITROGEN, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * The field is BEETROOT_EXTRACT_FLUID_BUCKET while the registry name is
     * beetroot_extract_bucket.
     */
    public static final RegistryObject<BucketItem> BEETROOT_EXTRACT_FLUID_BUCKET = ITEMS.register("beetroot_extract_bucket",
            () -> new BucketItem(ModFluids.SOURCE_BEETROOT_EXTRACT, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> GASOLINE_BUCKET = ITEMS.register("gasoline_bucket",
            () -> new BucketItem(ModFluids.SOURCE_GASOLINE, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> PHOSPHORIC_ACID_BUCKET = ITEMS.register("phosphoric_acid_bucket",
            () -> new BucketItem(ModFluids.SOURCE_PHOSPHORIC_ACID, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> MATERIALIZED_MALEVOLENCE_BUCKET = ITEMS.register("materialized_malevolence_bucket",
            () -> new BucketItem(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> MATERIALIZED_TIME_BUCKET = ITEMS.register("materialized_time_bucket",
            () -> new BucketItem(ModFluids.SOURCE_MATERIALIZED_TIME, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> MATERIALIZED_IMPOSSIBILITY_BUCKET = ITEMS.register("materialized_impossibility_bucket",
            () -> new BucketItem(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> CRUDE_OIL_BUCKET = ITEMS.register("crude_oil_bucket",
            () -> new BucketItem(ModFluids.SOURCE_CRUDE_OIL, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> BATTERY_ACID_BUCKET = ITEMS.register("battery_acid_bucket",
            () -> new BucketItem(ModFluids.SOURCE_BATTERY_ACID, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * The field is FLUORO_ACID_BUCKET while the registry name is fluoroantimonic_acid_bucket, and
     * it places ModFluids.SOURCE_FLUORO_ACID.
     */
    public static final RegistryObject<BucketItem> FLUORO_ACID_BUCKET = ITEMS.register("fluoroantimonic_acid_bucket",
            () -> new BucketItem(ModFluids.SOURCE_FLUORO_ACID, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> HYDROCHLORIC_ACID_BUCKET = ITEMS.register("hydrochloric_acid_bucket",
            () -> new BucketItem(ModFluids.SOURCE_HYDROCHLORIC_ACID, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * The fluid handle is SOURCE_MATERIALIZED_GRAVITY_FLUID, with a _FLUID suffix the other
     * materialized fluids lack.
     */
    public static final RegistryObject<BucketItem> MATERIALIZED_GRAVITY_BUCKET = ITEMS.register("materialized_gravity_bucket",
            () -> new BucketItem(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    public static final RegistryObject<BucketItem> CHORUS_JUICE_BUCKET = ITEMS.register("chorus_juice_bucket",
            () -> new BucketItem(ModFluids.SOURCE_CHORUS_JUICE, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));
    /**
     * Last bucket; it places ModFluids.SOURCE_VOID_BRINE.
     */
    public static final RegistryObject<BucketItem> VOID_BRINE_BUCKET = ITEMS.register("void_brine_bucket",
            () -> new BucketItem(ModFluids.SOURCE_VOID_BRINE, new Item.Properties().m_41495_(Items.f_42446_).m_41487_(1)));

    // Nuclear armor
    public static final RegistryObject<Item>NUCLEAR_CHESTPLATE = ITEMS.register("nuclear_armor_chestplate",
            () -> new NuclearArmorChestplate(new Item.Properties())
            {
                // The four nuclear armor pieces each get default Properties and the same
                // applyRarity int, shared with the hacking item and railgun.
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFFFF0077);
                }
            });
    public static final RegistryObject<Item>NUCLEAR_LEGGINGS = ITEMS.register("nuclear_armor_leggings",
            () -> new NuclearArmorLeggings(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFFFF0077);
                }
            });
    public static final RegistryObject<Item>NUCLEAR_HELMET = ITEMS.register("nuclear_armor_helmet",
            () -> new NuclearArmorHelmet(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFFFF0077);
                }
            });
    /**
     * Last registration queued on ITEMS; field order here sets the order in which these register
     * calls run during class initialization.
     */
    public static final RegistryObject<Item>NUCLEAR_BOOTS = ITEMS.register("nuclear_armor_boots",
            () -> new NuclearArmorBoots(new Item.Properties())
            {
                @Override
                public Component m_7626_(ItemStack pStack)
                {
                    return ModRarities.applyRarity(super.m_7626_(pStack), 0xFFFF0077);
                }
            });




    /**
     * Calling this loads ModItems if needed, which runs every field initializer above first, so
     * all entries are queued before ITEMS is attached. Call it during mod construction, before
     * Forge fires registration. If it is skipped, nothing here is registered and get() on any
     * field fails.
     */
    public static void register(IEventBus eventBus)
    {
        // This only attaches ITEMS as a listener on the bus; the supplier lambdas run later, when
        // the bus posts the item registry event, not during this call.
        ITEMS.register(eventBus);
    }
}
