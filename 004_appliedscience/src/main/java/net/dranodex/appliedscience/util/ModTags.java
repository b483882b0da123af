/*
 * Declares block tag keys in the appliedscience namespace for ore materials and for how strongly
 * each acid grade affects a block. Creating a key only names the tag; which blocks belong to it
 * comes from tag data loaded separately, and code checks membership against these keys.
 */
package net.dranodex.appliedscience.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Blocks {
        /**
         * The tag path is "materials", so this key refers to appliedscience:materials even though
         * the field is named for ores.
         */
        public static final TagKey<Block> APPLIEDSCIENCE_ORES = tag("materials");

        /**
         * Each acid grade has a base tag and speed variants; the fluoro grade adds a fourth, very
         * slow variant.
         */
        public static final TagKey<Block> IMPACTED_BY_TIER_1_ACID = tag("impacted_by_tier_1_acid");
        public static final TagKey<Block> IMPACTED_BY_TIER_1_ACID_FAST = tag("impacted_by_tier_1_acid_fast");
        public static final TagKey<Block> IMPACTED_BY_TIER_1_ACID_SLOW = tag("impacted_by_tier_1_acid_slow");

        public static final TagKey<Block> IMPACTED_BY_TIER_2_ACID = tag("impacted_by_tier_2_acid");
        public static final TagKey<Block> IMPACTED_BY_TIER_2_ACID_FAST = tag("impacted_by_tier_2_acid_fast");
        public static final TagKey<Block> IMPACTED_BY_TIER_2_ACID_SLOW = tag("impacted_by_tier_2_acid_slow");

        public static final TagKey<Block> IMPACTED_BY_FLUORO_ACID = tag("impacted_by_fluoro_acid");
        public static final TagKey<Block> IMPACTED_BY_FLUORO_ACID_FAST = tag("impacted_by_fluoro_acid_fast");
        public static final TagKey<Block> IMPACTED_BY_FLUORO_ACID_SLOW = tag("impacted_by_fluoro_acid_slow");
        public static final TagKey<Block> IMPACTED_BY_FLUORO_ACID_VERY_SLOW = tag("impacted_by_fluoro_acid_very_slow");
        /**
         * These three tags name blocks by how far they withstand acid, apart from the tier tags
         * above.
         */
        public static final TagKey<Block> ACID_TOLERANT = tag("acid_tolerant");
        public static final TagKey<Block> ACID_RESISTANT = tag("acid_resistant");
        public static final TagKey<Block> ACID_IMMUNE = tag("acid_immune");

        /**
         * Joins the given path with the appliedscience namespace, so tag("acid_immune") gives
         * appliedscience:acid_immune.
         */
        private static TagKey<Block> tag(String name) {
            return BlockTags.create(new ResourceLocation("appliedscience", name));
        }
    }
}
