/*
 * Places each of the mod's simple blocks in the server level and mines it with a ServerPlayer made
 * in that level, then checks what appears in the block's one-block box. Each listed plain block
 * gives one entity of its own item, each ore one entity holding 1-2 of its item, and the sand
 * experience orbs that sum to 4-6. Two further blocks are only placed and must report 0 for the
 * player. placeAndMine places, mines and collects for every block except those two.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.item.ModItems;

import org.junit.jupiter.api.Test;

/** B70: the mod's plain blocks, placed through their block and mined by a player. */
class PlainBlockTest {

    private static ServerLevel level() {
        return Game.start().server.m_129880_(Level.f_46428_);
    }

    /** Places the block, checks that mining makes progress, mines it through and returns what it left at its place. */
    private static List<ItemEntity> placeAndMine(ServerLevel level, ServerPlayer miner, BlockPos pos, Block block) {
        level.m_7731_(pos, block.m_49966_(), 3);
        BlockState state = level.m_8055_(pos);
        // Every assertion here carries the block's text as its message, so a failure names which
        // block of the list broke.
        assertTrue(state.m_60713_(block), block.toString());
        assertTrue(state.m_60625_(miner, level, pos) > 0, block.toString());
        assertTrue(miner.f_8941_.m_9280_(pos), block.toString());
        assertTrue(level.m_8055_(pos).m_60795_(), block.toString());
        // Only item entities inside the one-block box at pos are returned, so drops that land
        // outside it are not counted.
        return level.m_45976_(ItemEntity.class, new AABB(pos));
    }

    @Test
    void plainBlocksArePlacedAndMinedRutileSandGivesExperienceAndNullFloorAndBigPartCannotBeMined() {
        ServerLevel level = level();
        ServerPlayer miner = new ServerPlayer(level, new BlockPos(4900, 65, 2), 0f, "miner");
        List<RegistryObject<Block>> plain = List.of(ModBlocks.TITANIUM_BLOCK, ModBlocks.IRON_PLATE_BLOCK, ModBlocks.IRON_PLATE_LIGHT_BLOCK,
                ModBlocks.REINFORCED_IRON_PLATE_BLOCK, ModBlocks.IRON_PLATE_PANELING_BLOCK, ModBlocks.REINFORCED_IRON_PLATE_PANELING_BLOCK,
                ModBlocks.MACHINE_FRAME, ModBlocks.HAZARD_BLOCK, ModBlocks.PLASTIC_BLOCK, ModBlocks.FLUORINATED_PLASTIC_BLOCK);
        for (int i = 0; i < plain.size(); i++) {
            Block block = plain.get(i).get();
            // The ten blocks go at 4900, 4902, ..., 4918, with an empty column between each, so
            // the search boxes never overlap.
            List<ItemEntity> drops = placeAndMine(level, miner, new BlockPos(4900 + 2 * i, 64, 0), block);
            assertEquals(1, drops.size(), block.toString());
            assertEquals(block.m_5456_(), drops.get(0).m_32055_().m_41720_());
            drops.forEach(ItemEntity::m_146870_);
        }

        // The ores drop what their loot tables give: 1-2 of their item, not the ore
        Map<RegistryObject<Block>, RegistryObject<Item>> ores = Map.of(ModBlocks.ILMENITE_ORE, ModItems.ILMENITE, ModBlocks.DEEPSLATE_ILMENITE_ORE, ModItems.ILMENITE,
                ModBlocks.ANTIMONY_ORE, ModItems.ANTIMONY, ModBlocks.DEEPSLATE_ANTIMONY_ORE, ModItems.ANTIMONY);
        // The pre-increment puts the first ore at 4932 and the rest at 4934, 4936 and 4938. Map.of
        // gives no fixed iteration order, so which ore lands where can change from run to run, but
        // each ore gets its own column.
        int x = 4930;
        for (Map.Entry<RegistryObject<Block>, RegistryObject<Item>> ore : ores.entrySet()) {
            List<ItemEntity> drops = placeAndMine(level, miner, new BlockPos(x += 2, 64, 0), ore.getKey().get());
            assertEquals(1, drops.size(), ore.getKey().getId().toString());
            ItemStack drop = drops.get(0).m_32055_();
            assertEquals(ore.getValue().get(), drop.m_41720_());
            assertTrue(drop.m_41613_() >= 1 && drop.m_41613_() <= 2, drop.toString());
            drops.forEach(ItemEntity::m_146870_);
        }

        BlockPos sand = new BlockPos(4950, 64, 0);
        // Only the orbs at the sand's position are checked; the sand's item drops are not.
        placeAndMine(level, miner, sand, ModBlocks.RUTILE_SAND_BLOCK.get()).forEach(ItemEntity::m_146870_);
        List<ExperienceOrb> orbs = level.m_45976_(ExperienceOrb.class, new AABB(sand));
        // The 4 to 6 range applies to the sum of f_20770_ over every orb in the box, however many
        // orbs there are.
        int xp = orbs.stream().mapToInt(orb -> orb.f_20770_).sum();
        assertTrue(xp >= 4 && xp <= 6, "experience " + xp);
        orbs.forEach(ExperienceOrb::m_146870_);

        for (Block block : List.of(ModBlocks.NULL_FLOOR_BLOCK.get(), ModBlocks.BIG_MACHINE_PART.get())) {
            // These two blocks go at 4960 and 4962. They are never mined and must report exactly
            // 0.0F for this player.
            BlockPos pos = new BlockPos(block == ModBlocks.NULL_FLOOR_BLOCK.get() ? 4960 : 4962, 64, 0);
            level.m_7731_(pos, block.m_49966_(), 3);
            assertTrue(level.m_8055_(pos).m_60713_(block));
            assertEquals(0.0F, level.m_8055_(pos).m_60625_(miner, level, pos), block.toString());
        }
    }
}
