// Stand-in for Forge's FluidType: the shared properties of a fluid (light, density, viscosity, source conversion).
package net.minecraftforge.fluids;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidType {
    public static final int BUCKET_VOLUME = 1000;

    /**
     * These three are stored but no getter reads them in this stub, unlike Forge, whose FluidType
     * returns them from getLightLevel, getDensity and getViscosity.
     */
    private final int lightLevel, density, viscosity;
    private final boolean canConvertToSource;

    public FluidType(Properties properties) {
        this.lightLevel = properties.lightLevel;
        this.density = properties.density;
        this.viscosity = properties.viscosity;
        this.canConvertToSource = properties.canConvertToSource;
    }

    public boolean canConvertToSource() { return canConvertToSource; }

    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.FLUID_TYPES.getKey(this);
        return key == null ? "fluid_type.unregistered" : "fluid_type." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }

    public Component getDescription() { return Component.m_237115_(getDescriptionId()); }

    /** Where a fluid type hands its client (rendering) extensions; nothing draws here. */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public static final class Properties {
        private int lightLevel = 0, density = 1000, viscosity = 1000;
        private boolean canConvertToSource = false;

        private Properties() {}

        public static Properties create() { return new Properties(); }

        public Properties lightLevel(int lightLevel) { this.lightLevel = lightLevel; return this; }

        public Properties density(int density) { this.density = density; return this; }

        public Properties viscosity(int viscosity) { this.viscosity = viscosity; return this; }

        public Properties canConvertToSource(boolean canConvertToSource) { this.canConvertToSource = canConvertToSource; return this; }
    }
}
