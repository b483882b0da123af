/*
 * While the player holds a NightVisionCameraItem with the boolean
 * "appliedscience:can_use_night_vision" set in its tag, draws a full-screen camera texture, a red
 * REC label in the top-left and an energy bar in the top-right. The stack from m_21205_ is checked
 * before the one from m_21206_, so when both hold a camera, the first one's data is shown. The
 * charge is read from the tag entry "appliedscience:energy_stored_in_cam", not from an energy
 * capability.
 */
package net.dranodex.appliedscience.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.dranodex.appliedscience.item.custom.NightVisionCameraItem;

public class NightVisionOverlay implements IGuiOverlay {
    public static final NightVisionOverlay INSTANCE = new NightVisionOverlay();
    private static final ResourceLocation tex = new ResourceLocation("appliedscience", "textures/misc/night_vision_overlay.png");
    @OnlyIn(Dist.CLIENT)
    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if(player == null) return;
        ItemStack held = null;

        if (player.m_21205_().m_41720_() instanceof NightVisionCameraItem){
            held = player.m_21205_();
        } else if (player.m_21206_().m_41720_() instanceof NightVisionCameraItem){
            held = player.m_21206_();
        }

        if(held == null) return;

        if(held.m_41784_().m_128471_("appliedscience:can_use_night_vision")){
            // render overlay art
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            guiGraphics.m_280163_(tex, 0, 0, 0.0F, 0.0F, screenWidth, screenHeight, screenWidth, screenHeight);
            RenderSystem.disableBlend();

            // Add "REC" indicator
            guiGraphics.m_280488_(mc.f_91062_, "⏺ REC", 10, 10, 0xFFFF0000);

            // Energy bar
            int energy = held.m_41784_().m_128451_("appliedscience:energy_stored_in_cam");
            int maxEnergy = 20000;
            // Stored energy is scaled to a 60-pixel bar against a fixed maximum of 20000. For
            // example, 5000 gives (int)(60 * 0.25) = 15 pixels and 0 gives an empty bar.
            int barWidth = (int)(60 * ((float)energy / maxEnergy));

            // Both rectangles cover the same rows, 10 to 20. The black background spans the 60
            // pixels that end 10 from the right edge, and the green fill starts at the same left
            // edge and is drawn over it.
            guiGraphics.m_280509_(screenWidth - 70, 10, screenWidth - 10, 20, 0xFF000000); // background
            guiGraphics.m_280509_(screenWidth - 70, 10, screenWidth - 70 + barWidth, 20, 0xFF00FF00); // energy bar
        }
    }
}
