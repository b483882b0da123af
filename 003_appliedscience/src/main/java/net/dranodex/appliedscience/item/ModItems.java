/*
 * Declares every item of the "appliedscience" namespace as a static RegistryObject, each built by
 * a supplier queued on one Forge DeferredRegister. The suppliers are queued in field order during
 * class initialization, but they only run when Forge fires its item registry event, after register
 * has attached the deferred register to the mod event bus. The entries fall into plain crafting
 * materials built as bare Item, gadget and tool items from the custom package, battery items set
 * up through numeric constructor arguments, buckets tied to ModFluids source fluids, and four
 * armor pieces that share one armor material. Other code reaches these items through
 * RegistryObject.get(), which only yields an item once registration has happened.
 */
package net.dranodex.appliedscience.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.block.entity.ScareItem;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.custom.AdrenalineItem;
import net.dranodex.appliedscience.item.custom.AllScannerItem;
import net.dranodex.appliedscience.item.custom.BatteryItem;
import net.dranodex.appliedscience.item.custom.BlockScannerItem;
import net.dranodex.appliedscience.item.custom.BlockSwapper;
import net.dranodex.appliedscience.item.custom.BoneMealDispenserItem;
import net.dranodex.appliedscience.item.custom.BoulderingItem;
import net.dranodex.appliedscience.item.custom.ChainsawItem;
import net.dranodex.appliedscience.item.custom.CureAllItem;
import net.dranodex.appliedscience.item.custom.DegenerateMatterItem;
import net.dranodex.appliedscience.item.custom.EntityGravitySetter;
import net.dranodex.appliedscience.item.custom.FireMacheteItem;
import net.dranodex.appliedscience.item.custom.FuelItem;
import net.dranodex.appliedscience.item.custom.GasolineItem;
import net.dranodex.appliedscience.item.custom.GravityGloveItem;
import net.dranodex.appliedscience.item.custom.KineticAbsorber;
import net.dranodex.appliedscience.item.custom.LastStandItem;
import net.dranodex.appliedscience.item.custom.LavaPropeller;
import net.dranodex.appliedscience.item.custom.LeechMacheteItem;
import net.dranodex.appliedscience.item.custom.MacheteItem;
import net.dranodex.appliedscience.item.custom.MalevolenceDirectorItem;
import net.dranodex.appliedscience.item.custom.MicroAirJetItem;
import net.dranodex.appliedscience.item.custom.MicroCombustionJetItem;
import net.dranodex.appliedscience.item.custom.MobScannerItem;
import net.dranodex.appliedscience.item.custom.MomentumPreserverItem;
import net.dranodex.appliedscience.item.custom.PositionSwapperItem;
import net.dranodex.appliedscience.item.custom.PowerBankBatteryItem;
import net.dranodex.appliedscience.item.custom.RocketJumpItem;
import net.dranodex.appliedscience.item.custom.SeaPropeller;
import net.dranodex.appliedscience.item.custom.ShockMacheteItem;
import net.dranodex.appliedscience.item.custom.SpeedTesterItem;
import net.dranodex.appliedscience.item.custom.TotemItem;
import net.dranodex.appliedscience.item.custom.ToxicMacheteItem;
import net.dranodex.appliedscience.item.custom.TunnelerItem;
import net.dranodex.appliedscience.item.custom.WindGeneratorItem;
import net.dranodex.appliedscience.util.ModRarities;

/**
 * The class holds no instance state: everything is a static field, and the fields are initialized
 * in the order they are declared.
 */
public class ModItems {
    /**
     * ITEMS must stay above every other field, because each later initializer calls ITEMS.register
     * during the same static initialization. Declared below them, it would still be null at that
     * point, and class initialization would fail with a NullPointerException. The second argument
     * is the namespace, so "iron_plate" below becomes appliedscience:iron_plate.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "appliedscience");

    /**
     * The string, not the Java field name, is the item's registry id, and models, language files,
     * recipes and saved stacks refer to it. Renaming a string therefore changes the item's
     * identity. Ids must be lowercase resource-location paths, and the deferred register refuses a
     * name that is used twice.
     */
    public static final RegistryObject<Item> IRON_PLATE = ITEMS.register("iron_plate", () -> new Item(new Item.Properties()));

    /**
     * Each supplier builds its own new Properties, so no settings leak between items. The m_41486_
     * call appears only here and on REINFORCED_TITANIUM, FLUORINATED_PLASTIC and
     * DEGENERATE_MATTER.
     */
    public static final RegistryObject<Item> AEROGEL = ITEMS.register("aerogel", () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.RARE)));
    /**
     * PLASTIC passes 400 as FuelItem's second constructor argument. The only other item given a
     * single extra number is JERRY_CAN, which passes 2500 to GasolineItem.
     */
    public static final RegistryObject<Item> PLASTIC = ITEMS.register("plastic", () -> new FuelItem(new Item.Properties(), 400));

    /**
     * These material entries have no behavior of their own; they differ only in whether a rarity
     * is chained and which one.
     */
    public static final RegistryObject<Item> RUTILE = ITEMS.register("rutile", () -> new Item(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> GRAVITY_CORE = ITEMS.register("gravity_core", () -> new Item(new Item.Properties().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> TELEPORTATION_CORE = ITEMS.register("teleportation_core", () -> new Item(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> TITANIUM_INGOT = ITEMS.register("titanium_ingot", () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC)));

    public static final RegistryObject<Item> CARBON_NANOTUBE = ITEMS.register("carbon_nanotube", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SALT = ITEMS.register("salt", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> RAW_ZINC = ITEMS.register("raw_zinc", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ZINC_INGOT = ITEMS.register("zinc_ingot", () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> IMPURE_LITHIUM_DUST = ITEMS.register("impure_lithium_dust", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LITHIUM_CHLORIDE = ITEMS.register("lithium_chloride", () -> new Item(new Item.Properties()));

    /**
     * Most gadgets from here down chain m_41487_(1). Those that skip it, such as BOULDERING_ITEM
     * or ROCKET_JUMP_ITEM, keep the defaults of a bare Properties.
     */
    public static final RegistryObject<Item> MOB_SCANNER_ITEM = ITEMS.register("mob_scanner", () -> new MobScannerItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> BLOCK_SCANNER_ITEM = ITEMS.register("block_scanner", () -> new BlockScannerItem(new Item.Properties().m_41487_(1)));
    /**
     * ModRarities constants go through the same m_41497_ call as vanilla Rarity constants, so they
     * must be values of that same Rarity type.
     */
    public static final RegistryObject<Item> ALL_SCANNER_ITEM = ITEMS.register("all_scanner", () -> new AllScannerItem(new Item.Properties().m_41487_(1).m_41497_(ModRarities.HYPOTHETICAL)));
    public static final RegistryObject<Item> SPEED_SCANNER_ITEM = ITEMS.register("speed_scanner", () -> new SpeedTesterItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> CURE_ALL_ITEM = ITEMS.register("cure_all_item", () -> new CureAllItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> ADRENALINE_ITEM = ITEMS.register("adrenaline_item", () -> new AdrenalineItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> WIND_GENERATOR = ITEMS.register("wind_generator", () -> new WindGeneratorItem(new Item.Properties().m_41487_(1)));

    /**
     * The field is JERRY_CAN, the class is GasolineItem and the id is "jerry_can", so lookups by
     * id and asset files use jerry_can. The same split appears on MOB_SCANNER_ITEM ("mob_scanner")
     * and SPEED_SCANNER_ITEM, which is built from SpeedTesterItem.
     */
    public static final RegistryObject<Item> JERRY_CAN = ITEMS.register("jerry_can", () -> new GasolineItem(new Item.Properties().m_41487_(1), 2500));
    public static final RegistryObject<Item> TUNNELER_ITEM = ITEMS.register("tunneler_item", () -> new TunnelerItem(new Item.Properties().m_41487_(1).m_41497_(ModRarities.HYPOTHETICAL)));

    /**
     * The five UNBALANCED gadgets here and below all chain m_41487_(1) before the rarity.
     * BLOCK_SWAPPER, further down, takes the same rarity without m_41487_(1).
     */
    public static final RegistryObject<Item> GRAVITY_GLOVE_ITEM = ITEMS.register("gravity_glove_item", () -> new GravityGloveItem(new Item.Properties().m_41487_(1).m_41497_(ModRarities.UNBALANCED)));
    public static final RegistryObject<Item> KINETIC_ABSORBER = ITEMS.register("kinetic_absorber", () -> new KineticAbsorber(new Item.Properties().m_41487_(1).m_41497_(ModRarities.UNBALANCED)));

    public static final RegistryObject<Item> MALEVOLENCE_DIRECTOR = ITEMS.register("malevolence_director", () -> new MalevolenceDirectorItem(new Item.Properties().m_41487_(1).m_41497_(ModRarities.UNBALANCED)));
    public static final RegistryObject<Item> ENTITY_GRAVITY_SETTER = ITEMS.register("entity_gravity_setter", () -> new EntityGravitySetter(new Item.Properties().m_41487_(1).m_41497_(ModRarities.UNBALANCED)));
    public static final RegistryObject<Item> POSITION_SWAPPER_ITEM = ITEMS.register("position_swapper_item", () -> new PositionSwapperItem(new Item.Properties().m_41487_(1).m_41497_(ModRarities.UNBALANCED)));

    /**
     * The base machete and the four variants below all pass Tiers.DIAMOND and chain m_41487_(1)
     * and m_41503_(1000). They differ only in class and rarity: RARE for this one, HYPOTHETICAL
     * for the variants.
     */
    public static final RegistryObject<Item> MACHETE_ITEM = ITEMS.register("machete", () -> new MacheteItem(new Item.Properties().m_41497_(Rarity.RARE).m_41487_(1).m_41503_(1000), Tiers.DIAMOND));

    //HYPOTHETICAL LEVEL
    public static final RegistryObject<Item> LEECH_MACHETE_ITEM = ITEMS.register("leech_machete", () -> new LeechMacheteItem(new Item.Properties().m_41497_(ModRarities.HYPOTHETICAL).m_41487_(1).m_41503_(1000), Tiers.DIAMOND));
    /**
     * Each variant is its own class rather than a MacheteItem with extra options, so any change to
     * the shared tier or m_41503_ value has to be repeated on all five lines.
     */
    public static final RegistryObject<Item> FIRE_MACHETE_ITEM = ITEMS.register("fire_machete", () -> new FireMacheteItem(new Item.Properties().m_41497_(ModRarities.HYPOTHETICAL).m_41487_(1).m_41503_(1000), Tiers.DIAMOND));
    public static final RegistryObject<Item> SHOCK_MACHETE_ITEM = ITEMS.register("shock_machete", () -> new ShockMacheteItem(new Item.Properties().m_41497_(ModRarities.HYPOTHETICAL).m_41487_(1).m_41503_(1000), Tiers.DIAMOND));
    public static final RegistryObject<Item> TOXIC_MACHETE_ITEM = ITEMS.register("toxic_machete", () -> new ToxicMacheteItem(new Item.Properties().m_41497_(ModRarities.HYPOTHETICAL).m_41487_(1).m_41503_(1000), Tiers.DIAMOND));

    /**
     * ScareItem is imported from the block.entity package, unlike the other gadget classes, so
     * moving that class means updating the import above.
     */
    public static final RegistryObject<Item> LAST_STAND_ITEM = ITEMS.register("last_stand_item", () -> new LastStandItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CHAINSAW_ITEM = ITEMS.register("chainsaw_item", () -> new ChainsawItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> TOTEM_ITEM = ITEMS.register("totem_item", () -> new TotemItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> BONEMEAL_APPLIER = ITEMS.register("bonemeal_applier", () -> new BoneMealDispenserItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> MOMENTUM_PRESERVER = ITEMS.register("momentum_preserver", () -> new MomentumPreserverItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SCARE_ITEM = ITEMS.register("scare_item", () -> new ScareItem(new Item.Properties().m_41487_(1)));
    /**
     * Every BatteryItem takes six arguments, and in each of them the first three are equal: 20000,
     * 500000, 2000000 and 10000000 from copper to gravity. The fourth runs 2000, 300000, 300000,
     * 800000, the fifth 600, 40, 30, 30, and the float 90, 70, 40, 70. What each position means is
     * defined by BatteryItem.
     */
    public static final RegistryObject<Item> COPPER_BATTERY = ITEMS.register("copper_battery", () -> new BatteryItem(new Item.Properties(), 20000, 20000, 20000, 2000, 600, 90.0f));
    public static final RegistryObject<Item> SULFURIC_ACID_BATTERY = ITEMS.register("sulfuric_acid_battery", () -> new BatteryItem(new Item.Properties(), 500000, 500000, 500000, 300000, 40, 70.0f));

    /**
     * Lithium and gravity both pass 30 in the fifth position, but they differ in the first three
     * values (2000000 against 10000000), in the fourth (300000 against 800000) and in the float
     * (40 against 70).
     */
    public static final RegistryObject<Item> LITHIUM_BATTERY = ITEMS.register("lithium_battery", () -> new BatteryItem(new Item.Properties(), 2000000, 2000000, 2000000, 300000, 30, 40f));
    public static final RegistryObject<Item> GRAVITY_BATTERY = ITEMS.register("gravity_battery", () -> new BatteryItem(new Item.Properties(), 10000000, 10000000, 10000000, 800000, 30, 70f));
    /**
     * The power bank uses its own class and breaks the equal-first-three pattern. It passes
     * Integer.MAX_VALUE first and fourth, 1000000 second and third, 0 fifth and 100.0f last.
     */
    public static final RegistryObject<Item> POWER_BANK = ITEMS.register("power_bank", () -> new PowerBankBatteryItem(new Item.Properties().m_41497_(ModRarities.HYPOTHETICAL), Integer.MAX_VALUE, 1000000, 1000000, Integer.MAX_VALUE, 0, 100.0f));

    /**
     * This REINFORCED_TITANIUM item is a separate thing from ModArmorMaterials.REINFORCED_TITANIUM
     * used by the armor below; the two only share a name.
     */
    static final RegistryObject<Item> REINFORCED_TITANIUM = ITEMS.register("reinforced_titanium", () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.EPIC)));

    /**
     * These four movement items pass a bare Properties. Only BLOCK_SWAPPER adds anything, and that
     * is just a rarity.
     */
    public static final RegistryObject<Item> BOULDERING_ITEM = ITEMS.register("bouldering_item", () -> new BoulderingItem(new Item.Properties()));
    public static final RegistryObject<Item> SEA_PROPELLER = ITEMS.register("sea_propeller", () -> new SeaPropeller(new Item.Properties()));
    public static final RegistryObject<Item> LAVA_PROPELLER = ITEMS.register("lava_propeller", () -> new LavaPropeller(new Item.Properties()));
    public static final RegistryObject<Item> BLOCK_SWAPPER = ITEMS.register("block_swapper", () -> new BlockSwapper(new Item.Properties().m_41497_(ModRarities.UNBALANCED)));

    public static final RegistryObject<Item> ROCKET_JUMP_ITEM = ITEMS.register("rocket_jump_item", () -> new RocketJumpItem(new Item.Properties()));
    public static final RegistryObject<Item> MICRO_AIR_JET_ITEM = ITEMS.register("micro_air_jet", () -> new MicroAirJetItem(new Item.Properties()));
    /**
     * Of the three jump and jet items, only the combustion jet chains m_41487_(1) and a rarity;
     * the other two keep default Properties.
     */
    public static final RegistryObject<Item> MICRO_COMBUSTION_JET_ITEM = ITEMS.register("micro_combustion_jet", () -> new MicroCombustionJetItem(new Item.Properties().m_41487_(1).m_41497_(ModRarities.HYPOTHETICAL)));

    public static final RegistryObject<Item> FLUORINATED_PLASTIC = ITEMS.register("fluorinated_plastic", () -> new Item(new Item.Properties().m_41486_()));

    /**
     * DEGENERATE_MATTER sits among the materials but is built from DegenerateMatterItem rather
     * than a bare Item, so it carries whatever behavior that class adds.
     */
    public static final RegistryObject<Item> DEGENERATE_MATTER = ITEMS.register("degenerate_matter", () -> new DegenerateMatterItem(new Item.Properties().m_41486_().m_41497_(ModRarities.HYPOTHETICAL)));

    //XTRA MATERIALS
    public static final RegistryObject<Item> LITHIUM = ITEMS.register("lithium", () -> new Item(new Item.Properties()));
    /**
     * These extra materials all use a default Properties with nothing chained.
     */
    public static final RegistryObject<Item> ENDER_DUST = ITEMS.register("ender_dust", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> REINFORCED_IRON_PLATE = ITEMS.register("reinforced_iron_plate", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LEAD_PLATE = ITEMS.register("lead_plate", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BEDROCK_DUST = ITEMS.register("bedrock_dust", () -> new Item(new Item.Properties()));

    /**
     * Bucket fields are typed RegistryObject<BucketItem>, so get() returns a BucketItem without a
     * cast. All fifteen buckets follow the same recipe: one ModFluids source, m_41487_(1), and
     * Items.f_42446_ passed to m_41495_.
     */
    public static final RegistryObject<BucketItem> SULFURIC_ACID_BUCKET = ITEMS.register("sulfuric_acid_bucket", () -> new BucketItem(ModFluids.SOURCE_SULFURIC_ACID, new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    public static final RegistryObject<BucketItem> BONEMEAL_FLUID_BUCKET = ITEMS
            .register("bonemeal_fluid_bucket", () -> new BucketItem(ModFluids.SOURCE_BONEMEAL_FLUID,
                    new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));

    /**
     * The id is "beetroot_extract_bucket" while the field ends in FLUID_BUCKET, so search assets
     * by the id, not the field name.
     */
    public static final RegistryObject<BucketItem> BEETROOT_EXTRACT_FLUID_BUCKET = ITEMS
            .register("beetroot_extract_bucket", () -> new BucketItem(ModFluids.SOURCE_BEETROOT_EXTRACT,
                    new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    public static final RegistryObject<BucketItem> GASOLINE_BUCKET = ITEMS
            .register("gasoline_bucket", () -> new BucketItem(ModFluids.SOURCE_GASOLINE,
                    new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    public static final RegistryObject<BucketItem> PHOSPHORIC_ACID_BUCKET = ITEMS
            .register("phosphoric_acid_bucket", () -> new BucketItem(ModFluids.SOURCE_PHOSPHORIC_ACID,
                    new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));

    /**
     * The materialized buckets each point at their own ModFluids source. A typo in the fluid
     * constant would compile as long as that constant exists, and would silently bind the bucket
     * to another fluid.
     */
    public static final RegistryObject<BucketItem> MATERIALIZED_MALEVOLENCE_BUCKET = ITEMS
            .register("materialized_malevolence_bucket", () -> new BucketItem(ModFluids.SOURCE_MATERIALIZED_MALEVOLENCE,
                    new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    public static final RegistryObject<BucketItem> MATERIALIZED_TIME_BUCKET = ITEMS
            .register("materialized_time_bucket", () -> new BucketItem(ModFluids.SOURCE_MATERIALIZED_TIME,
                    new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    public static final RegistryObject<BucketItem> MATERIALIZED_IMPOSSIBILITY_BUCKET = ITEMS
            .register("materialized_impossibility_bucket", () -> new BucketItem(ModFluids.SOURCE_MATERIALIZED_IMPOSSIBILITY,
                    new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));

    public static final RegistryObject<BucketItem> CRUDE_OIL_BUCKET = ITEMS.register("crude_oil_bucket", () -> new BucketItem(ModFluids.SOURCE_CRUDE_OIL, new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    public static final RegistryObject<BucketItem> BATTERY_ACID_BUCKET = ITEMS.register("battery_acid_bucket", () -> new BucketItem(ModFluids.SOURCE_BATTERY_ACID, new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    /**
     * The id "fluoroantimonic_acid_bucket" differs from both the field FLUORO_ACID_BUCKET and the
     * fluid SOURCE_FLUORO_ACID, so asset and recipe files must use the long form.
     */
    public static final RegistryObject<BucketItem> FLUORO_ACID_BUCKET = ITEMS.register("fluoroantimonic_acid_bucket", () -> new BucketItem(ModFluids.SOURCE_FLUORO_ACID, new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    public static final RegistryObject<BucketItem> HYDROCHLORIC_ACID_BUCKET = ITEMS.register("hydrochloric_acid_bucket", () -> new BucketItem(ModFluids.SOURCE_HYDROCHLORIC_ACID, new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    /**
     * The fluid constant here carries a FLUID suffix (SOURCE_MATERIALIZED_GRAVITY_FLUID) that the
     * other sources lack, so copying this line as a template for a new bucket needs care.
     */
    public static final RegistryObject<BucketItem> MATERIALIZED_GRAVITY_BUCKET = ITEMS.register("materialized_gravity_bucket", () -> new BucketItem(ModFluids.SOURCE_MATERIALIZED_GRAVITY_FLUID, new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    public static final RegistryObject<BucketItem> CHORUS_JUICE_BUCKET = ITEMS.register("chorus_juice_bucket", () -> new BucketItem(ModFluids.SOURCE_CHORUS_JUICE, new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));
    public static final RegistryObject<BucketItem> VOID_BRINE_BUCKET = ITEMS.register("void_brine_bucket", () -> new BucketItem(ModFluids.SOURCE_VOID_BRINE, new Item.Properties().m_41487_(1).m_41495_(Items.f_42446_)));

    /**
     * ArmorItem.Type picks the slot for each piece, while all four share
     * ModArmorMaterials.REINFORCED_TITANIUM. Changing that material therefore changes the
     * durability and protection of the whole set. The ids use a "nuclear_" prefix rather than the
     * material name.
     */
    public static final RegistryObject<Item> NUCLEAR_CHESTPLATE = ITEMS.register("nuclear_chestplate", () -> new ArmorItem(ModArmorMaterials.REINFORCED_TITANIUM, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> NUCLEAR_LEGGINGS = ITEMS.register("nuclear_leggings", () -> new ArmorItem(ModArmorMaterials.REINFORCED_TITANIUM, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> NUCLEAR_HELMET = ITEMS.register("nuclear_helmet", () -> new ArmorItem(ModArmorMaterials.REINFORCED_TITANIUM, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> NUCLEAR_BOOTS = ITEMS.register("nuclear_boots", () -> new ArmorItem(ModArmorMaterials.REINFORCED_TITANIUM, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Call this once, with the mod event bus, while the mod is being constructed and before item
     * registration starts. The deferred register only adds its queued entries when the registry
     * event reaches it through this bus, so without this call every RegistryObject here stays
     * empty. Calling the method also triggers class initialization first, so all suppliers above
     * are queued before ITEMS is attached.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
