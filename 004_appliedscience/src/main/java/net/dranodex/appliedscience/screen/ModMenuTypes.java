/*
 * Registers the mod's nine menu types in a Forge DeferredRegister under the appliedscience
 * namespace, each pairing a registry name with IForgeMenuType.create over a menu constructor
 * reference. The entries become live registry objects only after register(eventBus) attaches MENUS
 * to the mod event bus, so get() on any of these RegistryObjects, as the menu constructors call
 * it, works only once registration has run.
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
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "appliedscience");

    /**
     * IForgeMenuType.create takes the constructor reference as an IContainerFactory, so each menu
     * class needs a constructor taking (int, Inventory, FriendlyByteBuf); that constructor builds
     * the menu on the client from the extra data sent when the menu opens.
     */
    public static final RegistryObject<MenuType<FuelRefineryMenu>> FUEL_REFINERY = MENUS.register("fuel_refinery",
            () -> IForgeMenuType.create(FuelRefineryMenu::new));

    public static final RegistryObject<MenuType<OilRefineryMenu>> OIL_REFINERY = MENUS.register("oil_refinery",
            () -> IForgeMenuType.create(OilRefineryMenu::new));

    public static final RegistryObject<MenuType<ChemicalReactorMenu>> CHEMICAL_REACTOR = MENUS.register("chemical_reactor",
            () -> IForgeMenuType.create(ChemicalReactorMenu::new));

    public static final RegistryObject<MenuType<HydrochloricWashingStationMenu>> HYDROCHLORIC_WASHING_STATION = MENUS.register("hydrochloric_washing_station",
            () -> IForgeMenuType.create(HydrochloricWashingStationMenu::new));

    public static final RegistryObject<MenuType<SidedConfigMenu>> SIDED_CONFIG = MENUS.register("sided_config",
            () -> IForgeMenuType.create(SidedConfigMenu::new));

    public static final RegistryObject<MenuType<PressingStationMenu>> PRESSING_STATION = MENUS.register("pressing_station",
            () -> IForgeMenuType.create(PressingStationMenu::new));

    public static final RegistryObject<MenuType<CoalPowerMenu>> COAL_POWER = MENUS.register("coal_power",
            () -> IForgeMenuType.create(CoalPowerMenu::new));
        
    public static final RegistryObject<MenuType<LaserItemRepairMenu>> LASER_ITEM_REPAIR = MENUS.register("laser_item_repair",
            () -> IForgeMenuType.create(LaserItemRepairMenu::new)); 

    public static final RegistryObject<MenuType<BlenderMenu>> BLENDER = MENUS.register("blender",
            () -> IForgeMenuType.create(BlenderMenu::new));

    private static <T extends AbstractContainerMenu> RegistryObject<MenuType<T>> registerMenuType(String name, IContainerFactory<T> factory) {
        return MENUS.register(name, () -> IForgeMenuType.create(factory));
    }

    /**
     * Call once with the mod event bus during setup; every registry name passed to MENUS.register
     * must be unique.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
