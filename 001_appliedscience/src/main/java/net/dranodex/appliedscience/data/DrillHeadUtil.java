/*
 * Maps each drill head item to a speed factor, read once when the class is first initialized.
 * lookUpDrill returns 0 for any item that is not a DrillHeadItem.
 */
package net.dranodex.appliedscience.data;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.item.custom.DrillHeadItem;

public class DrillHeadUtil {
    /**
     * Factors rise from 1 for iron to 14 for the max head, so a netherite head rates seven times
     * iron.
     */
    public static final Map<Item, Float> getSpeedFactor = Map.of(
            ModItems.IRON_DRILL_HEAD_ITEM.get(), 1F,
            ModItems.DIAMOND_DRILL_HEAD_ITEM.get(), 3F,
            ModItems.NETHERITE_DRILL_HEAD_ITEM.get(), 7F,
            ModItems.MAX_DRILL_HEAD_ITEM.get(), 14F
    );

    public static float lookUpDrill(Item drillHeadItem) {
        if (!(drillHeadItem instanceof DrillHeadItem)) {
            return 0;
        }
        return getSpeedFactor.get(drillHeadItem);
    }
}
