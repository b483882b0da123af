/*
 * Declares tag keys in the appliedscience namespace, grouped by registry into nested Blocks, Items
 * and Fluids classes, so other code can test membership by referencing a constant. Each group has
 * its own private tag helper that builds the ResourceLocation and creates the key for that
 * registry type. The keys only name tags and hold no members themselves.
 */
package net.dranodex.appliedscience.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public class ModTags {
    public static class Blocks {
        /**
         * The constant's name differs from its path: this key resolves to
         * appliedscience:materials.
         */
        public static final TagKey<Block> APPLIEDSCIENCE_ORES = tag("materials");

        public static final TagKey<Block> ACID_TOLERANT = tag("acid_tolerant");
        public static final TagKey<Block> ACID_RESISTANT = tag("acid_resistant");
        public static final TagKey<Block> ACID_IMMUNE = tag("acid_immune");
        public static final TagKey<Block> ILMENITE = tag("ilmenite");
        public static final TagKey<Block> ANTIMONY = tag("antimony");

        private static TagKey<Block> tag(String name) {
            return BlockTags.create(new ResourceLocation("appliedscience", name));
        }
    }

    public static class Items {
        /**
         * The helper is declared before the constants that call it. Because it is a static method
         * rather than a field, initialization order does not matter.
         */
        private static TagKey<Item> tag(String name) {
            return ItemTags.create(new ResourceLocation("appliedscience", name));
        }

        public static final TagKey<Item> T1_COMPONENT = tag("t1_component");
        public static final TagKey<Item> T2_COMPONENT = tag("t2_component");
        public static final TagKey<Item> T3_COMPONENT = tag("t3_component");
        public static final TagKey<Item> T4_COMPONENT = tag("t4_component");
        public static final TagKey<Item> T5_COMPONENT = tag("t5_component");
        public static final TagKey<Item> T6_COMPONENT = tag("t6_component");

        public static final TagKey<Item> T1_TOOL = tag("t1_tool");
        public static final TagKey<Item> T2_TOOL = tag("t2_tool");
        public static final TagKey<Item> T3_TOOL = tag("t3_tool");

        public static final TagKey<Item> VALID_DRILL_HEAD = tag("valid_drill_head");

        /**
         * These tier tags are kept separate from the numbered T1–T6 component tags and T1–T3 tool
         * tags above.
         */
        public static final TagKey<Item> CONCEPT_TIER = tag("concept_tier");
        public static final TagKey<Item> AKASHA_TIER = tag("akasha_tier");

        public static final TagKey<Item> CONCEPT_MANDATED_ITEM = tag("concept_mandated_item");
    }



    public static class Fluids {
        private static TagKey<Fluid> tag(String name) {
            return FluidTags.create(new ResourceLocation("appliedscience", name));
        }

        /**
         * A fluid counts as a valid coolant only if the appliedscience:valid_coolant tag lists it.
         */
        public static final TagKey<Fluid> VALID_COOLANT = tag("valid_coolant");
    }
}
