// Stand-in for Forge's ModContainer: one loaded mod and its info.
package net.minecraftforge.fml;

import net.minecraftforge.forgespi.language.IModInfo;

public class ModContainer {
    private final IModInfo info;

    public ModContainer(String modId, String displayName) {
        this.info = () -> displayName;
    }

    public IModInfo getModInfo() { return info; }
}
