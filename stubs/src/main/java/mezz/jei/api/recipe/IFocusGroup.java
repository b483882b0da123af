// Stand-in for JEI's IFocusGroup: the ingredients the viewer is focused on (the recorder hands in none).
package mezz.jei.api.recipe;

public interface IFocusGroup {
    boolean isEmpty();
}
