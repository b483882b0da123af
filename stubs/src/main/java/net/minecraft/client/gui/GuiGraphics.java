// Stand-in for Minecraft's GuiGraphics: accepts 2D draw calls and draws nothing; keeps a pose stack and the text it was given.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    /** The text drawn through this object, in order. */
    public final List<String> text = new ArrayList<>();

    public PoseStack m_280168_() { return pose; }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {}

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}

    public void m_280159_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {}

    public void m_280246_(float red, float green, float blue, float alpha) {}

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {}

    public void m_280480_(ItemStack stack, int x, int y) {}

    /**
     * Returns x itself, while Minecraft returns the x where the drawn text ends; the Component
     * overload below likewise returns x, and it records nothing in text.
     */
    public int m_280488_(Font font, String text, int x, int y, int color) { this.text.add(text); return x; }

    public int m_280430_(Font font, Component text, int x, int y, int color) { return x; }

    public void m_280554_(Font font, Component text, int x, int y, int lineWidth, int color) { this.text.add(text.getString()); }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {}

    public void m_280588_(int minX, int minY, int maxX, int maxY) {}

    public void m_280618_() {}
}
