/*
 * Declares the mod's fluid types through one Forge DeferredRegister that targets the fluid type
 * registry under the appliedscience namespace. Each entry pairs three resource locations with a
 * packed int, a Vector3f and a FluidType.Properties builder, and hands them to a BaseFluidType
 * constructor inside a supplier, so no fluid type object is built while this class initialises.
 * The suppliers run only after register(IEventBus) has attached the deferred register to the mod
 * event bus and Forge fires its registry event. Until then each RegistryObject is an empty holder
 * whose get() call fails. Every properties builder turns off source conversion, while light level,
 * density and viscosity vary from fluid to fluid.
 */
package net.dranodex.appliedscience.fluid;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;

/**
 * Holds only static fields plus one static method. Touching any field loads the class, which runs
 * every FLUID_TYPES.register call below in declaration order before register(IEventBus) can be
 * reached.
 */
public class ModFluidTypes {
    /**
     * Locations are built eagerly when the class loads. The ResourceLocation constructor throws
     * ResourceLocationException for a path with characters outside the allowed lowercase set, so a
     * bad edit shows up as a class initialisation failure rather than a missing texture.
     */
    public static final ResourceLocation SULFURIC_ACID_STILL_RL = new ResourceLocation("appliedscience", "block/sulfuric_acid_still");
    /**
     * Each group passes its locations to BaseFluidType in the order still, flowing, then the misc/
     * location, matching the field order here.
     */
    public static final ResourceLocation SULFURIC_ACID_FLOWING_RL = new ResourceLocation("appliedscience", "block/sulfuric_acid_flowing");
    /**
     * Most groups name their third location with a _foam path under misc/, this one included; wet
     * gel is the exception and uses an _overlay path.
     */
    public static final ResourceLocation SULFURIC_ACID_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/sulfuric_acid_foam");

    /**
     * The namespace given here becomes the namespace of every registry name, so "sulfuric_acid"
     * ends up as appliedscience:sulfuric_acid. Registering the same name twice on this deferred
     * register throws when the duplicate call runs, and that happens during class initialisation.
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "appliedscience");

    /**
     * The lambda is stored, not called: the BaseFluidType and its Properties are created only when
     * the registry event runs the supplier. The properties give light level 2, density 1000 and
     * viscosity 100. canConvertToSource(false) keeps flowing blocks of this fluid from forming new
     * source blocks between existing sources.
     */
    public static final RegistryObject<FluidType> SULFURIC_ACID_FLUID_TYPE = FLUID_TYPES.register("sulfuric_acid",
            () -> new BaseFluidType(SULFURIC_ACID_STILL_RL, SULFURIC_ACID_FLOWING_RL, SULFURIC_ACID_OVERLAY_RL, 0x33FFFC66, new Vector3f(1.0f, 1.0f, 0.8f),
                    FluidType.Properties.create().lightLevel(2).density(1000).viscosity(100).canConvertToSource(false)));

    /**
     * Sodium hydroxide keeps the same layout as every other group: still and flowing paths under
     * block/, the third path under misc/.
     */
    public static final ResourceLocation SODIUM_HYDROXIDE_STILL_RL = new ResourceLocation("appliedscience", "block/sodium_hydroxide_still");
    public static final ResourceLocation SODIUM_HYDROXIDE_FLOWING_RL = new ResourceLocation("appliedscience", "block/sodium_hydroxide_flowing");
    public static final ResourceLocation SODIUM_HYDROXIDE_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/sodium_hydroxide_foam");

    /**
     * Uses the same int, Vector3f and properties as the titanium tetrachloride entry below. The
     * two differ only in texture locations and registry id, so a change meant for both has to be
     * made in both suppliers.
     */
    public static final RegistryObject<FluidType> SODIUM_HYDROXIDE_FLUID_TYPE = FLUID_TYPES.register("sodium_hydroxide",
            () -> new BaseFluidType(SODIUM_HYDROXIDE_STILL_RL, SODIUM_HYDROXIDE_FLOWING_RL, SODIUM_HYDROXIDE_OVERLAY_RL, 0xE6FFFFFF, new Vector3f(1.0f, 1.0f, 0.7f),
                    FluidType.Properties.create().lightLevel(2).density(1000).viscosity(100).canConvertToSource(false)));

    public static final ResourceLocation TITANIUM_TETRACHLORIDE_STILL_RL = new ResourceLocation("appliedscience", "block/titanium_tetrachloride_still");
    public static final ResourceLocation TITANIUM_TETRACHLORIDE_FLOWING_RL = new ResourceLocation("appliedscience", "block/titanium_tetrachloride_flowing");
    public static final ResourceLocation TITANIUM_TETRACHLORIDE_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/titanium_tetrachloride_foam");

    /**
     * Each supplier builds its own fresh Properties builder and Vector3f, so entries with equal
     * values share no mutable object.
     */
    public static final RegistryObject<FluidType> TITANIUM_TETRACHLORIDE_FLUID_TYPE = FLUID_TYPES.register("titanium_tetrachloride",
            () -> new BaseFluidType(TITANIUM_TETRACHLORIDE_STILL_RL, TITANIUM_TETRACHLORIDE_FLOWING_RL, TITANIUM_TETRACHLORIDE_OVERLAY_RL, 0xE6FFFFFF, new Vector3f(1.0f, 1.0f, 0.7f),
                    FluidType.Properties.create().lightLevel(2).density(1000).viscosity(100).canConvertToSource(false)));

    public static final ResourceLocation LIQUID_OXYGEN_STILL_RL = new ResourceLocation("appliedscience", "block/liquid_oxygen_still");
    public static final ResourceLocation LIQUID_OXYGEN_FLOWING_RL = new ResourceLocation("appliedscience", "block/liquid_oxygen_flowing");
    public static final ResourceLocation LIQUID_OXYGEN_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/liquid_oxygen_foam");

    /**
     * First of the low-density entries, with density 1 and viscosity 1 against the 1000 and 100 of
     * the acids above. Light level stays at 2, the value shared by the first eight entries in this
     * class.
     */
    public static final RegistryObject<FluidType> LIQUID_OXYGEN_FLUID_TYPE = FLUID_TYPES.register("liquid_oxygen",
            () -> new BaseFluidType(LIQUID_OXYGEN_STILL_RL, LIQUID_OXYGEN_FLOWING_RL, LIQUID_OXYGEN_OVERLAY_RL, 0x33FFFFFF, new Vector3f(0.0f, 0.6f, 1.0f),
                    FluidType.Properties.create().lightLevel(2).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation CARBON_VAPOR_STILL_RL = new ResourceLocation("appliedscience", "block/carbon_vapor_still");
    public static final ResourceLocation CARBON_VAPOR_FLOWING_RL = new ResourceLocation("appliedscience", "block/carbon_vapor_flowing");
    public static final ResourceLocation CARBON_VAPOR_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/carbon_vapor_foam");

    /**
     * Has the same properties as liquid oxygen. Only the int and the vector differ, the vector
     * here being 1,1,1 rather than 0,0.6,1.
     */
    public static final RegistryObject<FluidType> CARBON_VAPOR_FLUID_TYPE = FLUID_TYPES.register("carbon_vapor",
            () -> new BaseFluidType(CARBON_VAPOR_STILL_RL, CARBON_VAPOR_FLOWING_RL, CARBON_VAPOR_OVERLAY_RL, 0x33FFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(2).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation STRANGE_MATTER_STILL_RL = new ResourceLocation("appliedscience", "block/strange_matter_still");
    public static final ResourceLocation STRANGE_MATTER_FLOWING_RL = new ResourceLocation("appliedscience", "block/strange_matter_flowing");
    public static final ResourceLocation STRANGE_MATTER_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/strange_matter_foam");

    /**
     * The only entry before the COMMON group whose int argument is 0xFFFFFFFF. Its properties
     * match liquid oxygen and carbon vapor.
     */
    public static final RegistryObject<FluidType> STRANGE_MATTER_FLUID_TYPE = FLUID_TYPES.register("strange_matter",
            () -> new BaseFluidType(STRANGE_MATTER_STILL_RL, STRANGE_MATTER_FLOWING_RL, STRANGE_MATTER_OVERLAY_RL, 0xFFFFFFFF, new Vector3f(0.0f, 1.0f, 0.0f),
                    FluidType.Properties.create().lightLevel(2).density(1).viscosity(1).canConvertToSource(false)));

    /**
     * The third location ends in wet_gel_overlay rather than the _foam names its neighbours use.
     */
    public static final ResourceLocation WET_GEL_STILL_RL = new ResourceLocation("appliedscience", "block/wet_gel_still");
    public static final ResourceLocation WET_GEL_FLOWING_RL = new ResourceLocation("appliedscience", "block/wet_gel_flowing");
    public static final ResourceLocation WET_GEL_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/wet_gel_overlay");

    /**
     * The densest and most viscous entry in the first group, at density 1300 and viscosity 3500.
     * Against the acid defaults of 1000 and 100, that is 1.3 times the density and 35 times the
     * viscosity.
     */
    public static final RegistryObject<FluidType> WET_GEL_FLUID_TYPE = FLUID_TYPES.register("wet_gel",
            () -> new BaseFluidType(WET_GEL_STILL_RL, WET_GEL_FLOWING_RL, WET_GEL_OVERLAY_RL, 0xCC7DE065, new Vector3f(0.0f, 0.6f, 1.0f),
                    FluidType.Properties.create().lightLevel(2).density(1300).viscosity(3500).canConvertToSource(false)));

    /**
     * Only the still and overlay locations get fields here; the flowing location is built inside
     * the supplier below.
     */
    public static final ResourceLocation CHLORINE_GAS_STILL_RL = new ResourceLocation("appliedscience", "block/chlorine_gas_still");
    public static final ResourceLocation CHLORINE_GAS_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/chlorine_gas_foam");

    /**
     * The flowing location is created inline when the supplier runs, so no constant exists for
     * other classes to reuse. The properties match sulfuric acid exactly: light 2, density 1000,
     * viscosity 100.
     */
    public static final RegistryObject<FluidType> CHLORINE_GAS_FLUID_TYPE = FLUID_TYPES.register("chlorine_gas",
            () -> new BaseFluidType(CHLORINE_GAS_STILL_RL, new ResourceLocation("appliedscience", "block/chlorine_gas_flowing"), CHLORINE_GAS_OVERLAY_RL, 0x33FFFFFF, new Vector3f(1.0f, 1.0f, 0.8f),
                    FluidType.Properties.create().lightLevel(2).density(1000).viscosity(100).canConvertToSource(false)));

    public static final ResourceLocation HYDROCHLORIC_ACID_STILL_RL = new ResourceLocation("appliedscience", "block/hydrochloric_acid_still");
    public static final ResourceLocation HYDROCHLORIC_ACID_FLOWING_RL = new ResourceLocation("appliedscience", "block/hydrochloric_acid_flowing");
    public static final ResourceLocation HYDROCHLORIC_ACID_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/hydrochloric_acid_foam");

    /**
     * Drops light level to 1, the value used by every later entry except the two that use 15, and
     * lowers density to 900 while keeping viscosity 100.
     */
    public static final RegistryObject<FluidType> HYDROCHLORIC_ACID_FLUID_TYPE = FLUID_TYPES.register("hydrochloric_acid",
            () -> new BaseFluidType(HYDROCHLORIC_ACID_STILL_RL, HYDROCHLORIC_ACID_FLOWING_RL, HYDROCHLORIC_ACID_OVERLAY_RL, 0x33FFFFFF, new Vector3f(1.0f, 1.0f, 0.95f),
                    FluidType.Properties.create().lightLevel(1).density(900).viscosity(100).canConvertToSource(false)));

    public static final ResourceLocation BATTERY_ACID_STILL_RL = new ResourceLocation("appliedscience", "block/battery_acid_still");
    public static final ResourceLocation BATTERY_ACID_FLOWING_RL = new ResourceLocation("appliedscience", "block/battery_acid_flowing");
    public static final ResourceLocation BATTERY_ACID_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/battery_acid_foam");

    /**
     * Battery acid and fluoroantimonic acid share the vector 1,1,0.9 and the properties density
     * 500 and viscosity 100. They differ in the int argument and the textures.
     */
    public static final RegistryObject<FluidType> BATTERY_ACID_FLUID_TYPE = FLUID_TYPES.register("battery_acid",
            () -> new BaseFluidType(BATTERY_ACID_STILL_RL, BATTERY_ACID_FLOWING_RL, BATTERY_ACID_OVERLAY_RL, 0x33FFFC9C, new Vector3f(1.0f, 1.0f, 0.9f),
                    FluidType.Properties.create().lightLevel(1).density(500).viscosity(100).canConvertToSource(false)));

    public static final ResourceLocation FLUORO_ACID_STILL_RL = new ResourceLocation("appliedscience", "block/fluoroantimonic_acid_still");
    public static final ResourceLocation FLUORO_ACID_FLOWING_RL = new ResourceLocation("appliedscience", "block/fluoroantimonic_acid_flowing");
    public static final ResourceLocation FLUORO_ACID_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/fluoroantimonic_acid_foam");

    /**
     * The registry id is fluoroantimonic_acid, although the fields use the shorter FLUORO_ACID
     * prefix. Data files, commands and lookups by name need the full id.
     */
    public static final RegistryObject<FluidType> FLUORO_ACID_FLUID_TYPE = FLUID_TYPES.register("fluoroantimonic_acid",
            () -> new BaseFluidType(FLUORO_ACID_STILL_RL, FLUORO_ACID_FLOWING_RL, FLUORO_ACID_OVERLAY_RL, 0x33FFFC7C, new Vector3f(1.0f, 1.0f, 0.9f),
                    FluidType.Properties.create().lightLevel(1).density(500).viscosity(100).canConvertToSource(false)));

    //COMMON
    public static final ResourceLocation GASOLINE_STILL_RL = new ResourceLocation("appliedscience", "block/gasoline_still");
    public static final ResourceLocation GASOLINE_FLOWING_RL = new ResourceLocation("appliedscience", "block/gasoline_flowing");
    public static final ResourceLocation GASOLINE_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/gasoline_foam");

    /**
     * Keeps density 500 but cuts viscosity to 20, the lowest viscosity here above 1. Most entries
     * in the COMMON group reuse this 500 and 20 pair.
     */
    public static final RegistryObject<FluidType> GASOLINE_FLUID_TYPE = FLUID_TYPES.register("gasoline",
            () -> new BaseFluidType(GASOLINE_STILL_RL, GASOLINE_FLOWING_RL, GASOLINE_OVERLAY_RL, 0xB3D4AA47, new Vector3f(0.831f, 0.667f, 0.278f),
                    FluidType.Properties.create().lightLevel(1).density(500).viscosity(20).canConvertToSource(false)));

    public static final ResourceLocation CRUDE_OIL_STILL_RL = new ResourceLocation("appliedscience", "block/crude_oil_still");
    public static final ResourceLocation CRUDE_OIL_FLOWING_RL = new ResourceLocation("appliedscience", "block/crude_oil_flowing");
    /**
     * This field uses a FOAM suffix rather than OVERLAY, but it fills the same third argument
     * position.
     */
    public static final ResourceLocation CRUDE_OIL_FOAM_RL = new ResourceLocation("appliedscience", "misc/crude_oil_foam");

    /**
     * Crude oil and oil pass identical int, vector and properties, so in code they differ only by
     * textures and registry id.
     */
    public static final RegistryObject<FluidType> CRUDE_OIL_FLUID_TYPE = FLUID_TYPES.register("crude_oil",
            () -> new BaseFluidType(CRUDE_OIL_STILL_RL, CRUDE_OIL_FLOWING_RL, CRUDE_OIL_FOAM_RL, 0xE6AA7840, new Vector3f(0.1f, 0.06f, 0.0f),
                    FluidType.Properties.create().lightLevel(1).density(500).viscosity(20).canConvertToSource(false)));

    public static final ResourceLocation OIL_STILL_RL = new ResourceLocation("appliedscience", "block/oil_still");
    public static final ResourceLocation OIL_FLOWING_RL = new ResourceLocation("appliedscience", "block/oil_flowing");
    public static final ResourceLocation OIL_FOAM_RL = new ResourceLocation("appliedscience", "misc/oil_foam");

    public static final RegistryObject<FluidType> OIL_FLUID_TYPE = FLUID_TYPES.register("oil",
            () -> new BaseFluidType(OIL_STILL_RL, OIL_FLOWING_RL, OIL_FOAM_RL, 0xE6AA7840, new Vector3f(0.1f, 0.06f, 0.0f),
                    FluidType.Properties.create().lightLevel(1).density(500).viscosity(20).canConvertToSource(false)));

    public static final ResourceLocation PHOSPHORIC_ACID_STILL_RL = new ResourceLocation("appliedscience", "block/phosphoric_acid_still");
    public static final ResourceLocation PHOSPHORIC_ACID_FLOWING_RL = new ResourceLocation("appliedscience", "block/phosphoric_acid_flowing");
    public static final ResourceLocation PHOSPHORIC_ACID_FOAM_RL = new ResourceLocation("appliedscience", "misc/phosphoric_acid_foam");

    /**
     * Phosphoric acid and beetroot extract share the vector 0.97,0.18,0 and the 500/20 properties.
     * Their int arguments differ: 0x66611200 here against 0x66661300 for beetroot extract.
     */
    public static final RegistryObject<FluidType> PHOSPHORIC_ACID_FLUID_TYPE = FLUID_TYPES.register("phosphoric_acid",
            () -> new BaseFluidType(PHOSPHORIC_ACID_STILL_RL, PHOSPHORIC_ACID_FLOWING_RL, PHOSPHORIC_ACID_FOAM_RL, 0x66611200, new Vector3f(0.97f, 0.18f, 0.0f),
                    FluidType.Properties.create().lightLevel(1).density(500).viscosity(20).canConvertToSource(false)));

    public static final ResourceLocation MATERIALIZED_GRAVITY_FLUID_STILL_RL = new ResourceLocation("appliedscience", "block/materialized_gravity_still");
    public static final ResourceLocation MATERIALIZED_GRAVITY_FLUID_FLOWING_RL = new ResourceLocation("appliedscience", "block/materialized_gravity_flowing");
    public static final ResourceLocation MATERIALIZED_GRAVITY_FLUID_FOAM = new ResourceLocation("appliedscience", "misc/materialized_gravity_foam");

    /**
     * The heaviest entry in the class, at density 20000 and viscosity 70000. That is 20 times the
     * 1000 density of the first acids and 700 times their viscosity of 100. The vector 0.1,0.06,0
     * repeats the one used by crude oil and oil.
     */
    public static final RegistryObject<FluidType> MATERIALIZED_GRAVITY_FLUID_TYPE = FLUID_TYPES.register("materialized_gravity_fluid",
            () -> new BaseFluidType(MATERIALIZED_GRAVITY_FLUID_STILL_RL, MATERIALIZED_GRAVITY_FLUID_FLOWING_RL, MATERIALIZED_GRAVITY_FLUID_FOAM, 0xFFFFFFFF, new Vector3f(0.1f, 0.06f, 0.0f),
                    FluidType.Properties.create().lightLevel(1).density(20000).viscosity(70000).canConvertToSource(false)));

    public static final ResourceLocation CHORUS_FRUIT_FLUID_STILL_RL = new ResourceLocation("appliedscience", "block/chorus_juice_still");
    public static final ResourceLocation CHORUS_FRUIT_FLUID_FLOWING_RL = new ResourceLocation("appliedscience", "block/chorus_juice_flowing");
    public static final ResourceLocation CHORUS_FRUIT_FLUID_FOAM = new ResourceLocation("appliedscience", "misc/chorus_juice_foam");

    /**
     * The fields say CHORUS_FRUIT, while the registry id is chorus_juice_fluid and the textures
     * use chorus_juice paths. Only the id string decides how the type is found in the registry.
     */
    public static final RegistryObject<FluidType> CHORUS_JUICE_FLUID_TYPE = FLUID_TYPES.register("chorus_juice_fluid",
            () -> new BaseFluidType(CHORUS_FRUIT_FLUID_STILL_RL, CHORUS_FRUIT_FLUID_FLOWING_RL, CHORUS_FRUIT_FLUID_FOAM, 0x667900E0, new Vector3f(0.29f, 0.0f, 0.6f),
                    FluidType.Properties.create().lightLevel(1).density(500).viscosity(20).canConvertToSource(false)));

    public static final ResourceLocation VOID_BRINE_STILL_RL = new ResourceLocation("appliedscience", "block/void_brine_still");
    public static final ResourceLocation VOID_BRINE_FLOWING_RL = new ResourceLocation("appliedscience", "block/void_brine_flowing");
    public static final ResourceLocation VOID_BRINE_FOAM_RL = new ResourceLocation("appliedscience", "misc/void_brine_foam");

    /**
     * The registry id carries a _fluid suffix, appliedscience:void_brine_fluid, while soul_brine
     * further down has none.
     */
    public static final RegistryObject<FluidType> VOID_BRINE_FLUID_TYPE = FLUID_TYPES.register("void_brine_fluid",
            () -> new BaseFluidType(VOID_BRINE_STILL_RL, VOID_BRINE_FLOWING_RL, VOID_BRINE_FOAM_RL, 0xFF8600FF, new Vector3f(0.137f, 0.0f, 0.278f),
                    FluidType.Properties.create().lightLevel(1).density(500).viscosity(20).canConvertToSource(false)));

    public static final ResourceLocation BONEMEAL_FLUID_STILL_RL = new ResourceLocation("appliedscience", "block/bonemeal_fluid_still");
    public static final ResourceLocation BONEMEAL_FLUID_FLOWING_RL = new ResourceLocation("appliedscience", "block/bonemeal_fluid_flowing");
    public static final ResourceLocation BONEMEAL_FLUID_FOAM_RL = new ResourceLocation("appliedscience", "misc/bonemeal_fluid_foam");

    /**
     * Has the same properties as the other 500/20 entries, with int 0xFFFFFFFF and vector 1,1,1.
     */
    public static final RegistryObject<FluidType> BONEMEAL_FLUID_TYPE = FLUID_TYPES.register("bonemeal_fluid",
            () -> new BaseFluidType(BONEMEAL_FLUID_STILL_RL, BONEMEAL_FLUID_FLOWING_RL, BONEMEAL_FLUID_FOAM_RL, 0xFFFFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(1).density(500).viscosity(20).canConvertToSource(false)));

    public static final ResourceLocation BEETROOT_EXTRACT_STILL_RL = new ResourceLocation("appliedscience", "block/beetroot_extract_still");
    public static final ResourceLocation BEETROOT_EXTRACT_FLOWING_RL = new ResourceLocation("appliedscience", "block/beetroot_extract_flowing");
    public static final ResourceLocation BEETROOT_EXTRACT_FOAM_RL = new ResourceLocation("appliedscience", "misc/beetroot_extract_foam");

    /**
     * The properties repeat the 500/20 pair with light level 1. Only the int argument separates
     * this supplier from the phosphoric acid one, apart from textures and id.
     */
    public static final RegistryObject<FluidType> BEETROOT_EXTRACT_FLUID_TYPE = FLUID_TYPES.register("beetroot_extract",
            () -> new BaseFluidType(BEETROOT_EXTRACT_STILL_RL, BEETROOT_EXTRACT_FLOWING_RL, BEETROOT_EXTRACT_FOAM_RL, 0x66661300, new Vector3f(0.97f, 0.18f, 0.0f),
                    FluidType.Properties.create().lightLevel(1).density(500).viscosity(20).canConvertToSource(false)));

    public static final ResourceLocation MATERIALIZED_MALEVOLENCE_STILL_RL = new ResourceLocation("appliedscience", "block/beetroot_extract_still");
    public static final ResourceLocation MATERIALIZED_MALEVOLENCE_FLOWING_RL = new ResourceLocation("appliedscience", "block/beetroot_extract_flowing");
    public static final ResourceLocation MATERIALIZED_MALEVOLENCE_FOAM_RL = new ResourceLocation("appliedscience", "misc/beetroot_extract_foam");

    /**
     * Passes three locations built inline under materialized_malevolence paths instead of fields.
     * Density 3000 and viscosity 2000 make it the second densest entry, after materialized
     * gravity.
     */
    public static final RegistryObject<FluidType> MATERIALIZED_MALEVOLENCE_FLUID_TYPE = FLUID_TYPES.register("materialized_malevolence",
            () -> new BaseFluidType(new ResourceLocation("appliedscience", "block/materialized_malevolence_still"), new ResourceLocation("appliedscience", "block/materialized_malevolence_flowing"), new ResourceLocation("appliedscience", "misc/materialized_malevolence_foam"), 0xFFFFFFFF, new Vector3f(0.97f, 0.18f, 0.0f),
                    FluidType.Properties.create().lightLevel(1).density(3000).viscosity(2000).canConvertToSource(false)));

    public static final ResourceLocation MATERIALIZED_TIME_STILL_RL = new ResourceLocation("appliedscience", "block/materialized_time_still");
    public static final ResourceLocation MATERIALIZED_TIME_FLOWING_RL = new ResourceLocation("appliedscience", "block/materialized_time_flowing");
    public static final ResourceLocation MATERIALIZED_TIME_FOAM_RL = new ResourceLocation("appliedscience", "misc/materialized_time_foam");

    /**
     * Sets density and viscosity both to 1000. It is the only entry where the two are equal other
     * than the entries that use 1 and 1.
     */
    public static final RegistryObject<FluidType> MATERIALIZED_TIME_FLUID_TYPE = FLUID_TYPES.register("materialized_time",
            () -> new BaseFluidType(MATERIALIZED_TIME_STILL_RL, MATERIALIZED_TIME_FLOWING_RL, MATERIALIZED_TIME_FOAM_RL, 0xFFFFFFFF, new Vector3f(0.3f, 0.0f, 0.5f),
                    FluidType.Properties.create().lightLevel(1).density(1000).viscosity(1000).canConvertToSource(false)));

    public static final ResourceLocation MATERIALIZED_IMPOSSIBILITY_STILL_RL = new ResourceLocation("appliedscience", "block/materialized_impossibility_still");
    public static final ResourceLocation MATERIALIZED_IMPOSSIBILITY_FLOWING_RL = new ResourceLocation("appliedscience", "block/materialized_impossibility_flowing");
    public static final ResourceLocation MATERIALIZED_IMPOSSIBILITY_FOAM_RL = new ResourceLocation("appliedscience", "misc/materialized_impossibility_foam");

    /**
     * lightLevel(15) is the highest block light value in Minecraft, against 1 or 2 elsewhere. Only
     * this entry and compressed air use it.
     */
    public static final RegistryObject<FluidType> MATERIALIZED_IMPOSSIBILITY_FLUID_TYPE = FLUID_TYPES.register("materialized_impossibility",
            () -> new BaseFluidType(MATERIALIZED_IMPOSSIBILITY_STILL_RL, MATERIALIZED_IMPOSSIBILITY_FLOWING_RL, MATERIALIZED_IMPOSSIBILITY_FOAM_RL, 0xFFFFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(15).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation COMPRESSED_AIR_STILL_RL = new ResourceLocation("appliedscience", "block/compressed_air_still");
    public static final ResourceLocation COMPRESSED_AIR_FLOWING_RL = new ResourceLocation("appliedscience", "block/compressed_air_flowing");
    public static final ResourceLocation COMPRESSED_AIR_FOAM_RL = new ResourceLocation("appliedscience", "misc/compressed_air_foam");

    /**
     * Matches materialized impossibility argument for argument, apart from textures and id: int
     * 0xFFFFFFFF, vector 1,1,1, light 15, density 1, viscosity 1.
     */
    public static final RegistryObject<FluidType> COMPRESSED_AIR_FLUID_TYPE = FLUID_TYPES.register("compressed_air",
            () -> new BaseFluidType(COMPRESSED_AIR_STILL_RL, COMPRESSED_AIR_FLOWING_RL, COMPRESSED_AIR_FOAM_RL, 0xFFFFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(15).density(1).viscosity(1).canConvertToSource(false)));

    //ATMOSPHERIC
    public static final ResourceLocation LIQUID_NITROGEN_STILL_RL = new ResourceLocation("appliedscience", "block/liquid_nitrogen_still");
    public static final ResourceLocation LIQUID_NITROGEN_FLOWING_RL = new ResourceLocation("appliedscience", "block/liquid_nitrogen_flowing");
    public static final ResourceLocation LIQUID_NITROGEN_FOAM_RL = new ResourceLocation("appliedscience", "misc/liquid_nitrogen_foam");

    /**
     * Liquid nitrogen and liquid helium are identical apart from textures and id. Both use
     * 0xE0FFFFFF, vector 1,1,1 and light 1 with the 1/1 density and viscosity.
     */
    public static final RegistryObject<FluidType> LIQUID_NITROGEN_FLUID_TYPE = FLUID_TYPES.register("liquid_nitrogen",
            () -> new BaseFluidType(LIQUID_NITROGEN_STILL_RL, LIQUID_NITROGEN_FLOWING_RL, LIQUID_NITROGEN_FOAM_RL, 0xE0FFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation METHANE_GAS_STILL_RL = new ResourceLocation("appliedscience", "block/methane_gas_still");
    public static final ResourceLocation METHANE_GAS_FLOWING_RL = new ResourceLocation("appliedscience", "block/methane_gas_flowing");
    public static final ResourceLocation METHANE_GAS_FOAM_RL = new ResourceLocation("appliedscience", "misc/methane_gas_foam");

    /**
     * From here to the end of the class, every entry uses light level 1, density 1 and viscosity
     * 1; only the int, the vector, the textures and the id vary.
     */
    public static final RegistryObject<FluidType> METHANE_GAS_FLUID_TYPE = FLUID_TYPES.register("methane_gas",
            () -> new BaseFluidType(METHANE_GAS_STILL_RL, METHANE_GAS_FLOWING_RL, METHANE_GAS_FOAM_RL, 0x66FFFFFF, new Vector3f(0.0f, 1.0f, 0.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation HYDROGEN_SULFIDE_STILL_RL = new ResourceLocation("appliedscience", "block/hydrogen_sulfide_still");
    public static final ResourceLocation HYDROGEN_SULFIDE_FLOWING_RL = new ResourceLocation("appliedscience", "block/hydrogen_sulfide_flowing");
    public static final ResourceLocation HYDROGEN_SULFIDE_FOAM_RL = new ResourceLocation("appliedscience", "misc/hydrogen_sulfide_foam");

    /**
     * Uses the vector 1,1,0, which naphtha and natural gas also use.
     */
    public static final RegistryObject<FluidType> HYDROGEN_SULFIDE_FLUID_TYPE = FLUID_TYPES.register("hydrogen_sulfide",
            () -> new BaseFluidType(HYDROGEN_SULFIDE_STILL_RL, HYDROGEN_SULFIDE_FLOWING_RL, HYDROGEN_SULFIDE_FOAM_RL, 0x66FFFFFF, new Vector3f(1.0f, 1.0f, 0.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation LIQUID_HELIUM_STILL_RL = new ResourceLocation("appliedscience", "block/liquid_helium_still");
    public static final ResourceLocation LIQUID_HELIUM_FLOWING_RL = new ResourceLocation("appliedscience", "block/liquid_helium_flowing");
    public static final ResourceLocation LIQUID_HELIUM_FOAM_RL = new ResourceLocation("appliedscience", "misc/liquid_helium_foam");

    /**
     * Repeats the liquid nitrogen supplier exactly, apart from its textures and id.
     */
    public static final RegistryObject<FluidType> LIQUID_HELIUM_FLUID_TYPE = FLUID_TYPES.register("liquid_helium",
            () -> new BaseFluidType(LIQUID_HELIUM_STILL_RL, LIQUID_HELIUM_FLOWING_RL, LIQUID_HELIUM_FOAM_RL, 0xE0FFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation HYDROGEN_STILL_RL = new ResourceLocation("appliedscience", "block/hydrogen_still");
    public static final ResourceLocation HYDROGEN_FLOWING_RL = new ResourceLocation("appliedscience", "block/hydrogen_flowing");
    public static final ResourceLocation HYDROGEN_FOAM_RL = new ResourceLocation("appliedscience", "misc/hydrogen_foam");

    /**
     * Hydrogen, helium, positron and soul brine all pass int 0x66FFFFFF, vector 1,1,1 and the same
     * properties. A tuning change meant for all of them must touch four suppliers.
     */
    public static final RegistryObject<FluidType> HYDROGEN_FLUID_TYPE = FLUID_TYPES.register("hydrogen",
            () -> new BaseFluidType(HYDROGEN_STILL_RL, HYDROGEN_FLOWING_RL, HYDROGEN_FOAM_RL, 0x66FFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));
    //GAS_PLANT
    public static final ResourceLocation ETHYLENE_STILL_RL = new ResourceLocation("appliedscience", "block/ethylene_still");
    public static final ResourceLocation ETHYLENE_FLOWING_RL = new ResourceLocation("appliedscience", "block/ethylene_flowing");
    public static final ResourceLocation ETHYLENE_FOAM_RL = new ResourceLocation("appliedscience", "misc/ethylene_foam");

    /**
     * The only entry with the vector 0.5,0,0.5.
     */
    public static final RegistryObject<FluidType> ETHYLENE_FLUID_TYPE = FLUID_TYPES.register("ethylene",
            () -> new BaseFluidType(ETHYLENE_STILL_RL, ETHYLENE_FLOWING_RL, ETHYLENE_FOAM_RL, 0x66FFFFFF, new Vector3f(0.5f, 0.0f, 0.5f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation NAPHTHA_STILL_RL = new ResourceLocation("appliedscience", "block/naphtha_still");
    public static final ResourceLocation NAPHTHA_FLOWING_RL = new ResourceLocation("appliedscience", "block/naphtha_flowing");
    public static final ResourceLocation NAPHTHA_FOAM_RL = new ResourceLocation("appliedscience", "misc/naphtha_foam");

    /**
     * The first of two consecutive entries with identical arguments; see natural gas below.
     */
    public static final RegistryObject<FluidType> NAPHTHA_FLUID_TYPE = FLUID_TYPES.register("naphtha",
            () -> new BaseFluidType(NAPHTHA_STILL_RL, NAPHTHA_FLOWING_RL, NAPHTHA_FOAM_RL, 0x66FFFFFF, new Vector3f(1.0f, 1.0f, 0.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation NATURAL_GAS_STILL_RL = new ResourceLocation("appliedscience", "block/natural_gas_still");
    public static final ResourceLocation NATURAL_GAS_FLOWING_RL = new ResourceLocation("appliedscience", "block/natural_gas_flowing");
    public static final ResourceLocation NATURAL_GAS_FOAM_RL = new ResourceLocation("appliedscience", "misc/natural_gas_foam");

    /**
     * Naphtha and natural gas are identical apart from textures and id, yet each keeps its own
     * supplier, so tuning one leaves the other unchanged.
     */
    public static final RegistryObject<FluidType> NATURAL_GAS_FLUID_TYPE = FLUID_TYPES.register("natural_gas",
            () -> new BaseFluidType(NATURAL_GAS_STILL_RL, NATURAL_GAS_FLOWING_RL, NATURAL_GAS_FOAM_RL, 0x66FFFFFF, new Vector3f(1.0f, 1.0f, 0.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation FLUORINE_STILL_RL = new ResourceLocation("appliedscience", "block/fluorine_still");
    public static final ResourceLocation FLUORINE_FLOWING_RL = new ResourceLocation("appliedscience", "block/fluorine_flowing");
    public static final ResourceLocation FLUORINE_FOAM_RL = new ResourceLocation("appliedscience", "misc/fluorine_foam");

    /**
     * The fields say FLUORINE, but the registry id is liquid_fluorine; anything that resolves this
     * type by name must use the id string. Its vector 0,0.57,0.41 appears nowhere else.
     */
    public static final RegistryObject<FluidType> FLUORINE_FLUID_TYPE = FLUID_TYPES.register("liquid_fluorine",
            () -> new BaseFluidType(FLUORINE_STILL_RL, FLUORINE_FLOWING_RL, FLUORINE_FOAM_RL, 0x66FFFFFF, new Vector3f(0.0f, 0.57f, 0.41f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation HELIUM_STILL_RL = new ResourceLocation("appliedscience", "block/helium_still");
    public static final ResourceLocation HELIUM_FLOWING_RL = new ResourceLocation("appliedscience", "block/helium_flowing");
    public static final ResourceLocation HELIUM_FOAM_RL = new ResourceLocation("appliedscience", "misc/helium_foam");

    /**
     * The helium group ends here. Its arguments equal those of hydrogen in the ATMOSPHERIC group.
     */
    public static final RegistryObject<FluidType> HELIUM_FLUID_TYPE = FLUID_TYPES.register("helium",
            () -> new BaseFluidType(HELIUM_STILL_RL, HELIUM_FLOWING_RL, HELIUM_FOAM_RL, 0x66FFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    //PARTICLE
    public static final ResourceLocation POSITRON_STILL_RL = new ResourceLocation("appliedscience", "block/positron_still");
    public static final ResourceLocation POSITRON_FLOWING_RL = new ResourceLocation("appliedscience", "block/positron_flowing");
    public static final ResourceLocation POSITRON_FOAM_RL = new ResourceLocation("appliedscience", "misc/positron_foam");

    /**
     * Positron shares its int, vector and properties with hydrogen, helium and soul brine.
     */
    public static final RegistryObject<FluidType> POSITRON_FLUID_TYPE = FLUID_TYPES.register("positron",
            () -> new BaseFluidType(POSITRON_STILL_RL, POSITRON_FLOWING_RL, POSITRON_FOAM_RL, 0x66FFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation ANTIMATTER_STILL_RL = new ResourceLocation("appliedscience", "block/antimatter_still");
    public static final ResourceLocation ANTIMATTER_FLOWING_RL = new ResourceLocation("appliedscience", "block/antimatter_flowing");
    public static final ResourceLocation ANTIMATTER_FOAM_RL = new ResourceLocation("appliedscience", "misc/antimatter_foam");

    /**
     * Antimatter and akasha use 0xFFFFFFFF with vector 1,1,1 and the 1/1 properties, so they
     * differ from each other only by textures and id.
     */
    public static final RegistryObject<FluidType> ANTIMATTER_FLUID_TYPE = FLUID_TYPES.register("antimatter",
            () -> new BaseFluidType(ANTIMATTER_STILL_RL, ANTIMATTER_FLOWING_RL, ANTIMATTER_FOAM_RL, 0xFFFFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation AKASHA_STILL_RL = new ResourceLocation("appliedscience", "block/akasha_still");
    public static final ResourceLocation AKASHA_FLOWING_RL = new ResourceLocation("appliedscience", "block/akasha_flowing");
    public static final ResourceLocation AKASHA_FOAM_RL = new ResourceLocation("appliedscience", "misc/akasha_foam");

    /**
     * Akasha is registered as appliedscience:akasha. Like the other entries, the id must stay
     * unique across this deferred register.
     */
    public static final RegistryObject<FluidType> AKASHA_FLUID_TYPE = FLUID_TYPES.register("akasha",
            () -> new BaseFluidType(AKASHA_STILL_RL, AKASHA_FLOWING_RL, AKASHA_FOAM_RL, 0xFFFFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    public static final ResourceLocation SOUL_BRINE_STILL_RL = new ResourceLocation("appliedscience", "block/soul_brine_still");
    public static final ResourceLocation SOUL_BRINE_FLOWING_RL = new ResourceLocation("appliedscience", "block/soul_brine_flowing");
    public static final ResourceLocation SOUL_BRINE_FOAM_RL = new ResourceLocation("appliedscience", "misc/soul_brine_foam");

    /**
     * This is the last register call. All of them run during class initialisation, so any entry
     * added to this list is queued before the registry event fires, as the deferred register
     * requires.
     */
    public static final RegistryObject<FluidType> SOUL_BRINE_FLUID_TYPE = FLUID_TYPES.register("soul_brine",
            () -> new BaseFluidType(SOUL_BRINE_STILL_RL, SOUL_BRINE_FLOWING_RL, SOUL_BRINE_FOAM_RL, 0x66FFFFFF, new Vector3f(1.0f, 1.0f, 1.0f),
                    FluidType.Properties.create().lightLevel(1).density(1).viscosity(1).canConvertToSource(false)));

    /**
     * Must be called once with the mod event bus during mod construction, before registry events
     * fire. If it is skipped, none of the suppliers above run, nothing is registered, and every
     * RegistryObject in this class stays empty.
     */
    public static void register(IEventBus eventBus) {
        // Subscribes the deferred register's listeners to the bus. The BaseFluidType suppliers run
        // later, when the fluid type registry event reaches those listeners.
        FLUID_TYPES.register(eventBus);
    }
}
