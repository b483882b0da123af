// Stand-in for Minecraft's NarrationElementOutput: where widgets would put screen-reader text; unused here.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
