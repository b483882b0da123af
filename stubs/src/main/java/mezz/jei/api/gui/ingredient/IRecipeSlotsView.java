// Stand-in for JEI's IRecipeSlotsView: the laid-out slots of a recipe as handed to draw and tooltips.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
