/*
 * Draws a full-screen night-vision texture and a caption while the player's HEAD slot holds a
 * NuclearArmorHelmet. Two tag conditions must both hold: the boolean
 * "appliedscience:helmet_night_vision_on" is true and the key "appliedscience:helmet_NIGHT_VISION"
 * is present. A helmet that has only one of the two shows nothing.
 */
package net.dranodex.appliedscience.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.dranodex.appliedscience.item.armor.NuclearArmorHelmet;

public class NuclearNightVisionOverlay implements IGuiOverlay{
    public static final NuclearNightVisionOverlay INSTANCE = new NuclearNightVisionOverlay();
    private static final ResourceLocation tex = new ResourceLocation("appliedscience", "textures/misc/nuclear_night_vision_overlay.png");

    @OnlyIn(Dist.CLIENT)
    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) return;

        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        if (!(helmet.m_41720_() instanceof NuclearArmorHelmet)) return;

        if (helmet.m_41784_().m_128471_("appliedscience:helmet_night_vision_on") && helmet.m_41784_().m_128441_("appliedscience:helmet_NIGHT_VISION")) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            // screenWidth and screenHeight are passed both as the drawn size and as the texture
            // size, so the image covers the whole screen. Blending is on only around this draw, so
            // the texture's alpha lets the world show through.
            guiGraphics.m_280163_(tex, 0, 0, 0.0F, 0.0F, screenWidth, screenHeight, screenWidth, screenHeight);
            RenderSystem.disableBlend();

            // The colour is ARGB with alpha 0x66, so the caption is drawn partly transparent.
            guiGraphics.m_280488_(mc.f_91062_, "PROPERTY OF NEXITECH", 10, 10, 0x66A1FF96);
        }
    }
}
