/*
 * Gives each fluid a cooling quantity from a fixed table, built once when the class is first
 * initialized.
 */
package net.dranodex.appliedscience.data;

import java.util.Map;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.dranodex.appliedscience.fluid.ModFluids;

public class CoolantUtil {
    public static final Map<Fluid, Integer> coolantValues = Map.of(
            ModFluids.SOURCE_LIQUID_HELIUM.get(), 750,
            ModFluids.SOURCE_LIQUID_NITROGEN.get(), 350,
            Fluids.f_76193_, 50
    );

    public static int getCoolingQuantity(Fluid fluid) {
        // Unlisted fluids return 1, so for listed and unlisted fluids alike the result is at least
        // 1.
        return coolantValues.getOrDefault(fluid, 1); // Default to 1 if not found
    }
}
