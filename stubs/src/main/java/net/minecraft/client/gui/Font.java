// Stand-in for Minecraft's Font: the text renderer; measuring and drawing text are not modelled.
package net.minecraft.client.gui;

public class Font {
}
