// Stand-in for Minecraft's client singleton: the host builds it and hands it a level and player; holds font, HUD, options, screen, sounds.
package net.minecraft.client;

import java.util.function.Function;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public class Minecraft {
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public final Gui f_91065_;
    public final Options f_91066_ = new Options();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final User user;
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();

    public Minecraft(String userName) {
        this.user = new User(userName);
        this.f_91065_ = new ForgeGui(this);
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }

    public User m_91094_() { return user; }

    public SoundManager m_91106_() { return soundManager; }

    public ItemRenderer m_91291_() { return itemRenderer; }

    public MobEffectTextureManager m_91306_() { return mobEffectTextures; }

    /**
     * Any name yields a fresh sprite covering the full 0 to 1 UV range, whereas Minecraft looks
     * the name up in the stitched atlas.
     */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return name -> new TextureAtlasSprite(atlas, name, 0f, 1f, 0f, 1f);
    }

    /**
     * This only stores the screen, while Minecraft's setScreen also tells the old screen it was
     * removed and initialises the new one with the window size.
     */
    public void m_91152_(Screen screen) { this.f_91080_ = screen; }
}
