/*
 * Lets the player set the fluid mode of each block face: six face buttons in a cross are filled
 * with the colour of that face's current mode and show the item of the neighbouring block. A click
 * computes the next mode and sends SetModeDirectionPacket; the screen never sets the mode itself,
 * but every draw re-reads it through the menu. Three more buttons send packets to open the item
 * config, the energy config or the previous menu. neighborStacks is filled in m_7856_ and read by
 * every face button.
 */
package net.dranodex.appliedscience.screen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.OpenConfigPacket;
import net.dranodex.appliedscience.data.packet.OpenEnergyConfigPacket;
import net.dranodex.appliedscience.data.packet.OpenPreviousMenuPacket;
import net.dranodex.appliedscience.data.packet.SetModeDirectionPacket;
import net.dranodex.appliedscience.sound.ModSounds;

public class FluidSidedConfigScreen extends AbstractContainerScreen<FluidSidedConfigMenu> {

    /**
     * Width and height of the two bottom tab buttons; BUTTON_SIZE is the square face button, 16
     * pixels like an item icon, so the icon fills it.
     */
    private static final int GUI_BUTTON_SIZE = 22;
    private static final int GUI_BUTTON_HEIGHT = 24;
    private static final int BUTTON_SIZE = 16;

    // Side mode colors
    private static final int INPUT_COLOR = 0xFF3DDC84;
    private static final int OUTPUT_COLOR = 0xFFE0662E;
    private static final int NONE_COLOR = 0xFF3A3A3A;

    private final BlockPos pos;
    private final List<Button> itemButtons = new ArrayList<>();


    private static final ResourceLocation TEXTURE = new ResourceLocation("appliedscience", "textures/gui/sided_config_gui_fluid.png");

    public FluidSidedConfigScreen(FluidSidedConfigMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.pos = menu.blockEntity.m_58899_();
        // Panel size in pixels; m_7286_ also uses it as the width and height of the background
        // blit.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Emptied first so a repeated call does not keep buttons from an earlier layout.
        itemButtons.clear();

        // Runs before the face buttons exist, since their draw method reads neighborStacks.
        refreshNeighbors();
        // Each tab button has an empty label and an empty draw method, so only the background
        // texture shows it.
        Button itemButton = new Button(
                this.f_97735_ + 133, this.f_97736_ + 137,
                GUI_BUTTON_SIZE, GUI_BUTTON_HEIGHT,
                Component.m_237119_(),
                btn -> {
                    Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
                    ModNetwork.CHANNEL.sendToServer(new OpenConfigPacket(pos));
                },
                Supplier::get
        ) {
            @Override
            public void m_87963_(GuiGraphics p_280509_, int p_280848_, int p_280852_, float p_282810_) {}
        };

        Button energyButton = new Button(
                this.f_97735_ + 77, this.f_97736_ + 137,
                GUI_BUTTON_SIZE, GUI_BUTTON_HEIGHT,
                Component.m_237119_(),
                btn -> {
                    Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
                    ModNetwork.CHANNEL.sendToServer(new OpenEnergyConfigPacket(pos));
                },
                Supplier::get
        ) {
            @Override
            public void m_87963_(GuiGraphics p_280509_, int p_280848_, int p_280852_, float p_282810_) {}
        };

        // Sends the position of the menu's block entity, the same block as pos.
        Button exitButton = new Button(
                this.f_97735_ + 85, this.f_97736_ + 3,
                7, 7,
                Component.m_237119_(),
                btn -> {
                    Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
                    ModNetwork.CHANNEL.sendToServer(new OpenPreviousMenuPacket(this.f_97732_.blockEntity.m_58899_()));
                },
                Supplier::get
        ) {
            @Override
            public void m_87963_(GuiGraphics p_280509_, int p_280848_, int p_280852_, float p_282810_) {}
        };
        this.m_142416_(exitButton);


        this.m_142416_(itemButton);
        this.m_142416_(energyButton);

        // Cross layout in 22-pixel steps: north at the centre (81, 71), west and east beside it,
        // up above, south below, down at the lower left.
        Button westButton = createButton(59, 71, BUTTON_SIZE, Direction.WEST);
        Button eastButton = createButton(103, 71, BUTTON_SIZE, Direction.EAST);
        Button northButton = createButton(81, 71, BUTTON_SIZE, Direction.NORTH);
        Button southButton = createButton(81, 93, BUTTON_SIZE, Direction.SOUTH);

        Button upButton = createButton(81, 49, BUTTON_SIZE, Direction.UP);
        Button downButton = createButton(59, 93, BUTTON_SIZE, Direction.DOWN);

        this.m_142416_(westButton);
        this.m_142416_(eastButton);
        this.m_142416_(northButton);
        this.m_142416_(southButton);

        this.m_142416_(upButton);
        this.m_142416_(downButton);
        itemButtons.add(westButton);
        itemButtons.add(eastButton);
        itemButtons.add(northButton);
        itemButtons.add(southButton);
        itemButtons.add(upButton);
        itemButtons.add(downButton);
    }
    /**
     * Scales red, green and blue by the multiplier with truncation and keeps alpha; e.g.
     * NONE_COLOR with 0.7 gives 58 * 0.7 = 40.6, so 40 (0x28) per channel and 0xFF282828.
     * Multipliers from 0 to 1 keep each channel within 0 to 255.
     */
    public static int darken(int color, float multiplier) {
        int a = (color >> 24) & 0xFF;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        r = (int)(r * multiplier);
        g = (int)(g * multiplier);
        b = (int)(b * multiplier);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int mouseX, int mouseY) {

    }

    /**
     * Builds one face button at an offset from the panel origin; its draw reads the mode live
     * through the menu, so the button need not be rebuilt when the mode changes.
     */
    private Button createButton(int lPos, int tPos, int buttonSize, Direction dir) {
        Button button = new Button(f_97735_ + lPos, f_97736_ + tPos, buttonSize, buttonSize, Component.m_237119_(), btn -> {
            onFaceClicked(dir);
        }, Supplier::get) {
            @Override
            protected void m_87963_(GuiGraphics p_280509_, int p_280848_, int p_280852_, float p_282810_) {
                int color = modeColor(FluidSidedConfigScreen.this.f_97732_.getFluidSideMode(dir));
                // When hovered, a white rectangle one pixel larger on each side is drawn first, so
                // the fill drawn after it leaves a one-pixel white border; the fill is also
                // darkened to 70 percent.
                if (this.f_93622_) {
                    p_280509_.m_280509_(this.m_252754_() - 1, this.m_252907_() - 1, this.m_252754_() + this.m_5711_() + 1, this.m_252907_() + this.m_93694_() + 1, 0xFFFFFFFF);
                    color = darken(color, 0.7f);
                }
                p_280509_.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.m_5711_(), this.m_252907_() + this.f_93619_, color);
                ItemStack render = neighborStacks.get(dir);
                if (render != null) {
                    // Centres the 16-pixel icon: (width - 16) / 2 is 0 for a 16-pixel face button.
                    p_280509_.m_280480_(render, this.m_252754_() + ((this.m_5711_() - 16) / 2), this.m_252907_() + ((this.m_93694_() - 16) / 2));
                }
            }
        };
        String dirName = dir.m_122433_();
        // Upper-cases the first letter of the direction name for the tooltip, e.g. north becomes
        // North.
        String capitalized = Character.toUpperCase(dirName.charAt(0)) + dirName.substring(1);
        button.m_257544_(Tooltip.m_257550_(Component.m_237113_(capitalized)));
        return button;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        // Draws only the 176 by 166 background from texture u, v 0, 0; the face buttons paint
        // their own fills.
        graphics.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    private final Map<Direction, ItemStack> neighborStacks = new HashMap<>();

    private void refreshNeighbors() {
        Level level = f_97732_.blockEntity.m_58904_();
        // With no level the map is left as it is, and a face without an entry draws no icon
        // because get returns null.
        if (level == null) return;
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.m_121945_(dir);
            BlockState state = level.m_8055_(neighborPos);
            // Each of the six faces stores the item form of the neighbouring block, built from its
            // block type.
            ItemStack stack = new ItemStack(state.m_60734_().m_5456_());
            neighborStacks.put(dir, stack);
        }
    }

    private static int modeColor(BaseBlockEntity.SideMode mode) {
        // NONE and any other mode share NONE_COLOR.
        return switch (mode) {
            case INPUT -> INPUT_COLOR;
            case OUTPUT -> OUTPUT_COLOR;
            default -> NONE_COLOR;
        };
    }

    /**
     * Called when a side button is clicked in the GUI.
     * Cycles to the next mode and sends it with the side direction to the server.
     */
    public void onFaceClicked(Direction dir) {
        BaseBlockEntity.SideMode[] modes = BaseBlockEntity.SideMode.values();
        BaseBlockEntity.SideMode current = f_97732_.getFluidSideMode(dir);
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
        // Wraps around: the last mode, ordinal length - 1, goes back to ordinal 0.
        BaseBlockEntity.SideMode next = modes[(current.ordinal() + 1) % modes.length];
        // Only the server is told; the face colour changes once the mode read through the menu
        // changes.
        ModNetwork.CHANNEL.sendToServer(new SetModeDirectionPacket(pos, next, dir, true, false));
    }

    @Override
    public void m_88315_(GuiGraphics p_283479_, int p_98422_, int p_98423_, float p_98429_) {
        // The backdrop is drawn before the base rendering, so the panel and widgets paint over it.
        this.m_280273_(p_283479_);
        super.m_88315_(p_283479_, p_98422_, p_98423_, p_98429_);
    }


}
