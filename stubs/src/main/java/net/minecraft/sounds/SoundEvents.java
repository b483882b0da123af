// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays; not the real game.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11677_ = of("item.armor.equip_generic");
    public static final SoundEvent f_11778_ = of("block.beacon.activate");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_12031_ = of("block.lava.pop");
    public static final SoundEvent f_12513_ = of("item.totem.use");

    private static SoundEvent of(String name) { return SoundEvent.m_262824_(new ResourceLocation(name)); }
}
