// Stand-in for Forge's ModList: the loaded mods by id; the host adds them.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() { return INSTANCE; }

    /**
     * Forge's ModList has no such method; the mod loader fills it.
     */
    public ModContainer addMod(String modId, String displayName) {
        ModContainer c = new ModContainer(modId, displayName);
        mods.put(modId, c);
        return c;
    }

    public boolean isLoaded(String modId) { return mods.containsKey(modId); }

    public Optional<? extends ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
}
