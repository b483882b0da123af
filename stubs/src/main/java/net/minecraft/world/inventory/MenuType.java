// Stand-in for Minecraft's MenuType: a registered kind of menu that can build a client-side instance.
package net.minecraft.world.inventory;

import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;
    private final FeatureFlagSet flags;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet flags) {
        this.constructor = constructor;
        this.flags = flags;
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
    }
}
