/*
 * Declares the mod's key mappings as shared static constants and passes them to Forge's
 * key-mapping registration event, so players see and can rebind them in the controls screen under
 * one category.
 */
package net.dranodex.appliedscience.data.keybinds;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

public class ModKeybinds {
    /**
     * Each mapping combines a translation key for its label, a default GLFW key code and the
     * shared category translation key; players can rebind it, so code should check the mapping
     * rather than a raw key.
     */
    public static final KeyMapping CHANGE_ITEM_MODE = new KeyMapping("key.appliedscience.change_item_mode", GLFW.GLFW_KEY_G, "key.categories.appliedscience");
    public static final KeyMapping COPY_BLOCK_SETTINGS = new KeyMapping("key.appliedscience.copy_block_settings", GLFW.GLFW_KEY_C, "key.categories.appliedscience");
    public static final KeyMapping PASTE_BLOCK_SETTINGS = new KeyMapping("key.appliedscience.paste_block_settings", GLFW.GLFW_KEY_V, "key.categories.appliedscience");
    public static final KeyMapping NUCLEAR_BOOTS_UTIL = new KeyMapping("key.appliedscience.nuclear_boots_util", GLFW.GLFW_KEY_R, "key.categories.appliedscience");
    public static final KeyMapping NUCLEAR_LEGGINGS_UTIL = new KeyMapping("key.appliedscience.nuclear_leggings_util", GLFW.GLFW_KEY_U, "key.categories.appliedscience");
    public static final KeyMapping NUCLEAR_CHESTPLATE_UTIL = new KeyMapping("key.appliedscience.nuclear_chestplate_util", GLFW.GLFW_KEY_T, "key.categories.appliedscience");
    public static final KeyMapping NUCLEAR_HELMET_UTIL = new KeyMapping("key.appliedscience.nuclear_helmet_util", GLFW.GLFW_KEY_V, "key.categories.appliedscience");

    /**
     * Has to run on the client during RegisterKeyMappingsEvent; a mapping declared above but left
     * out here would never be registered with the game's options.
     */
    public static void register(final RegisterKeyMappingsEvent event) {
        event.register(CHANGE_ITEM_MODE);
        event.register(COPY_BLOCK_SETTINGS);
        event.register(PASTE_BLOCK_SETTINGS);
        event.register(NUCLEAR_LEGGINGS_UTIL);
        event.register(NUCLEAR_BOOTS_UTIL);
        event.register(NUCLEAR_HELMET_UTIL);
        event.register(NUCLEAR_CHESTPLATE_UTIL);

    }
}
