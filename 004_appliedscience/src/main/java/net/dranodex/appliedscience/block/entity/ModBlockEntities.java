/*
 * Declares the mod's block entity types in one DeferredRegister for the appliedscience namespace.
 * Each entry pairs a block entity constructor with the single block from ModBlocks it belongs to.
 * The builder lambdas run only when Forge fires registration, after register has attached the
 * register to the mod bus. Block entity constructors, such as the washing station's, read their
 * own type back through these RegistryObjects.
 */
package net.dranodex.appliedscience.block.entity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.block.ModBlocks;

public class ModBlockEntities {
	
	/**
	 * Holds the entries below until register is called; ids become appliedscience plus the given
	 * name, for example appliedscience:fuel_refinery.
	 */
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
			DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "appliedscience");
	
	//Refineries
		public static final RegistryObject<BlockEntityType<FuelRefineryBlockEntity>> FUEL_REFINERY =
				BLOCK_ENTITIES.register("fuel_refinery", () ->
						BlockEntityType.Builder.m_155273_(FuelRefineryBlockEntity::new,
								ModBlocks.FUEL_REFINERY.get()).m_58966_(null));
		
		/**
		 * Each supplier calls get() on a ModBlocks entry when it runs, which works because Forge
		 * registers blocks before block entity types.
		 */
		public static final RegistryObject<BlockEntityType<OilRefineryBlockEntity>> OIL_REFINERY =
				BLOCK_ENTITIES.register("oil_refinery", () ->
						BlockEntityType.Builder.m_155273_(OilRefineryBlockEntity::new,
								ModBlocks.OIL_REFINERY.get()).m_58966_(null));
		
		public static final RegistryObject<BlockEntityType<FluidTankBlockEntity>> FLUID_TANK =
				BLOCK_ENTITIES.register("fluid_tank", () ->
						BlockEntityType.Builder.m_155273_(FluidTankBlockEntity::new,
								ModBlocks.FLUID_TANK.get()).m_58966_(null));

		
		//Hydrochloric Washing Station
				public static final RegistryObject<BlockEntityType<HydrochloricWashingStationBlockEntity>> HYDROCHLORIC_WASHING_STATION =
						BLOCK_ENTITIES.register("hydrochloric_washing_station", () ->
								BlockEntityType.Builder.m_155273_(HydrochloricWashingStationBlockEntity::new,
										ModBlocks.HYDROCHLORIC_WASHING_STATION_BLOCK.get()).m_58966_(null));
		
				/**
				 * The type is bound to one block only, so it applies to block entities at that
				 * block.
				 */
				public static final RegistryObject<BlockEntityType<ChemicalReactorBlockEntity>> CHEMICAL_REACTOR =
						BLOCK_ENTITIES.register("chemical_reactor", () ->
								BlockEntityType.Builder.m_155273_(ChemicalReactorBlockEntity::new,
										ModBlocks.CHEMICAL_REACTOR.get()).m_58966_(null));
		
				public static final RegistryObject<BlockEntityType<PressingStationBlockEntity>> PRESSING_STATION =
						BLOCK_ENTITIES.register("pressing_station", () ->
								BlockEntityType.Builder.m_155273_(PressingStationBlockEntity::new,
										ModBlocks.PRESSING_STATION.get()).m_58966_(null));
				

				public static final RegistryObject<BlockEntityType<CoalPowerBlockEntity>> COAL_POWER =
						BLOCK_ENTITIES.register("coal_power", () ->
								BlockEntityType.Builder.m_155273_(CoalPowerBlockEntity::new,
										ModBlocks.COAL_POWER_BLOCK.get()).m_58966_(null));
				
				/**
				 * Registered under the id blender_entity, which differs in style from the other
				 * names.
				 */
				public static final RegistryObject<BlockEntityType<BlenderEntity>> BLENDER_ENTITY =
						BLOCK_ENTITIES.register("blender_entity", () ->
								BlockEntityType.Builder.m_155273_(BlenderEntity::new,
										ModBlocks.BLENDER_BLOCK.get()).m_58966_(null));

	/**
	 * LaserItemRepairBlockEntity's constructor passes this type to its superclass.
	 */
	public static final RegistryObject<BlockEntityType<LaserItemRepairBlockEntity>> LASER_ITEM_REPAIR =
					BLOCK_ENTITIES.register("laser_item_repair", () ->
									BlockEntityType.Builder.m_155273_(LaserItemRepairBlockEntity::new,
													ModBlocks.LASER_ITEM_REPAIR_BLOCK.get()).m_58966_(null));

	
	/**
	 * Must be called with the mod event bus during mod setup; until registration has run, get() on
	 * these objects fails.
	 */
	public static void register(IEventBus eventBus) {
		BLOCK_ENTITIES.register(eventBus);
	}
}
