// Stand-in for Forge's IModInfo: a loaded mod's id and display name.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getDisplayName();
}
