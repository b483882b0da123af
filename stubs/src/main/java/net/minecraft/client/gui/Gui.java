// Stand-in for Minecraft's Gui (the in-game HUD): keeps the last action-bar message it was given.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Gui {
    protected final Minecraft f_92986_;
    public Component f_92990_;

    public Gui(Minecraft minecraft) { this.f_92986_ = minecraft; }

    public void m_93063_(Component message, boolean animateColor) { this.f_92990_ = message; }
}
