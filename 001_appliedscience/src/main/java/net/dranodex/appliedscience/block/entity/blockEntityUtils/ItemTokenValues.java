/*
 * Gives an item a numeric value from the first of its ModTags tags found in a fixed check order,
 * or 1 when none match.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.dranodex.appliedscience.util.ModTags;

public class ItemTokenValues {

    private static final int FALLTHROUGH_VALUE = 1;

    public static int getValue(Item item) {
        Holder.Reference<Item> registryItem = item.m_204114_();

        // Checks run top to bottom and the first match wins, so order decides, not the size of the
        // value. For example, an item in both T5_COMPONENT and T3_TOOL returns 500, not 800.
        if (registryItem.m_203656_(ModTags.Items.AKASHA_TIER))
            return 10000;
        if (registryItem.m_203656_(ModTags.Items.CONCEPT_TIER))
            return 2500;

        if (registryItem.m_203656_(ModTags.Items.T6_COMPONENT))
            return 800;
        if (registryItem.m_203656_(ModTags.Items.T5_COMPONENT))
            return 500;
        if (registryItem.m_203656_(ModTags.Items.T3_TOOL))
            return 800;
        if (registryItem.m_203656_(ModTags.Items.T2_TOOL))
            return 200;
        if (registryItem.m_203656_(ModTags.Items.T4_COMPONENT))
            return 100;
        if (registryItem.m_203656_(ModTags.Items.T3_COMPONENT))
            return 20;
        if (registryItem.m_203656_(ModTags.Items.T1_TOOL))
            return 20;
        if (registryItem.m_203656_(ModTags.Items.T2_COMPONENT))
            return 10;
        if (registryItem.m_203656_(ModTags.Items.T1_COMPONENT))
            return 2;

        // Items with none of the listed tags count as 1.
        return FALLTHROUGH_VALUE;
    }

}
