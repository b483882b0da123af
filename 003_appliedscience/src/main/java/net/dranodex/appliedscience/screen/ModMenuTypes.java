/*
 * Registers every menu type of the mod in a deferred register under the appliedscience namespace.
 * Each entry pairs a registry id with a menu constructor that takes a container id, an inventory
 * and a FriendlyByteBuf, wrapped by IForgeMenuType.create so the client can rebuild the menu from
 * buffer data. Menus then fetch their own type through these RegistryObjects, as AnalysisMenu does
 * with ANALYSIS.get().
 */
package net.dranodex.appliedscience.screen;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    /**
     * Entries only resolve after register attaches this to the mod event bus, and calling get on
     * one before registration has run fails.
     */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "appliedscience");

    public static final RegistryObject<MenuType<FuelRefineryMenu>> FUEL_REFINERY =
            registerMenuType("fuel_refinery", FuelRefineryMenu::new);

    public static final RegistryObject<MenuType<OilRefineryMenu>> OIL_REFINERY =
            registerMenuType("oil_refinery", OilRefineryMenu::new);

    public static final RegistryObject<MenuType<ChemicalReactorMenu>> CHEMICAL_REACTOR =
            registerMenuType("chemical_reactor", ChemicalReactorMenu::new);

    /**
     * The registered id is farming_station even though the field is FARM; the registry stores the
     * id string, not the field name.
     */
    public static final RegistryObject<MenuType<FarmingStationMenu>> FARM =
            registerMenuType("farming_station", FarmingStationMenu::new);

    public static final RegistryObject<MenuType<HydrochloricWashingStationMenu>> HYDROCHLORIC_WASHING_STATION =
            registerMenuType("hydrochloric_washing_station", HydrochloricWashingStationMenu::new);

    public static final RegistryObject<MenuType<AnalysisMenu>> ANALYSIS =
            registerMenuType("analysis", AnalysisMenu::new);

    public static final RegistryObject<MenuType<ConceptExtractorMenu>> CONCEPT_EXTRACTOR =
            registerMenuType("concept_extractor", ConceptExtractorMenu::new);

    public static final RegistryObject<MenuType<CentrifugeMenu>> CENTRIFUGE =
            registerMenuType("centrifuge", CentrifugeMenu::new);

    public static final RegistryObject<MenuType<SidedConfigMenu>> SIDED_CONFIG =
            registerMenuType("sided_config", SidedConfigMenu::new);

    public static final RegistryObject<MenuType<PressingStationMenu>> PRESSING_STATION =
            registerMenuType("pressing_station", PressingStationMenu::new);

    public static final RegistryObject<MenuType<CoalPowerMenu>> COAL_POWER =
            registerMenuType("coal_power", CoalPowerMenu::new);

    public static final RegistryObject<MenuType<LaserItemRepairMenu>> LASER_ITEM_REPAIR =
            registerMenuType("laser_item_repair", LaserItemRepairMenu::new);

    public static final RegistryObject<MenuType<BlenderMenu>> BLENDER =
            registerMenuType("blender", BlenderMenu::new);

    /**
     * Registration is lazy: the supplier runs IForgeMenuType.create only when the registry fires,
     * and each name must be unique within the namespace.
     */
    private static <T extends AbstractContainerMenu> RegistryObject<MenuType<T>> registerMenuType(String name, IContainerFactory<T> factory) {
        return MENUS.register(name, () -> IForgeMenuType.create(factory));
    }

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
