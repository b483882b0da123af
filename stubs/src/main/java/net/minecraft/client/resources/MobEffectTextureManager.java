// Stand-in for Minecraft's MobEffectTextureManager: the icon sprite of each mob effect, named by its registry key.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectTextureManager {
    private static final ResourceLocation ATLAS = new ResourceLocation("minecraft", "textures/atlas/mob_effects.png");

    public TextureAtlasSprite m_118732_(MobEffect effect) {
        return new TextureAtlasSprite(ATLAS, ForgeRegistries.MOB_EFFECTS.getKey(effect), 0f, 1f, 0f, 1f);
    }
}
