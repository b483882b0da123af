// Stand-in for Forge's ModContainer: one loaded mod and its info.
package net.minecraftforge.fml;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModContainer {
    private final IModInfo info;

    public ModContainer(String modId, String displayName) {
        this.info = new IModInfo() {
            public String getModId() { return modId; }
            public String getDisplayName() { return displayName; }
        };
    }

    public String getModId() { return info.getModId(); }

    public IModInfo getModInfo() { return info; }
}
