/*
 * Starts the game, then checks that every entry in each listed deferred register was filled. It
 * also checks that each menu type has a screen bound and that exactly three entity renderers
 * exist.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.fluid.ModFluidTypes;
import net.dranodex.appliedscience.fluid.ModFluids;
import net.dranodex.appliedscience.item.ModCreativeModeTabs;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.entity.register.ModEntities;
import net.dranodex.appliedscience.mob.type.ModEntityTypes;
import net.dranodex.appliedscience.particle.ModParticleTypes;
import net.dranodex.appliedscience.screen.ModMenuTypes;
import net.dranodex.appliedscience.sound.ModSounds;

import org.junit.jupiter.api.Test;

/** W1: the mod loads from the start with every registry object filled and every menu bound to its screen. */
class LoadingTest {

    @Test
    void everyRegistryObjectResolvesAndEveryMenuHasItsScreen() {
        Game.start();
        List<DeferredRegister<?>> registers = List.of(ModBlocks.BLOCKS, ModItems.ITEMS, ModBlockEntities.BLOCK_ENTITIES,
                ModMenuTypes.MENUS, ModFluidTypes.FLUID_TYPES, ModFluids.FLUIDS, ModSounds.SOUND_EVENTS, ModEntities.ENTITIES,
                ModEntityTypes.ENTITY_TYPES, ModParticleTypes.PARTICLES, ModCreativeModeTabs.CREATIVE_MODE_TABS);
        for (DeferredRegister<?> register : registers) {
            for (RegistryObject<?> object : register.getEntries()) {
                // A missing entry fails with its id in the message.
                assertTrue(object.isPresent(), object.getId() + " was never registered");
            }
        }
        for (RegistryObject<MenuType<?>> menu : ModMenuTypes.MENUS.getEntries()) {
            // The lookup gives null for a menu type that has no bound screen.
            assertNotNull(MenuScreens.m_96199_(menu.get()), menu.getId() + " has no screen");
        }
        // The count is exact, so adding or dropping an entity renderer means changing this number
        // and its message.
        assertEquals(3, Game.start().renderers.getEntityRenderers().size(), "bomb, throwing knife and cautious roamer renderers");
    }
}
