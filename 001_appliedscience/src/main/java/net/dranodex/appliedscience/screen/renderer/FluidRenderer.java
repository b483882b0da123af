/*
 * A GUI widget for a fluid gauge; each time it draws, it pulls the current FluidStack from a
 * supplier and returns early when the stack is empty.
 */
package net.dranodex.appliedscience.screen.renderer;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fluids.FluidStack;

public class FluidRenderer extends AbstractWidget {
    /**
     * Capacity passed in at construction.
     */
    private int capacity;
    private final Supplier<FluidStack> fluidSupplier;

    public FluidRenderer(int pX, int pY, int pWidth, int pHeight, int capacity, Supplier<FluidStack> fluidSupplier) {
        super(pX, pY, pWidth, pHeight, Component.m_237119_());
        this.fluidSupplier = fluidSupplier;
        this.capacity = capacity;
    }

    @Override
    protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // The stack is read again on every draw rather than kept, so the widget holds no fluid
        // state between frames.
        FluidStack fluidStack = fluidSupplier.get();
        // An empty stack leaves nothing to draw, so the method stops before using it.
        if (fluidStack.isEmpty())
            return;

    }

    @Override
    protected void m_168797_(NarrationElementOutput pNarrationElementOutput) {

    }
}
