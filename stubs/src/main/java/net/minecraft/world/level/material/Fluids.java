// Stand-in for Minecraft's Fluids: the vanilla fluids, registered under minecraft: names with their Forge fluid types; not the real game.
package net.minecraft.world.level.material;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    private static final FluidType EMPTY_TYPE = type("empty", FluidType.Properties.create());
    private static final FluidType WATER_TYPE = type("water", FluidType.Properties.create().canConvertToSource(true));
    private static final FluidType LAVA_TYPE = type("lava", FluidType.Properties.create().lightLevel(15).density(3000).viscosity(6000));

    public static final Fluid f_76191_ = register("empty", new Fluid() {
        public Item m_6859_() { return Items.f_41852_; }
        public FluidType getFluidType() { return EMPTY_TYPE; }
    });
    public static final FlowingFluid f_76192_ = register("flowing_water", new Vanilla(WATER_TYPE, false, 5, () -> Items.f_42447_));
    public static final FlowingFluid f_76193_ = register("water", new Vanilla(WATER_TYPE, true, 5, () -> Items.f_42447_));
    public static final FlowingFluid f_76194_ = register("flowing_lava", new Vanilla(LAVA_TYPE, false, 30, () -> Items.f_42448_));
    public static final FlowingFluid f_76195_ = register("lava", new Vanilla(LAVA_TYPE, true, 30, () -> Items.f_42448_));

    private static FluidType type(String name, FluidType.Properties properties) {
        FluidType t = new FluidType(properties);
        ForgeRegistries.FLUID_TYPES.register(new ResourceLocation("minecraft", name), t);
        return t;
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", name), fluid);
        return fluid;
    }

    private static class Vanilla extends FlowingFluid {
        private final FluidType type;
        private final boolean source;
        private final int tickDelay;
        private final Supplier<Item> bucket;

        Vanilla(FluidType type, boolean source, int tickDelay, Supplier<Item> bucket) {
            this.type = type; this.source = source; this.tickDelay = tickDelay; this.bucket = bucket;
        }

        public Item m_6859_() { return bucket.get(); }
        public FluidType getFluidType() { return type; }
        /**
         * The level argument is ignored here, so lava waits 30 ticks everywhere, while Minecraft's
         * lava waits 10 ticks in ultrawarm dimensions such as the Nether.
         */
        public int m_6718_(net.minecraft.world.level.Level level) { return tickDelay; }
        public Fluid m_5615_() { return type == WATER_TYPE ? f_76192_ : f_76194_; }
        public Fluid m_5613_() { return type == WATER_TYPE ? f_76193_ : f_76195_; }
        @Override public boolean m_6212_(Fluid other) { return other == m_5613_() || other == m_5615_(); }
    }
}
