/*
 * Defines a fluid pipe block whose six boolean state properties record, per face, whether it links
 * to a neighbour, and which set both its outline and its collision shape. Placement starts with
 * every link off; placing the block and every neighbour change then call updateConnections, which
 * recomputes the links from adjacent block entities and re-registers the pipe with
 * PipeNetworkManager. Replacing the pipe with a different block removes it from the manager and
 * rebuilds the networks around each adjacent fluid pipe. Ticking happens only on the server and is
 * handed to FluidPipeBlockEntity.tick.
 */
package net.dranodex.appliedscience.block.custom.pipes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.dranodex.appliedscience.block.custom.ModMachineBlock;
import net.dranodex.appliedscience.block.entity.ModBlockEntities;
import net.dranodex.appliedscience.block.entity.blockEntityUtils.PipeNetworkManager;
import net.dranodex.appliedscience.block.entity.pipes.FluidPipeBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable;

import org.jetbrains.annotations.Nullable;

public class FluidPipeBlock extends ModMachineBlock {
    /**
     * One flag per face, false by default. updateConnections is the only code here that sets them
     * true, and both shape methods read them.
     */
    public static final BooleanProperty UP = BooleanProperty.m_61465_("up");
    public static final BooleanProperty DOWN = BooleanProperty.m_61465_("down");
    public static final BooleanProperty NORTH = BooleanProperty.m_61465_("north");
    public static final BooleanProperty SOUTH = BooleanProperty.m_61465_("south");
    public static final BooleanProperty EAST = BooleanProperty.m_61465_("east");
    public static final BooleanProperty WEST = BooleanProperty.m_61465_("west");

    public FluidPipeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Registers a default state with FACING set to NORTH. The next call registers a default
        // again, with all six link flags false, and replaces this one.
        this.m_49959_((BlockState)((BlockState)super.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH));
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(UP, false)
                .m_61124_(DOWN, false)
                .m_61124_(NORTH, false)
                .m_61124_(SOUTH, false)
                .m_61124_(EAST, false)
                .m_61124_(WEST, false));
    }
    @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
            super.m_7926_(pBuilder);
            // The parent adds its own properties first (FACING is used above), then the six link
            // flags are appended. Without this step the flags could not be set on any state.
            pBuilder.m_61104_(UP, DOWN, NORTH, SOUTH, EAST, WEST);
        }

    /**
     * Maps a direction to its link flag; for example, Direction.EAST maps to EAST. The switch
     * covers all six enum values, so it needs no default branch.
     */
    public static BooleanProperty getConnectionDir(Direction dir) {
        return switch (dir) {
            case UP -> UP;
            case DOWN -> DOWN;
            case NORTH -> NORTH;
            case SOUTH -> SOUTH;
            case EAST -> EAST;
            case WEST -> WEST;
        };
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.FLUID_PIPE.get();
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        return new FluidPipeBlockEntity(pPos, pState);
    }

    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // No ticker is returned on the client. On the server, the helper yields the lambda only
        // when the requested type is FLUID_PIPE, which is why the cast inside is sound.
        return pLevel.f_46443_ ? null : m_152132_(pBlockEntityType, ModBlockEntities.FLUID_PIPE.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> {
                    FluidPipeBlockEntity.tick(tickLevel, tickPos, tickState, (FluidPipeBlockEntity) tickEntity);
                });
    }

    public void updateConnections(Level level, BlockPos pos, BlockState state) {
        // Returns at once unless a FluidPipeBlockEntity is at pos, because its side modes decide
        // pipe-to-pipe links. In that case the network manager is not touched either.
        if (!(level.m_7702_(pos) instanceof FluidPipeBlockEntity be)) return;
        BlockState newState = state;
        boolean anyChanged = false;

        for (Direction dir : Direction.values()) {
            BlockEntity adjacent = level.m_7702_(pos.m_121945_(dir));
            boolean connected = false;
            // A neighbouring fluid pipe links only if this pipe's own mode for that side is not
            // NONE; the neighbour's mode is not read. Any other block entity links if it exposes a
            // fluid handler on the face pointing back at this pipe. Empty space and blocks without
            // entities stay unlinked.
            if (adjacent instanceof FluidPipeBlockEntity) {
                // Only connect if this side is configured for IO (not NONE)
                connected = be.getSideMode(dir) != IPipeSidedConfigurable.PipeSideMode.NONE;
            } else if (adjacent != null && adjacent.getCapability(ForgeCapabilities.FLUID_HANDLER, dir.m_122424_()).isPresent()) {
                connected = true;
            }
            BooleanProperty prop = getConnectionDir(dir);
            // Only flags that differ are written, so an unchanged layout causes no block update.
            // For example, if NORTH is true in the state but nothing is there now, NORTH is set
            // false and anyChanged becomes true.
            if (state.m_61143_(prop) != connected) {
                anyChanged = true;
                newState = newState.m_61124_(prop, connected);
            }
        }
        if (anyChanged) {
            // Flag 3 notifies the neighbours and sends the new state to clients. Any neighbouring
            // pipe then reruns its own updateConnections through its neighbour-change handler.
            level.m_7731_(pos, newState, 3);
        }

        // Register/update this pipe in the network manager
        PipeNetworkManager.rebuildAround(level, pos);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState pState, LootParams.Builder pBuilder) {
        // Always drops exactly one item of this block, whatever the loot parameters are.
        return List.of(new ItemStack(this));
    }

    /**
     * Sizes are in sixteenths of a block. The core is the 8x8x8 cube from 4 to 12, and each pad
     * extends that 8x8 cross-section out to one face.
     */
    private static final VoxelShape CENTER_SHAPE = Block.m_49796_(4, 4, 4, 12, 12, 12);
    private static final VoxelShape PAD_UP = Block.m_49796_(4, 12, 4, 12, 16, 12);
    private static final VoxelShape PAD_DOWN = Block.m_49796_(4, 0, 4, 12, 4, 12);
    private static final VoxelShape PAD_NORTH = Block.m_49796_(4, 4, 0, 12, 12, 4);
    private static final VoxelShape PAD_SOUTH = Block.m_49796_(4, 4, 12, 12, 12, 16);
    private static final VoxelShape PAD_EAST = Block.m_49796_(12, 4, 4, 16, 12, 12);
    private static final VoxelShape PAD_WEST = Block.m_49796_(0, 4, 4, 4, 12, 12);

    /**
     * Thin 2x2 rods that run from the block centre (8) to one face. They overlap the core.
     */
    private static final VoxelShape UP_SHAPE = Block.m_49796_(7, 8, 7, 9, 16, 9);
    private static final VoxelShape DOWN_SHAPE = Block.m_49796_(7, 0, 7, 9, 8, 9);
    private static final VoxelShape NORTH_SHAPE = Block.m_49796_(7, 7, 0, 9, 9, 8);
    private static final VoxelShape SOUTH_SHAPE = Block.m_49796_(7, 7, 8, 9, 9, 16);
    private static final VoxelShape EAST_SHAPE = Block.m_49796_(8, 7, 7, 16, 9, 9);
    private static final VoxelShape WEST_SHAPE = Block.m_49796_(0, 7, 7, 8, 9, 9);

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Outline shape: the core plus one pad per linked face. For example, with UP and NORTH
        // linked the result is the core joined with PAD_UP and PAD_NORTH, an 8-wide L reaching the
        // top and north faces.
        VoxelShape shape = CENTER_SHAPE;
        if (state.m_61143_(UP)) shape = Shapes.m_83110_(shape, PAD_UP);
        if (state.m_61143_(DOWN)) shape = Shapes.m_83110_(shape, PAD_DOWN);
        if (state.m_61143_(NORTH)) shape = Shapes.m_83110_(shape, PAD_NORTH);
        if (state.m_61143_(SOUTH)) shape = Shapes.m_83110_(shape, PAD_SOUTH);
        if (state.m_61143_(EAST)) shape = Shapes.m_83110_(shape, PAD_EAST);
        if (state.m_61143_(WEST)) shape = Shapes.m_83110_(shape, PAD_WEST);
        return shape;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The collision shape uses the thin rods, so beyond the core only a 2x2 rod blocks
        // movement toward each linked face. With no links it is just the core.
        VoxelShape shape = CENTER_SHAPE;
        if (state.m_61143_(UP)) shape = Shapes.m_83110_(shape, UP_SHAPE);
        if (state.m_61143_(DOWN)) shape = Shapes.m_83110_(shape, DOWN_SHAPE);
        if (state.m_61143_(NORTH)) shape = Shapes.m_83110_(shape, NORTH_SHAPE);
        if (state.m_61143_(SOUTH)) shape = Shapes.m_83110_(shape, SOUTH_SHAPE);
        if (state.m_61143_(EAST)) shape = Shapes.m_83110_(shape, EAST_SHAPE);
        if (state.m_61143_(WEST)) shape = Shapes.m_83110_(shape, WEST_SHAPE);
        return shape;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Every link starts false at placement. The real links are filled in right after, when
        // placement triggers updateConnections.
        return m_49966_().m_61124_(FACING, Direction.NORTH)
                .m_61124_(UP, false)
                .m_61124_(DOWN, false)
                .m_61124_(NORTH, false)
                .m_61124_(SOUTH, false)
                .m_61124_(EAST, false)
                .m_61124_(WEST, false);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player pPlayer, InteractionHand hand, BlockHitResult hit) {
        // Right-clicking does nothing here and passes the interaction on.
        return InteractionResult.PASS;
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        // Runs once the block is placed, computing its first links and joining it to the pipe
        // network.
        updateConnections(pLevel, pPos, pState);
    }
        
    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        // Any neighbour change, such as a tank placed or broken beside the pipe, recomputes its
        // links and rebuilds the network around it.
        updateConnections(pLevel, pPos, pState);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a switch to a different block counts as removal. A state change of this same block,
        // such as updateConnections flipping link flags, must not pull the pipe out of its
        // network.
        if (!state.m_60734_().equals(newState.m_60734_())) {
            PipeNetworkManager.remove(level, pos);
            for (Direction dir : Direction.values()) {
                BlockPos neighborPos = pos.m_121945_(dir);
                if (level.m_7702_(neighborPos) instanceof FluidPipeBlockEntity) {
                    PipeNetworkManager.rebuildAround(level, neighborPos);
                }
            }
        }
        // Parent removal handling runs in every case, including state changes of this same block.
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
