// Stand-in for JEI's IDrawableBuilder: builds a static or animated drawable from a texture region.
package mezz.jei.api.gui.drawable;

public interface IDrawableBuilder {

    IDrawableAnimated buildAnimated(int ticksPerCycle, IDrawableAnimated.StartDirection startDirection, boolean inverted);
}
