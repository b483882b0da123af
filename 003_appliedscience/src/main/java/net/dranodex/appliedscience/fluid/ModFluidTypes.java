/*
 * Declares the mod's custom fluid types and queues them for Forge's fluid-type registry under the
 * "appliedscience" namespace. Each fluid gets texture locations for its still, flowing and overlay
 * textures, plus a registration whose supplier builds a BaseFluidType from those locations, a
 * packed int, a Vector3f and a FluidType.Properties set. The suppliers are only stored at class
 * load; Forge runs them when the registry event fires, and that happens only after
 * register(IEventBus) has attached FLUID_TYPES to a bus. Until then every RegistryObject here is
 * empty, so get() must not be called early.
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
 * Holds only static state, so every RegistryObject is a process-wide singleton shared by whatever
 * fluid, block and bucket code looks it up.
 */
public class ModFluidTypes {

    /**
     * ResourceLocation checks its namespace and path when constructed and throws on characters
     * outside the allowed lowercase set, so a bad path fails at class load, not at render time.
     */
    public static final ResourceLocation SULFURIC_ACID_STILL_RL = new ResourceLocation("appliedscience", "block/sulfuric_acid_still");
    public static final ResourceLocation SULFURIC_ACID_FLOWING_RL = new ResourceLocation("appliedscience", "block/sulfuric_acid_flowing");
    public static final ResourceLocation SULFURIC_ACID_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/sulfuric_acid_foam");
    /**
     * One DeferredRegister holds every fluid type below; each register call on it adds a name and
     * supplier, and registering the same name twice throws.
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "appliedscience");
    /**
     * The supplier is called once by Forge during registration, so the BaseFluidType is built then
     * and not at class load; the RegistryObject resolves to that instance afterwards.
     */
    public static final RegistryObject<FluidType> SULFURIC_ACID_FLUID_TYPE = FLUID_TYPES.register("sulfuric_acid", () -> new BaseFluidType(
            SULFURIC_ACID_STILL_RL,
            SULFURIC_ACID_FLOWING_RL,
            SULFURIC_ACID_OVERLAY_RL,
            0x33FFFC66,
            new Vector3f(1.0f, 1.0f, 0.8f),
            FluidType.Properties.create().lightLevel(2).density(1000).viscosity(100)));

    /**
     * Same pattern as the sulfuric acid entry: three texture locations, then a registration whose
     * supplier passes them to BaseFluidType.
     */
    public static final ResourceLocation HYDROCHLORIC_ACID_STILL_RL = new ResourceLocation("appliedscience", "block/hydrochloric_acid_still");
    public static final ResourceLocation HYDROCHLORIC_ACID_FLOWING_RL = new ResourceLocation("appliedscience", "block/hydrochloric_acid_flowing");
    public static final ResourceLocation HYDROCHLORIC_ACID_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/hydrochloric_acid_foam");
    public static final RegistryObject<FluidType> HYDROCHLORIC_ACID_FLUID_TYPE = FLUID_TYPES.register("hydrochloric_acid", () -> new BaseFluidType(
            HYDROCHLORIC_ACID_STILL_RL,
            HYDROCHLORIC_ACID_FLOWING_RL,
            HYDROCHLORIC_ACID_OVERLAY_RL,
            0x33FFFFFF,
            new Vector3f(1.0f, 1.0f, 0.95f),
            FluidType.Properties.create().lightLevel(1).density(900).viscosity(100)));

    public static final ResourceLocation BATTERY_ACID_STILL_RL = new ResourceLocation("appliedscience", "block/battery_acid_still");
    public static final ResourceLocation BATTERY_ACID_FLOWING_RL = new ResourceLocation("appliedscience", "block/battery_acid_flowing");
    public static final ResourceLocation BATTERY_ACID_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/battery_acid_foam");
    /**
     * Battery acid, fluoroantimonic acid and several later fluids share density 500; only their
     * packed int and vector arguments tell them apart here.
     */
    public static final RegistryObject<FluidType> BATTERY_ACID_FLUID_TYPE = FLUID_TYPES.register("battery_acid", () -> new BaseFluidType(
            BATTERY_ACID_STILL_RL,
            BATTERY_ACID_FLOWING_RL,
            BATTERY_ACID_OVERLAY_RL,
            0x33FFFC9C,
            new Vector3f(1.0f, 1.0f, 0.9f),
            FluidType.Properties.create().lightLevel(1).density(500).viscosity(100)));

    public static final ResourceLocation FLUORO_ACID_STILL_RL = new ResourceLocation("appliedscience", "block/fluoroantimonic_acid_still");
    public static final ResourceLocation FLUORO_ACID_FLOWING_RL = new ResourceLocation("appliedscience", "block/fluoroantimonic_acid_flowing");
    public static final ResourceLocation FLUORO_ACID_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/fluoroantimonic_acid_foam");
    /**
     * The Java field prefix is FLUORO while the registry name and textures use the full
     * fluoroantimonic_acid path; code elsewhere looks the type up through the field, data files
     * through the registry name.
     */
    public static final RegistryObject<FluidType> FLUORO_ACID_FLUID_TYPE = FLUID_TYPES.register("fluoroantimonic_acid", () -> new BaseFluidType(
            FLUORO_ACID_STILL_RL,
            FLUORO_ACID_FLOWING_RL,
            FLUORO_ACID_OVERLAY_RL,
            0x33FFFC7C,
            new Vector3f(1.0f, 1.0f, 0.9f),
            FluidType.Properties.create().lightLevel(1).density(500).viscosity(100)));

    public static final ResourceLocation GASOLINE_STILL_RL = new ResourceLocation("appliedscience", "block/gasoline_still");
    public static final ResourceLocation GASOLINE_FLOWING_RL = new ResourceLocation("appliedscience", "block/gasoline_flowing");
    public static final ResourceLocation GASOLINE_OVERLAY_RL = new ResourceLocation("appliedscience", "misc/gasoline_foam");
    /**
     * Gasoline and crude oil drop viscosity to 20, one fifth of the acids' 100, while keeping
     * density 500.
     */
    public static final RegistryObject<FluidType> GASOLINE_FLUID_TYPE = FLUID_TYPES.register("gasoline", () -> new BaseFluidType(
            GASOLINE_STILL_RL,
            GASOLINE_FLOWING_RL,
            GASOLINE_OVERLAY_RL,
            0xB3D4AA47,
            new Vector3f(0.831f, 0.667f, 0.278f),
            FluidType.Properties.create().lightLevel(1).density(500).viscosity(20)));

    public static final ResourceLocation CRUDE_OIL_STILL_RL = new ResourceLocation("appliedscience", "block/crude_oil_still");
    public static final ResourceLocation CRUDE_OIL_FLOWING_RL = new ResourceLocation("appliedscience", "block/crude_oil_flowing");
    /**
     * Crude oil names its third location FOAM rather than OVERLAY, but it fills the same overlay
     * argument of BaseFluidType as the acids' OVERLAY fields.
     */
    public static final ResourceLocation CRUDE_OIL_FOAM_RL = new ResourceLocation("appliedscience", "misc/crude_oil_foam");
    public static final RegistryObject<FluidType> CRUDE_OIL_FLUID_TYPE = FLUID_TYPES.register("crude_oil", () -> new BaseFluidType(
            CRUDE_OIL_STILL_RL,
            CRUDE_OIL_FLOWING_RL,
            CRUDE_OIL_FOAM_RL,
            0xE6AA7840,
            new Vector3f(0.1f, 0.06f, 0.00f),
            FluidType.Properties.create().lightLevel(1).density(500).viscosity(20)));

    public static final ResourceLocation PHOSPHORIC_ACID_STILL_RL = new ResourceLocation("appliedscience", "block/phosphoric_acid_still");
    public static final ResourceLocation PHOSPHORIC_ACID_FLOWING_RL = new ResourceLocation("appliedscience", "block/phosphoric_acid_flowing");
    public static final ResourceLocation PHOSPHORIC_ACID_FOAM_RL = new ResourceLocation("appliedscience", "misc/phosphoric_acid_foam");
    /**
     * Phosphoric acid reuses crude oil's density and viscosity; only textures and the colour-like
     * arguments differ.
     */
    public static final RegistryObject<FluidType> PHOSPHORIC_ACID_FLUID_TYPE = FLUID_TYPES.register("phosphoric_acid", () -> new BaseFluidType(
            PHOSPHORIC_ACID_STILL_RL,
            PHOSPHORIC_ACID_FLOWING_RL,
            PHOSPHORIC_ACID_FOAM_RL,
            0x66611200,
            new Vector3f(0.97f, 0.18f, 0.00f),
            FluidType.Properties.create().lightLevel(1).density(500).viscosity(20)));

    public static final ResourceLocation MATERIALIZED_GRAVITY_FLUID_STILL_RL = new ResourceLocation("appliedscience", "block/materialized_gravity_still");
    public static final ResourceLocation MATERIALIZED_GRAVITY_FLUID_FLOWING_RL = new ResourceLocation("appliedscience", "block/materialized_gravity_flowing");
    /**
     * This field has no _RL suffix, unlike its neighbours, but it is the overlay location passed
     * third below.
     */
    public static final ResourceLocation MATERIALIZED_GRAVITY_FLUID_FOAM= new ResourceLocation("appliedscience", "misc/materialized_gravity_foam");
    public static final RegistryObject<FluidType> MATERIALIZED_GRAVITY_FLUID_TYPE = FLUID_TYPES.register("materialized_gravity_fluid", () -> new BaseFluidType(
            MATERIALIZED_GRAVITY_FLUID_STILL_RL,
            MATERIALIZED_GRAVITY_FLUID_FLOWING_RL,
            MATERIALIZED_GRAVITY_FLUID_FOAM,
            0xFFAA7840,
            new Vector3f(0.1f, 0.06f, 0.00f),
            FluidType.Properties.create().lightLevel(1).density(20000).viscosity(70000)));

    public static final ResourceLocation CHORUS_FRUIT_FLUID_STILL_RL = new ResourceLocation("appliedscience", "block/chorus_juice_still");
    public static final ResourceLocation CHORUS_FRUIT_FLUID_FLOWING_RL = new ResourceLocation("appliedscience", "block/chorus_juice_flowing");
    public static final ResourceLocation CHORUS_FRUIT_FLUID_FOAM = new ResourceLocation("appliedscience", "misc/chorus_juice_foam");
    /**
     * The Java field says CHORUS_FRUIT while the registry name and textures say chorus_juice; both
     * refer to this one type.
     */
    public static final RegistryObject<FluidType> CHORUS_JUICE_FLUID_TYPE = FLUID_TYPES.register("chorus_juice_fluid", () -> new BaseFluidType(
            CHORUS_FRUIT_FLUID_STILL_RL,
            CHORUS_FRUIT_FLUID_FLOWING_RL,
            CHORUS_FRUIT_FLUID_FOAM,
            0x667900E0,
            new Vector3f(0.29f, 0.0f, 0.60f),
            FluidType.Properties.create().lightLevel(1).density(500).viscosity(20)));

    public static final ResourceLocation VOID_BRINE_STILL_RL = new ResourceLocation("appliedscience", "block/void_brine_still");
    public static final ResourceLocation VOID_BRINE_FLOWING_RL = new ResourceLocation("appliedscience", "block/void_brine_flowing");
    public static final ResourceLocation VOID_BRINE_FOAM_RL = new ResourceLocation("appliedscience", "misc/void_brine_foam");
    /**
     * Void brine uses the same 500/20 density and viscosity pair as the oils and extracts.
     */
    public static final RegistryObject<FluidType> VOID_BRINE_FLUID_TYPE = FLUID_TYPES.register("void_brine_fluid", () -> new BaseFluidType(
            VOID_BRINE_STILL_RL,
            VOID_BRINE_FLOWING_RL,
            VOID_BRINE_FOAM_RL,
            0xFF8600FF,
            new Vector3f(0.137f, 0.0f, 0.278f),
            FluidType.Properties.create().lightLevel(1).density(500).viscosity(20)));

    public static final ResourceLocation BONEMEAL_FLUID_STILL_RL = new ResourceLocation("appliedscience", "block/bonemeal_fluid_still");
    public static final ResourceLocation BONEMEAL_FLUID_FLOWING_RL = new ResourceLocation("appliedscience", "block/bonemeal_fluid_flowing");
    public static final ResourceLocation BONEMEAL_FLUID_FOAM_RL = new ResourceLocation("appliedscience", "misc/bonemeal_fluid_foam");
    /**
     * The packed int here has every bit set and the vector is all ones, matching the materialized
     * impossibility entry's arguments but not its properties.
     */
    public static final RegistryObject<FluidType> BONEMEAL_FLUID_TYPE = FLUID_TYPES.register("bonemeal_fluid", () -> new BaseFluidType(
            BONEMEAL_FLUID_STILL_RL,
            BONEMEAL_FLUID_FLOWING_RL,
            BONEMEAL_FLUID_FOAM_RL,
            0xffffffff,
            new Vector3f(1.0f, 1.0f, 1.0f),
            FluidType.Properties.create().lightLevel(1).density(500).viscosity(20)));

    public static final ResourceLocation BEETROOT_EXTRACT_STILL_RL = new ResourceLocation("appliedscience", "block/beetroot_extract_still");
    public static final ResourceLocation BEETROOT_EXTRACT_FLOWING_RL = new ResourceLocation("appliedscience", "block/beetroot_extract_flowing");
    public static final ResourceLocation BEETROOT_EXTRACT_FOAM_RL = new ResourceLocation("appliedscience", "misc/beetroot_extract_foam");
    /**
     * Beetroot extract shares its Vector3f with phosphoric acid and materialized malevolence, and
     * differs from phosphoric acid in the packed int.
     */
    public static final RegistryObject<FluidType> BEETROOT_EXTRACT_FLUID_TYPE = FLUID_TYPES.register("beetroot_extract", () -> new BaseFluidType(
            BEETROOT_EXTRACT_STILL_RL,
            BEETROOT_EXTRACT_FLOWING_RL,
            BEETROOT_EXTRACT_FOAM_RL,
            0x66661300,
            new Vector3f(0.97f, 0.18f, 0.00f),
            FluidType.Properties.create().lightLevel(1).density(500).viscosity(20)));

    /**
     * These three fields hold beetroot_extract paths, but the malevolence registration below
     * builds its own materialized_malevolence locations inline, so changing these fields does not
     * change the registered type's textures.
     */
    public static final ResourceLocation MATERIALIZED_MALEVOLENCE_STILL_RL = new ResourceLocation("appliedscience", "block/beetroot_extract_still");
    public static final ResourceLocation MATERIALIZED_MALEVOLENCE_FLOWING_RL = new ResourceLocation("appliedscience", "block/beetroot_extract_flowing");
    public static final ResourceLocation MATERIALIZED_MALEVOLENCE_FOAM_RL = new ResourceLocation("appliedscience", "misc/beetroot_extract_foam");
    /**
     * Because the locations are created inside the supplier, they are constructed when Forge runs
     * it rather than at class load.
     */
    public static final RegistryObject<FluidType> MATERIALIZED_MALEVOLENCE_FLUID_TYPE = FLUID_TYPES.register("materialized_malevolence", () -> new BaseFluidType(
            new ResourceLocation("appliedscience", "block/materialized_malevolence_still"),
            new ResourceLocation("appliedscience", "block/materialized_malevolence_flowing"),
            new ResourceLocation("appliedscience", "misc/materialized_malevolence_foam"),
            0xFF661300,
            new Vector3f(0.97f, 0.18f, 0.00f),
            FluidType.Properties.create().lightLevel(1).density(3000).viscosity(2000)));

    public static final ResourceLocation MATERIALIZED_TIME_STILL_RL = new ResourceLocation("appliedscience", "block/materialized_time_still");
    public static final ResourceLocation MATERIALIZED_TIME_FLOWING_RL = new ResourceLocation("appliedscience", "block/materialized_time_flowing");
    public static final ResourceLocation MATERIALIZED_TIME_FOAM_RL = new ResourceLocation("appliedscience", "misc/materialized_time_foam");
    /**
     * Materialized time sets density and viscosity both to 1000, ten times the acids' viscosity at
     * the same density as sulfuric acid.
     */
    public static final RegistryObject<FluidType> MATERIALIZED_TIME_FLUID_TYPE = FLUID_TYPES.register("materialized_time", () -> new BaseFluidType(
            MATERIALIZED_TIME_STILL_RL,
            MATERIALIZED_TIME_FLOWING_RL,
            MATERIALIZED_TIME_FOAM_RL,
            0xFF4B0082,
            new Vector3f(0.3f, 0.0f, 0.5f),
            FluidType.Properties.create().lightLevel(1).density(1000).viscosity(1000)));

    public static final ResourceLocation MATERIALIZED_IMPOSSIBILITY_STILL_RL = new ResourceLocation("appliedscience", "block/materialized_impossibility_still");
    public static final ResourceLocation MATERIALIZED_IMPOSSIBILITY_FLOWING_RL = new ResourceLocation("appliedscience", "block/materialized_impossibility_flowing");
    public static final ResourceLocation MATERIALIZED_IMPOSSIBILITY_FOAM_RL = new ResourceLocation("appliedscience", "misc/materialized_impossibility_foam");
    public static final RegistryObject<FluidType> MATERIALIZED_IMPOSSIBILITY_FLUID_TYPE = FLUID_TYPES.register("materialized_impossibility", () -> new BaseFluidType(
            MATERIALIZED_IMPOSSIBILITY_STILL_RL,
            MATERIALIZED_IMPOSSIBILITY_FLOWING_RL,
            MATERIALIZED_IMPOSSIBILITY_FOAM_RL,
            0xffffffff,
            new Vector3f(1.0f, 1.0f, 1.0f),
            FluidType.Properties.create().lightLevel(15).density(1).viscosity(1)));


    /**
     * Must be given the mod's own event bus during mod construction, before any RegistryObject
     * here is read; attaching the same DeferredRegister to a second bus throws.
     */
    public static void register(IEventBus eventBus) {
        // Subscribes the deferred register to the bus; the suppliers above run only when the
        // fluid-type registry event later fires on it.
        FLUID_TYPES.register(eventBus);
    }
}
