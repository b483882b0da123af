/*
 * Defines a directional block whose look and animation come from its own block entity rather than
 * a baked model. The FACING property is registered in the state definition, defaulted to NORTH in
 * the constructor, set from the placement context when placed, and turned by rotation and
 * mirroring. The shape lookup reads FACING to pick one of four precomputed shapes. A player
 * interaction on the non-f_46443_ side restarts the entity's "scream" animation on its
 * "controller" and plays the siren sound at the block.
 */
package net.dranodex.appliedscience.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.dranodex.appliedscience.block.entity.SirenHeadBlockEntity;
import net.dranodex.appliedscience.sound.ModSounds;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SirenHeadBlock extends Block implements EntityBlock {

    @Override
    public boolean m_7923_(BlockState state) {
        return true;
    }

    /**
     * Four shapes, one per horizontal facing, are built once in the static block below and shared
     * by every instance, so the shape lookup only selects and never allocates.
     */
    private static final VoxelShape SHAPE_NORTH;
    private static final VoxelShape SHAPE_SOUTH;
    private static final VoxelShape SHAPE_EAST;
    private static final VoxelShape SHAPE_WEST;

    static {
        // North-facing shape
        VoxelShape northShape = Shapes.m_83110_(
                Shapes.m_83048_(
                        .375, 0, .25,      // minX, minY, minZ
                        .625, .075, .67      // maxX, maxY, maxZ
                ),
                Shapes.m_83048_(
                        .375, .075, .45,
                        .625, .74, .65
                )
        );


        // The south shape is the north shape mirrored along Z: each z becomes 1 minus z with min
        // and max swapped, so the base's 0.25..0.67 becomes 0.33..0.75 and the upright's
        // 0.45..0.65 becomes 0.35..0.55.
        VoxelShape southShape = Shapes.m_83110_(
                Shapes.m_83048_(
                        .375, 0, .33,
                        .625, .075, .75
                ),
                Shapes.m_83048_(
                        .375, .075, .35,
                        .625, .74, .55
                )
        );

        // The east shape is the south shape with the X and Z ranges swapped, so the base spans x
        // 0.33..0.75 and the upright x 0.35..0.55 while both keep x 0.375..0.625 as their Z range.
        VoxelShape eastShape = Shapes.m_83110_(
                Shapes.m_83048_(
                        .33, 0, .375,
                        .75, .075, .625
                ),
                Shapes.m_83048_(
                        .35, .075, .375,
                        .55, .74, .625
                )
        );

        // The west shape is the north shape with the X and Z ranges swapped, so its base runs x
        // 0.25..0.67 and its upright x 0.45..0.65.
        VoxelShape westShape = Shapes.m_83110_(
                Shapes.m_83048_(
                        .25, 0, .375,
                        .67, .075, .625
                ),
                Shapes.m_83048_(
                        .45, .075, .375,
                        .65, .74, .625
                )
        );

        SHAPE_NORTH = northShape;
        SHAPE_SOUTH = southShape;
        SHAPE_EAST = eastShape;
        SHAPE_WEST = westShape;
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        // FACING must already be in the state definition; if it is not, this read of the property
        // would fail.
        Direction facing = state.m_61143_(FACING);

        return switch (facing) {
            case NORTH -> SHAPE_NORTH;
            case SOUTH -> SHAPE_SOUTH;
            case EAST  -> SHAPE_EAST;
            case WEST  -> SHAPE_WEST;
            // Any facing other than the four horizontal ones (UP or DOWN) falls back to the north
            // shape.
            default    -> SHAPE_NORTH;
        };
    }

    @Override
    public @NotNull VoxelShape m_7952_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos) {
        // Unlike the facing-dependent shape above, this ignores the state and returns the single
        // Shapes.m_83144_ shape for every facing.
        return Shapes.m_83144_();
    }

    @Override
    public boolean m_6104_(@NotNull BlockState state, @NotNull BlockState adjacentState, @NotNull Direction side) {
        return false; // never skip rendering faces against neighbours
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer,
                                     InteractionHand pHand, BlockHitResult pHit) {
        // Returns FAIL on the f_46443_ side before looking up the block entity, so the animation
        // and sound are started only on the other side.
        if (pLevel.f_46443_) return InteractionResult.FAIL;
        // Trigger animation
        BlockEntity be = pLevel.m_7702_(pPos);
        // If the position holds no SirenHeadBlockEntity, no animation or sound runs, yet the
        // method still returns SUCCESS.
        if (be instanceof SirenHeadBlockEntity siren) {
            // Reset any previous animation if needed
            siren.stopTriggeredAnimation("controller", "scream");
            // Trigger "scream" animation
            siren.triggerAnim("controller", "scream");

            // Play the sound on server
            pLevel.m_5594_(null, pPos, ModSounds.SIREN_HEAD_SOUND.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Java runs static initializers in textual order, so FACING is assigned after the shape block
     * above; that block must not reference FACING.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        // ENTITYBLOCK_ANIMATED leaves the block's drawing to its block entity renderer, which is
        // what lets the triggered animation show.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public @NotNull BlockState m_6843_(BlockState state, Rotation rot) {
        // Replaces FACING with the direction that the rotation maps the current facing to, so
        // structure rotation keeps the shape lookup consistent.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public @NotNull BlockState m_6943_(@NotNull BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The placed state starts from the default state, and FACING is set from the placement
        // context's m_8125_ direction passed through m_122424_.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public SirenHeadBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Sets NORTH as the default facing so that every state, including one created without a
        // placement context, carries a FACING value.
        this.m_49959_((this.m_49965_().m_61090_()).m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        // Registers FACING as this block's only state property; every FACING read and write in
        // this class depends on it.
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // A new SirenHeadBlockEntity is made for each call, bound to the given position and state.
        return new SirenHeadBlockEntity(pPos, pState);
    }
}
