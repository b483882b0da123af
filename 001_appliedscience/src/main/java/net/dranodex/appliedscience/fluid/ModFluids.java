/*
 * Registers every fluid of the mod with Forge through a single deferred fluid register. Each fluid
 * has three parts: a source fluid, a flowing fluid, and one shared Properties object that links
 * the two to a fluid type, and usually to a world block and a bucket item. All constructors run
 * inside lambdas. Nothing is built until Forge fires the fluid registry event after
 * register(IEventBus) has attached the register to the mod bus. Static field order still matters,
 * because each Properties receives its two RegistryObject handles directly rather than through a
 * lambda.
 */
package net.dranodex.appliedscience.fluid;

import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.item.ModItems;

/**
 * Static holder only. Every member is static and set up during class initialization, so the first
 * access to any field loads the whole table. That first access is normally the register(IEventBus)
 * call.
 */
public class ModFluids {
    /**
     * All ids below are created in the appliedscience namespace, so sulfuric_acid_fluid becomes
     * appliedscience:sulfuric_acid_fluid. DeferredRegister.register rejects a second entry with
     * the same id, so every string passed to FLUIDS.register in this class must be unique.
     */
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "appliedscience");

    /**
     * The Source is built lazily inside the supplier, which is why it can name
     * SULFURIC_ACID_FLUID_PROPERTIES before that field is declared. Java permits a qualified
     * forward reference in a lambda body. The lambda runs only during registry population, after
     * static initialization has filled in the Properties field. A direct, non-lambda reference
     * here would see null.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_SULFURIC_ACID = FLUIDS.register("sulfuric_acid_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.SULFURIC_ACID_FLUID_PROPERTIES));

    /**
     * Source and flowing fluids share one Properties instance. That shared instance is how each
     * variant finds its partner, its type, its block and its bucket, so both variants must be
     * given the same object.
     */
    public static final RegistryObject<FlowingFluid> FLOWING_SULFURIC_ACID = FLUIDS.register("flowing_sulfuric_acid",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.SULFURIC_ACID_FLUID_PROPERTIES));

    /**
     * This declaration must stay below its two RegistryObject fields. Static fields initialize top
     * to bottom, and the handles are passed as values here, not wrapped in lambdas. Moved above
     * them, it would capture null. With levelDecreasePerBlock(2), a source at level 8 spreads
     * flowing cells of 6, 4, then 2 on flat ground, reaching 3 blocks. Forge's default of 1
     * reaches 7 blocks. slopeFindDistance(2) limits the search for a nearby downward drop to 2
     * blocks, against a default of 4.
     */
    public static final ForgeFlowingFluid.Properties SULFURIC_ACID_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.SULFURIC_ACID_FLUID_TYPE.get(), SOURCE_SULFURIC_ACID, FLOWING_SULFURIC_ACID)
            .block(() -> ModBlocks.SULFURIC_ACID_BLOCK.get())
            .bucket(() -> ModItems.SULFURIC_ACID_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);

    /**
     * Sodium hydroxide follows the same source, flowing and Properties pattern. The registry id
     * string, not the Java field name, is what saved worlds, tags, recipes and other data files
     * refer to.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_SODIUM_HYDROXIDE = FLUIDS.register("sodium_hydroxide_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.SODIUM_HYDROXIDE_FLUID_PROPERTIES));

    /**
     * The flowing id uses a flowing_ prefix, while the source id above uses a _fluid suffix.
     * Anything looking these fluids up by name must use these exact strings.
     */
    public static final RegistryObject<FlowingFluid> FLOWING_SODIUM_HYDROXIDE = FLUIDS.register("flowing_sodium_hydroxide",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.SODIUM_HYDROXIDE_FLUID_PROPERTIES));

    /**
     * The block and bucket are also given as suppliers. ModBlocks and ModItems are therefore read
     * only when Forge asks for them, after their own registers have run. Calling .get() on their
     * RegistryObjects during this class's static initialization would fail, because the block and
     * item entries do not exist yet.
     */
    public static final ForgeFlowingFluid.Properties SODIUM_HYDROXIDE_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.SODIUM_HYDROXIDE_FLUID_TYPE.get(), SOURCE_SODIUM_HYDROXIDE, FLOWING_SODIUM_HYDROXIDE)
            .block(() -> ModBlocks.SODIUM_HYDROXIDE_FLUID_BLOCK.get())
            .bucket(() -> ModItems.SODIUM_HYDROXIDE_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);

    /**
     * The wet gel source is registered under wet_gel_fluid. Like every source here, its
     * constructor runs only when the fluid registry event fires.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_WET_GEL = FLUIDS.register("wet_gel_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.WET_GEL_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_WET_GEL = FLUIDS.register("flowing_wet_gel",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.WET_GEL_FLUID_PROPERTIES));

    /**
     * The wet gel block comes from ModBlocks.WET_GEL_FLUID_BLOCK. Spreading uses the same 2 and 2
     * tuning as the other fluids in this class.
     */
    public static final ForgeFlowingFluid.Properties WET_GEL_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.WET_GEL_FLUID_TYPE.get(), SOURCE_WET_GEL, FLOWING_WET_GEL)
            .block(() -> ModBlocks.WET_GEL_FLUID_BLOCK.get())
            .bucket(() -> ModItems.WET_GEL_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The titanium tetrachloride pair follows the same pattern. The Properties field is again
     * referenced by qualified name inside the lambda, since it is declared three statements
     * further down.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_TITANIUM_TETRACHLORIDE = FLUIDS.register("titanium_tetrachloride_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.TITANIUM_TETRACHLORIDE_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_TITANIUM_TETRACHLORIDE = FLUIDS.register("flowing_titanium_tetrachloride",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.TITANIUM_TETRACHLORIDE_FLUID_PROPERTIES));

    /**
     * Type, block and bucket are each resolved through their own supplier. Changing the fluid type
     * only requires pointing this first argument at a different ModFluidTypes entry.
     */
    public static final ForgeFlowingFluid.Properties TITANIUM_TETRACHLORIDE_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.TITANIUM_TETRACHLORIDE_FLUID_TYPE.get(), SOURCE_TITANIUM_TETRACHLORIDE, FLOWING_TITANIUM_TETRACHLORIDE)
            .block(() -> ModBlocks.TITANIUM_TETRACHLORIDE_FLUID_BLOCK.get())
            .bucket(() -> ModItems.TITANIUM_TETRACHLORIDE_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);

    /**
     * The chlorine gas source and flowing fluid are registered like the others, but their
     * Properties below set no block, bucket or spread values.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_CHLORINE_GAS = FLUIDS.register("chlorine_gas_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.CHLORINE_GAS_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_CHLORINE_GAS = FLUIDS.register("flowing_chlorine_gas",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.CHLORINE_GAS_FLUID_PROPERTIES));

    /**
     * With no block or bucket supplier, no world block or bucket item is linked to this fluid.
     * With no spread calls, Forge's defaults apply: slope distance 4 and drop-off 1. A source at
     * level 8 therefore spreads 7, 6, ... down to 1, reaching 7 blocks on flat ground, against 3
     * for the other fluids here.
     */
    public static final ForgeFlowingFluid.Properties CHLORINE_GAS_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.CHLORINE_GAS_FLUID_TYPE.get(), SOURCE_CHLORINE_GAS, FLOWING_CHLORINE_GAS);

    /**
     * The hydrochloric acid pair uses the _fluid and flowing_ id pattern.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_HYDROCHLORIC_ACID = FLUIDS.register("hydrochloric_acid_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.HYDROCHLORIC_ACID_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_HYDROCHLORIC_ACID = FLUIDS.register("flowing_hydrochloric_acid",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.HYDROCHLORIC_ACID_FLUID_PROPERTIES));

    /**
     * The linked block is ModBlocks.HYDROCHLORIC_ACID_BLOCK, without the _FLUID_ infix some other
     * entries use. The name is taken as it stands from ModBlocks.
     */
    public static final ForgeFlowingFluid.Properties HYDROCHLORIC_ACID_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.HYDROCHLORIC_ACID_FLUID_TYPE.get(), SOURCE_HYDROCHLORIC_ACID, FLOWING_HYDROCHLORIC_ACID)
            .block(() -> ModBlocks.HYDROCHLORIC_ACID_BLOCK.get())
            .bucket(() -> ModItems.HYDROCHLORIC_ACID_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);

    /**
     * The battery acid pair follows the same layout. Its source and flowing ids differ only by
     * prefix and suffix.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_BATTERY_ACID = FLUIDS.register("battery_acid_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.BATTERY_ACID_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_BATTERY_ACID = FLUIDS.register("flowing_battery_acid",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.BATTERY_ACID_FLUID_PROPERTIES));

    /**
     * Like sulfuric and hydrochloric acid, this entry links a block constant whose name lacks
     * _FLUID_.
     */
    public static final ForgeFlowingFluid.Properties BATTERY_ACID_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.BATTERY_ACID_FLUID_TYPE.get(), SOURCE_BATTERY_ACID, FLOWING_BATTERY_ACID)
            .block(() -> ModBlocks.BATTERY_ACID_BLOCK.get())
            .bucket(() -> ModItems.BATTERY_ACID_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The Java fields use the short name FLUORO_ACID, while the registry ids spell out
     * fluoroantimonic_acid. The ids are what saves and data files match on.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_FLUORO_ACID = FLUIDS.register("fluoroantimonic_acid_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.FLUORO_ACID_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_FLUORO_ACID = FLUIDS.register("flowing_fluoroantimonic_acid",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.FLUORO_ACID_FLUID_PROPERTIES));

    /**
     * The type, block and bucket are all looked up under the FLUORO_ACID names in ModFluidTypes,
     * ModBlocks and ModItems.
     */
    public static final ForgeFlowingFluid.Properties FLUORO_ACID_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.FLUORO_ACID_FLUID_TYPE.get(), SOURCE_FLUORO_ACID, FLOWING_FLUORO_ACID)
            .block(() -> ModBlocks.FLUORO_ACID_FLUID_BLOCK.get())
            .bucket(() -> ModItems.FLUORO_ACID_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);



    /**
     * Gasoline is registered with the _fluid and flowing_ id pair.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_GASOLINE = FLUIDS.register("gasoline_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.GASOLINE_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_GASOLINE = FLUIDS.register("flowing_gasoline",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.GASOLINE_FLUID_PROPERTIES));

    /**
     * The spread tuning is the same as the acids, so gasoline spreads to 3 blocks on flat ground
     * from a source.
     */
    public static final ForgeFlowingFluid.Properties GASOLINE_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.GASOLINE_FLUID_TYPE.get(), SOURCE_GASOLINE, FLOWING_GASOLINE)
            .block(() -> ModBlocks.GASOLINE_FLUID_BLOCK.get())
            .bucket(() -> ModItems.GASOLINE_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The crude oil pair is registered under crude_oil_fluid and flowing_crude_oil.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_CRUDE_OIL = FLUIDS.register("crude_oil_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.CRUDE_OIL_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_CRUDE_OIL = FLUIDS.register("flowing_crude_oil",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.CRUDE_OIL_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties CRUDE_OIL_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.CRUDE_OIL_FLUID_TYPE.get(), SOURCE_CRUDE_OIL, FLOWING_CRUDE_OIL)
            .block(() -> ModBlocks.CRUDE_OIL_FLUID_BLOCK.get())
            .bucket(() -> ModItems.CRUDE_OIL_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * This oil pair has its own ids, type, block and bucket. It is a separate fluid from crude
     * oil, and the two do not share any Properties.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_OIL = FLUIDS.register("oil_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.OIL_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_OIL = FLUIDS.register("flowing_oil",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.OIL_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties OIL_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.OIL_FLUID_TYPE.get(), SOURCE_OIL, FLOWING_OIL)
            .block(() -> ModBlocks.OIL_FLUID_BLOCK.get())
            .bucket(() -> ModItems.OIL_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The phosphoric acid pair follows the same pattern.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_PHOSPHORIC_ACID = FLUIDS.register("phosphoric_acid_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.PHOSPHORIC_ACID_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_PHOSPHORIC_ACID = FLUIDS.register("flowing_phosphoric_acid",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.PHOSPHORIC_ACID_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties PHOSPHORIC_ACID_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.PHOSPHORIC_ACID_FLUID_TYPE.get(), SOURCE_PHOSPHORIC_ACID, FLOWING_PHOSPHORIC_ACID)
            .block(() -> ModBlocks.PHOSPHORIC_ACID_FLUID_BLOCK.get())
            .bucket(() -> ModItems.PHOSPHORIC_ACID_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The source id materialized_gravity_fluid and the flowing id flowing_materialized_gravity do
     * not share the same stem. Lookups must use each string exactly.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_MATERIALIZED_GRAVITY_FLUID = FLUIDS.register("materialized_gravity_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.MATERIALIZED_GRAVITY_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_MATERIALIZED_GRAVITY_FLUID = FLUIDS.register("flowing_materialized_gravity",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.MATERIALIZED_GRAVITY_FLUID_PROPERTIES));

    /**
     * The bucket constant here is MATERIALIZED_GRAVITY_BUCKET, while the type and block constants
     * carry _FLUID_.
     */
    public static final ForgeFlowingFluid.Properties MATERIALIZED_GRAVITY_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.MATERIALIZED_GRAVITY_FLUID_TYPE.get(), SOURCE_MATERIALIZED_GRAVITY_FLUID, FLOWING_MATERIALIZED_GRAVITY_FLUID)
            .block(() -> ModBlocks.MATERIALIZED_GRAVITY_FLUID_BLOCK.get())
            .bucket(() -> ModItems.MATERIALIZED_GRAVITY_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The chorus juice pair uses the usual _fluid and flowing_ ids.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_CHORUS_JUICE = FLUIDS.register("chorus_juice_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.CHORUS_JUICE_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_CHORUS_JUICE = FLUIDS.register("flowing_chorus_juice",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.CHORUS_JUICE_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties CHORUS_JUICE_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.CHORUS_JUICE_FLUID_TYPE.get(), SOURCE_CHORUS_JUICE, FLOWING_CHORUS_JUICE)
            .block(() -> ModBlocks.CHORUS_JUICE_FLUID_BLOCK.get())
            .bucket(() -> ModItems.CHORUS_JUICE_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The void brine pair is a separate fluid from the brine and soul brine entries further down,
     * with its own type, block and bucket.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_VOID_BRINE = FLUIDS.register("void_brine_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.VOID_BRINE_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_VOID_BRINE = FLUIDS.register("flowing_void_brine",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.VOID_BRINE_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties VOID_BRINE_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.VOID_BRINE_FLUID_TYPE.get(), SOURCE_VOID_BRINE, FLOWING_VOID_BRINE)
            .block(() -> ModBlocks.VOID_BRINE_FLUID_BLOCK.get())
            .bucket(() -> ModItems.VOID_BRINE_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The source field and the id both already contain fluid, so the id is bonemeal_fluid rather
     * than gaining a second suffix.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_BONEMEAL_FLUID = FLUIDS.register("bonemeal_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.BONEMEAL_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_BONEMEAL_FLUID = FLUIDS.register("flowing_bonemeal_fluid",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.BONEMEAL_FLUID_PROPERTIES));

    /**
     * The bucket comes from ModItems.BONEMEAL_FLUID_BUCKET, which keeps the _FLUID infix.
     */
    public static final ForgeFlowingFluid.Properties BONEMEAL_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.BONEMEAL_FLUID_TYPE.get(), SOURCE_BONEMEAL_FLUID, FLOWING_BONEMEAL_FLUID)
            .block(() -> ModBlocks.BONEMEAL_FLUID_BLOCK.get())
            .bucket(() -> ModItems.BONEMEAL_FLUID_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The beetroot extract pair follows the same pattern.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_BEETROOT_EXTRACT = FLUIDS.register("beetroot_extract_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.BEETROOT_EXTRACT_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_BEETROOT_EXTRACT = FLUIDS.register("flowing_beetroot_extract",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.BEETROOT_EXTRACT_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties BEETROOT_EXTRACT_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.BEETROOT_EXTRACT_FLUID_TYPE.get(), SOURCE_BEETROOT_EXTRACT, FLOWING_BEETROOT_EXTRACT)
            .block(() -> ModBlocks.BEETROOT_EXTRACT_FLUID_BLOCK.get())
            .bucket(() -> ModItems.BEETROOT_EXTRACT_FLUID_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The materialized malevolence pair is registered under materialized_malevolence_fluid and
     * flowing_materialized_malevolence.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_MATERIALIZED_MALEVOLENCE = FLUIDS.register("materialized_malevolence_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.MATERIALIZED_MALEVOLENCE_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_MATERIALIZED_MALEVOLENCE = FLUIDS.register("flowing_materialized_malevolence",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.MATERIALIZED_MALEVOLENCE_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties MATERIALIZED_MALEVOLENCE_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.MATERIALIZED_MALEVOLENCE_FLUID_TYPE.get(), SOURCE_MATERIALIZED_MALEVOLENCE, FLOWING_MATERIALIZED_MALEVOLENCE)
            .block(() -> ModBlocks.MATERIALIZED_MALEVOLENCE_FLUID_BLOCK.get())
            .bucket(() -> ModItems.MATERIALIZED_MALEVOLENCE_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The materialized time pair follows the same layout.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_MATERIALIZED_TIME = FLUIDS.register("materialized_time_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.MATERIALIZED_TIME_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_MATERIALIZED_TIME = FLUIDS.register("flowing_materialized_time",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.MATERIALIZED_TIME_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties MATERIALIZED_TIME_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.MATERIALIZED_TIME_FLUID_TYPE.get(), SOURCE_MATERIALIZED_TIME, FLOWING_MATERIALIZED_TIME)
            .block(() -> ModBlocks.MATERIALIZED_TIME_FLUID_BLOCK.get())
            .bucket(() -> ModItems.MATERIALIZED_TIME_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The materialized impossibility pair follows the same layout.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_MATERIALIZED_IMPOSSIBILITY = FLUIDS.register("materialized_impossibility_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.MATERIALIZED_IMPOSSIBILITY_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_MATERIALIZED_IMPOSSIBILITY = FLUIDS.register("flowing_materialized_impossibility",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.MATERIALIZED_IMPOSSIBILITY_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties MATERIALIZED_IMPOSSIBILITY_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.MATERIALIZED_IMPOSSIBILITY_FLUID_TYPE.get(), SOURCE_MATERIALIZED_IMPOSSIBILITY, FLOWING_MATERIALIZED_IMPOSSIBILITY)
            .block(() -> ModBlocks.MATERIALIZED_IMPOSSIBILITY_FLUID_BLOCK.get())
            .bucket(() -> ModItems.MATERIALIZED_IMPOSSIBILITY_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The compressed air source keeps the usual _fluid suffix id.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_COMPRESSED_AIR = FLUIDS.register("compressed_air_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.COMPRESSED_AIR_FLUID_PROPERTIES));

    /**
     * This flowing variant is registered under the id source_compressed_air. Data files and saved
     * worlds see that string, so code and data that look up the flowing fluid by name must use it
     * as written, and changing it would orphan fluid already placed in worlds.
     */
    public static final RegistryObject<FlowingFluid> FLOWING_COMPRESSED_AIR = FLUIDS.register("source_compressed_air",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.COMPRESSED_AIR_FLUID_PROPERTIES));

    /**
     * No bucket supplier is set, so compressed air has no bucket item linked through these
     * Properties. A world block is linked.
     */
    public static final ForgeFlowingFluid.Properties COMPRESSED_AIR_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.COMPRESSED_AIR_FLUID_TYPE.get(), SOURCE_COMPRESSED_AIR, FLOWING_COMPRESSED_AIR)
            .block(() -> ModBlocks.COMPRESSED_AIR_FLUID_BLOCK.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The liquid oxygen pair uses the usual ids and links both a block and a bucket.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_LIQUID_OXYGEN = FLUIDS.register("liquid_oxygen_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.LIQUID_OXYGEN_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_LIQUID_OXYGEN = FLUIDS.register("flowing_liquid_oxygen",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.LIQUID_OXYGEN_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties LIQUID_OXYGEN_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.LIQUID_OXYGEN_FLUID_TYPE.get(), SOURCE_LIQUID_OXYGEN, FLOWING_LIQUID_OXYGEN)
            .block(() -> ModBlocks.LIQUID_OXYGEN_FLUID_BLOCK.get())
            .bucket(() -> ModItems.LIQUID_OXYGEN_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    public static final RegistryObject<FlowingFluid> SOURCE_LIQUID_NITROGEN = FLUIDS.register("liquid_nitrogen_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.LIQUID_NITROGEN_FLUID_PROPERTIES));

    /**
     * As with compressed air, this flowing variant's id carries a source_ prefix. Name-based
     * lookups must use source_liquid_nitrogen to reach the flowing fluid.
     */
    public static final RegistryObject<FlowingFluid> FLOWING_LIQUID_NITROGEN = FLUIDS.register("source_liquid_nitrogen",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.LIQUID_NITROGEN_FLUID_PROPERTIES));

    /**
     * The block and bucket are both linked. The spread tuning matches the rest of the class.
     */
    public static final ForgeFlowingFluid.Properties LIQUID_NITROGEN_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.LIQUID_NITROGEN_FLUID_TYPE.get(),SOURCE_LIQUID_NITROGEN,FLOWING_LIQUID_NITROGEN)
            .block(() -> ModBlocks.LIQUID_NITROGEN_FLUID_BLOCK.get())
            .bucket(() -> ModItems.LIQUID_NITROGEN_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The methane gas pair is registered with the usual ids.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_METHANE_GAS = FLUIDS.register("methane_gas_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.METHANE_GAS_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_METHANE_GAS = FLUIDS.register("flowing_methane_gas",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.METHANE_GAS_FLUID_PROPERTIES));

    /**
     * A block is linked but no bucket, so methane can exist in the world without a bucket item.
     */
    public static final ForgeFlowingFluid.Properties METHANE_GAS_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.METHANE_GAS_FLUID_TYPE.get(), SOURCE_METHANE_GAS, FLOWING_METHANE_GAS)
            .block(() -> ModBlocks.METHANE_GAS_FLUID_BLOCK.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The carbon vapor pair is registered with the usual ids.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_CARBON_VAPOR = FLUIDS.register("carbon_vapor_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.CARBON_VAPOR_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_CARBON_VAPOR = FLUIDS.register("flowing_carbon_vapor",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.CARBON_VAPOR_FLUID_PROPERTIES));

    /**
     * Neither block nor bucket is linked here. Only the type and spread tuning are set, so this
     * fluid has no world block or bucket item tied to it through these Properties.
     */
    public static final ForgeFlowingFluid.Properties CARBON_VAPOR_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.CARBON_VAPOR_FLUID_TYPE.get(), SOURCE_CARBON_VAPOR, FLOWING_CARBON_VAPOR)
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * Both suppliers refer to HYROGEN_SULFIDE_FLUID_PROPERTIES as the field is spelled. Renaming
     * that field means updating both lambdas and the declaration together.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_HYDROGEN_SULFIDE = FLUIDS.register("hydrogen_sulfide_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.HYROGEN_SULFIDE_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_HYDROGEN_SULFIDE = FLUIDS.register("flowing_hydrogen_sulfide",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.HYROGEN_SULFIDE_FLUID_PROPERTIES));

    /**
     * The type constant is HYDROGEN_SULFIDE_FLUID_TYPE, spelled differently from this field. A
     * block is linked but no bucket.
     */
    public static final ForgeFlowingFluid.Properties HYROGEN_SULFIDE_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.HYDROGEN_SULFIDE_FLUID_TYPE.get(), SOURCE_HYDROGEN_SULFIDE, FLOWING_HYDROGEN_SULFIDE)
            .block(() -> ModBlocks.HYDROGEN_SULFIDE_FLUID_BLOCK.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);



    /**
     * The liquid helium pair is distinct from the helium entry further down, which has its own ids
     * and type.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_LIQUID_HELIUM = FLUIDS.register("liquid_helium_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.LIQUID_HELIUM_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_LIQUID_HELIUM = FLUIDS.register("flowing_liquid_helium",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.LIQUID_HELIUM_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties LIQUID_HELIUM_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.LIQUID_HELIUM_FLUID_TYPE.get(),SOURCE_LIQUID_HELIUM,FLOWING_LIQUID_HELIUM)
            .block(() -> ModBlocks.LIQUID_HELIUM_FLUID_BLOCK.get())
            .bucket(() -> ModItems.LIQUID_HELIUM_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The strange matter pair follows the same pattern, with block and bucket.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_STRANGE_MATTER = FLUIDS.register("strange_matter_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.STRANGE_MATTER_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_STRANGE_MATTER = FLUIDS.register("flowing_strange_matter",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.STRANGE_MATTER_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties STRANGE_MATTER_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.STRANGE_MATTER_FLUID_TYPE.get(), SOURCE_STRANGE_MATTER, FLOWING_STRANGE_MATTER)
            .block(() -> ModBlocks.STRANGE_MATTER_FLUID_BLOCK.get())
            .bucket(() -> ModItems.STRANGE_MATTER_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The hydrogen pair is registered with the usual ids.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_HYDROGEN = FLUIDS.register("hydrogen_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.HYDROGEN_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_HYDROGEN = FLUIDS.register("flowing_hydrogen",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.HYDROGEN_FLUID_PROPERTIES));

    /**
     * A block is linked without a bucket, the same shape as methane and hydrogen sulfide.
     */
    public static final ForgeFlowingFluid.Properties HYDROGEN_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.HYDROGEN_FLUID_TYPE.get(), SOURCE_HYDROGEN, FLOWING_HYDROGEN)
            .block(() -> ModBlocks.HYDROGEN_FLUID_BLOCK.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The ethylene pair follows the same pattern, with block and bucket.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_ETHYLENE = FLUIDS.register("ethylene_fluid",
            () -> new ForgeFlowingFluid.Source(ModFluids.ETHYLENE_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_ETHYLENE = FLUIDS.register("flowing_ethylene",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.ETHYLENE_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties ETHYLENE_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.ETHYLENE_FLUID_TYPE.get(), SOURCE_ETHYLENE, FLOWING_ETHYLENE)
            .block(() -> ModBlocks.ETHYLENE_FLUID_BLOCK.get())
            .bucket(() -> ModItems.ETHYLENE_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * From here on, source ids use a source_ prefix instead of a _fluid suffix. Naphtha's source
     * is therefore appliedscience:source_naphtha.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_NAPHTHA = FLUIDS.register("source_naphtha",
            () -> new ForgeFlowingFluid.Source(ModFluids.NAPHTHA_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_NAPHTHA = FLUIDS.register("flowing_naphtha",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.NAPHTHA_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties NAPHTHA_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.NAPHTHA_FLUID_TYPE.get(),SOURCE_NAPHTHA,FLOWING_NAPHTHA)
            .block(() -> ModBlocks.NAPHTHA_FLUID_BLOCK.get())
            .bucket(() -> ModItems.NAPHTHA_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The BRINE fields are registered under the ids source_natural_gas and flowing_natural_gas.
     * Name-based lookups and data files will know this fluid by the natural_gas ids, while Java
     * code reaches it through SOURCE_BRINE and FLOWING_BRINE.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_BRINE = FLUIDS.register("source_natural_gas",
            () -> new ForgeFlowingFluid.Source(ModFluids.BRINE_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_BRINE = FLUIDS.register("flowing_natural_gas",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.BRINE_FLUID_PROPERTIES));

    /**
     * The Properties combine NATURAL_GAS_FLUID_TYPE with BRINE_FLUID_BLOCK and BRINE_BUCKET.
     * Behaviour supplied by the fluid type and by the block or bucket therefore comes from
     * differently named entries.
     */
    public static final ForgeFlowingFluid.Properties BRINE_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.NATURAL_GAS_FLUID_TYPE.get(),SOURCE_BRINE,FLOWING_BRINE)
            .block(() -> ModBlocks.BRINE_FLUID_BLOCK.get())
            .bucket(() -> ModItems.BRINE_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The fluorine pair is registered with source_ and flowing_ prefixed ids.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_FLUORINE = FLUIDS.register("source_fluorine",
            () -> new ForgeFlowingFluid.Source(ModFluids.FLUORINE_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_FLUORINE = FLUIDS.register("flowing_fluorine",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.FLUORINE_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties FLUORINE_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.FLUORINE_FLUID_TYPE.get(), SOURCE_FLUORINE, FLOWING_FLUORINE)
            .block(() -> ModBlocks.FLUORINE_FLUID_BLOCK.get())
            .bucket(() -> ModItems.FLUORINE_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The helium pair is registered under source_helium and flowing_helium, separate from
     * liquid_helium.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_HELIUM = FLUIDS.register("source_helium",
            () -> new ForgeFlowingFluid.Source(ModFluids.HELIUM_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_HELIUM = FLUIDS.register("flowing_helium",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.HELIUM_FLUID_PROPERTIES));

    /**
     * Only type and spread tuning are set. No block or bucket is linked for helium.
     */
    public static final ForgeFlowingFluid.Properties HELIUM_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.HELIUM_FLUID_TYPE.get(),SOURCE_HELIUM,FLOWING_HELIUM)
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The positron pair follows the prefixed id pattern.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_POSITRON = FLUIDS.register("source_positron",
            () -> new ForgeFlowingFluid.Source(ModFluids.POSITRON_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_POSITRON = FLUIDS.register("flowing_positron",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.POSITRON_FLUID_PROPERTIES));

    /**
     * Like helium, positron has no block or bucket linked.
     */
    public static final ForgeFlowingFluid.Properties POSITRON_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.POSITRON_FLUID_TYPE.get(),SOURCE_POSITRON,FLOWING_POSITRON)
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The antimatter pair follows the prefixed id pattern.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_ANTIMATTER = FLUIDS.register("source_antimatter",
            () -> new ForgeFlowingFluid.Source(ModFluids.ANTIMATTER_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_ANTIMATTER = FLUIDS.register("flowing_antimatter",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.ANTIMATTER_FLUID_PROPERTIES));

    /**
     * No block or bucket is linked. Only the type and spread values are configured.
     */
    public static final ForgeFlowingFluid.Properties ANTIMATTER_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.ANTIMATTER_FLUID_TYPE.get(), SOURCE_ANTIMATTER, FLOWING_ANTIMATTER)
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);



    /**
     * The akasha pair uses prefixed ids, and its Properties link both a block and a bucket.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_AKASHA = FLUIDS.register("source_akasha",
            () -> new ForgeFlowingFluid.Source(ModFluids.AKASHA_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_AKASHA = FLUIDS.register("flowing_akasha",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.AKASHA_FLUID_PROPERTIES));

    public static final ForgeFlowingFluid.Properties AKASHA_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.AKASHA_FLUID_TYPE.get(), SOURCE_AKASHA, FLOWING_AKASHA)
            .block(() -> ModBlocks.AKASHA_FLUID_BLOCK.get())
            .bucket(() -> ModItems.AKASHA_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * The fields named ANTIMONY_PENTAFLUORIDE are registered under the soul_brine ids and built
     * from SOUL_BRINE_FLUID_PROPERTIES. Lookups by id will see them as soul brine.
     */
    public static final RegistryObject<FlowingFluid> SOURCE_ANTIMONY_PENTAFLUORIDE = FLUIDS.register("source_soul_brine",
            () -> new ForgeFlowingFluid.Source(ModFluids.SOUL_BRINE_FLUID_PROPERTIES));

    public static final RegistryObject<FlowingFluid> FLOWING_ANTIMONY_PENTAFLUORIDE = FLUIDS.register("flowing_soul_brine",
            () -> new ForgeFlowingFluid.Flowing(ModFluids.SOUL_BRINE_FLUID_PROPERTIES));

    /**
     * The Properties pair SOUL_BRINE type, block and bucket with the ANTIMONY_PENTAFLUORIDE
     * handles. It is still declared after them, so the handles are non-null when captured.
     */
    public static final ForgeFlowingFluid.Properties SOUL_BRINE_FLUID_PROPERTIES = new ForgeFlowingFluid.Properties(
            () -> ModFluidTypes.SOUL_BRINE_FLUID_TYPE.get(), SOURCE_ANTIMONY_PENTAFLUORIDE, FLOWING_ANTIMONY_PENTAFLUORIDE)
            .block(() -> ModBlocks.SOUL_BRINE_FLUID_BLOCK.get())
            .bucket(() -> ModItems.SOUL_BRINE_BUCKET.get())
            .slopeFindDistance(2)
            .levelDecreasePerBlock(2);


    /**
     * This must be called once with the mod event bus during mod construction, before registry
     * events fire. Until the register is attached, none of the suppliers above run. get() on any
     * RegistryObject here then fails because the entry is not present.
     */
    public static void register(IEventBus eventBus) {
        // This subscribes the deferred register to the bus. When Forge fires the fluid registry
        // event, it runs each supplier in this class and binds the results to their RegistryObject
        // fields.
        FLUIDS.register(eventBus);
    }
}
