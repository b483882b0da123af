// Stand-in for Forge's IClientFluidTypeExtensions: a fluid type's textures and tint, as its FluidType hands them out.
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;
import org.joml.Vector3f;

public interface IClientFluidTypeExtensions {
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {};
    Map<FluidType, IClientFluidTypeExtensions> BY_TYPE = new ConcurrentHashMap<>();

    static IClientFluidTypeExtensions of(Fluid fluid) { return of(fluid.getFluidType()); }

    /**
     * Caches the result per type in a static map and calls initializeClient only once per type;
     * Forge reads the extensions stored on the FluidType itself.
     */
    static IClientFluidTypeExtensions of(FluidType type) {
        return BY_TYPE.computeIfAbsent(type, t -> {
            IClientFluidTypeExtensions[] found = {DEFAULT};
            t.initializeClient(ext -> found[0] = ext);
            return found[0];
        });
    }

    default ResourceLocation getStillTexture() { return null; }

    default ResourceLocation getStillTexture(FluidStack stack) { return getStillTexture(); }

    default ResourceLocation getFlowingTexture() { return null; }

    default ResourceLocation getOverlayTexture() { return null; }

    default int getTintColor() { return 0xFFFFFFFF; }

    default int getTintColor(FluidStack stack) { return getTintColor(); }

    default Vector3f modifyFogColor(Camera camera, float partialTick, ClientLevel level, int renderDistance, float darkenWorldAmount, Vector3f fluidFogColor) {
        return fluidFogColor;
    }
}
