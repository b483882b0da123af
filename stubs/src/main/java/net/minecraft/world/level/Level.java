// Stand-in for Minecraft's Level: a world as data (block states, block entities, entities, time, weather); not the real game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));
    /**
     * These limits hold for every dimension here; Minecraft's dimensions have their own build
     * heights.
     */
    public static final int MIN_Y = -64, MAX_Y = 319;

    /** What an explosion may break. */
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final RecipeManager recipes;
    private DamageSources damageSources;
    protected long gameTime, dayTime;
    protected boolean raining, thundering;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, RecipeManager recipes) {
        this.dimension = dimension; this.f_46443_ = isClientSide; this.recipes = recipes;
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public RandomSource m_213780_() { return f_46441_; }
    public RegistryAccess m_9598_() { return RegistryAccess.f_243945_; }
    public RecipeManager m_7465_() { return recipes; }
    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources(m_9598_());
        return damageSources;
    }

    // time and weather
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    /**
     * Only the time of day decides this here; in Minecraft rain and thunder darken the sky and can
     * make it count as night.
     */
    public boolean m_46461_() { long t = dayTime % 24000L; return t < 12542L || t > 23460L; }

    // blocks
    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= MIN_Y && pos.m_123342_() <= MAX_Y; }
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    /**
     * Each call builds a new chunk object; Minecraft hands back the loaded chunk.
     */
    public LevelChunk m_46745_(BlockPos pos) { return new LevelChunk(this, pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    /** Sets a block: the old block's onRemove, the new block's onPlace, its block entity, and (flag 1) neighbour updates. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46749_(pos)) return false;
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity be = blockEntities.get(pos);
        if (be != null) be.m_155250_(state);
        if (!f_46443_) state.m_60734_().m_6807_(state, this, pos, old, false);
        if (state.m_60734_() instanceof EntityBlock eb && !blockEntities.containsKey(pos) && m_8055_(pos) == state) {
            BlockEntity created = eb.m_142194_(pos, state);
            if (created != null) m_151523_(created);
        }
        // Only bit 1 is read; Minecraft also updates neighbour shapes unless bit 16 is set.
        if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
        return true;
    }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    /**
     * Always air here; Minecraft leaves the position's fluid in place.
     */
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    public boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }

    /** Breaks a block, dropping what it drops (server side). */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && this instanceof ServerLevel server) {
            for (ItemStack stack : Block.m_49874_(state, server, pos, m_7702_(pos), breaker, ItemStack.f_41583_)) Block.m_49840_(this, pos, stack);
        }
        // Always air and no break effects; Minecraft keeps the fluid and shows the break particles
        // and sound.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Tells the six neighbours that the block at pos changed. */
    public void m_46672_(BlockPos pos, Block changed) {
        for (Direction d : Direction.values()) {
            BlockPos n = pos.m_121945_(d);
            BlockState ns = m_8055_(n);
            ns.m_60734_().m_6861_(ns, this, n, changed, pos, false);
        }
    }
    /** Sends an entity event to the clients; there are none here. */
    public void m_7605_(Entity entity, byte event) {}
    /** Sends a block change to clients: nothing to send here. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public boolean m_7966_(Player player, BlockPos pos) { return m_46749_(pos); }

    /**
     * The heightmap type is ignored: any non-air block counts as the surface.
     */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) return new BlockPos(pos.m_123341_(), y + 1, pos.m_123343_());
        }
        return new BlockPos(pos.m_123341_(), MIN_Y, pos.m_123343_());
    }
    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_(); y <= MAX_Y; y++) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) return false;
        }
        return true;
    }
    /** Sky light: 15 under open sky; block light: what the block there gives off. */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        // No light spreads: a block beside a torch reads 0, and sky light is 15 or 0, not
        // Minecraft's spread and fading levels.
        if (layer == LightLayer.SKY) return m_45527_(pos) ? 15 : 0;
        BlockState s = m_8055_(pos);
        return s.m_60734_().getLightEmission(s, this, pos);
    }

    // block entities
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Stored whatever block stands there; Minecraft keeps a block entity only at a block that has
     * one.
     */
    public void m_151523_(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.m_7651_();
        be.m_142339_(this);
        be.onLoad();
    }
    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** Runs each block entity's ticker from its block, as the game does each tick. */
    public void m_46463_() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_() || blockEntities.get(be.m_58899_()) != be) continue;
            BlockState state = m_8055_(be.m_58899_());
            if (state.m_60734_() instanceof EntityBlock eb) tickOne(eb, state, be);
        }
    }
    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickOne(EntityBlock block, BlockState state, T be) {
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.m_58903_());
        if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
    }

    // entities
    public boolean m_7967_(Entity entity) {
        // Reports success even for a repeat; Minecraft refuses a second entity with the same UUID.
        // The entity must already belong to this level, or the next read of allEntities drops it.
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }
    /** The entities that are in this level and not removed. */
    public List<Entity> allEntities() {
        entities.removeIf(e -> e.m_213877_() || e.m_9236_() != this);
        return List.copyOf(entities);
    }
    public Entity m_6815_(int id) {
        return allEntities().stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null);
    }
    public Player m_46003_(UUID id) {
        for (Entity e : allEntities()) if (e instanceof Player p && p.m_20148_().equals(id)) return p;
        return null;
    }
    public List<? extends Player> m_6907_() {
        return allEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList();
    }
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : allEntities()) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
    /**
     * Spectators are included; Minecraft's plain entity query leaves them out.
     */
    public List<Entity> m_45933_(Entity except, AABB box) { return m_6443_(Entity.class, box, e -> e != except); }

    // sounds and particles: accepted, nothing is played or drawn
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction);
        if (!f_46443_) explosion.explode();
        return explosion;
    }

    /** Follows a ray block by block and stops at the first block shape (or fluid, if asked) it meets. */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.from, to = ctx.to;
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int ex = (int) Math.floor(to.f_82479_), ey = (int) Math.floor(to.f_82480_), ez = (int) Math.floor(to.f_82481_);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = dx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx), tdy = dy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy), tdz = dz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
        double tx = dx == 0 ? Double.MAX_VALUE : tdx * (dx > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x);
        double ty = dy == 0 ? Double.MAX_VALUE : tdy * (dy > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y);
        double tz = dz == 0 ? Double.MAX_VALUE : tdz * (dz > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
        for (int steps = 0; steps < 4096; steps++) {
            BlockHitResult hit = clipBlock(ctx, new BlockPos(x, y, z));
            if (hit != null) return hit;
            if (x == ex && y == ey && z == ez) break;
            if (tx <= ty && tx <= tz) { if (tx > 1) break; x += sx; tx += tdx; }
            else if (ty <= tz) { if (ty > 1) break; y += sy; ty += tdy; }
            else { if (tz > 1) break; z += sz; tz += tdz; }
        }
        return BlockHitResult.m_82426_(to, Direction.m_122366_(dx, dy, dz), BlockPos.m_274446_(to));
    }

    private BlockHitResult clipBlock(ClipContext ctx, BlockPos pos) {
        BlockState state = m_8055_(pos);
        List<AABB> boxes = new ArrayList<>();
        if (!state.m_60795_()) {
            VoxelShape shape = ctx.block == ClipContext.Block.COLLIDER ? state.m_60734_().m_5939_(state, this, pos, CollisionContext.m_82749_())
                    : state.m_60734_().m_5940_(state, this, pos, CollisionContext.m_82749_());
            boxes.addAll(shape.m_83299_());
        }
        FluidState fluid = state.m_60819_();
        boolean fluidStops = switch (ctx.fluid) {
            case NONE -> false;
            case SOURCE_ONLY -> fluid.m_76170_();
            case ANY -> !fluid.m_76178_();
            case WATER -> fluid.m_76152_().m_6212_(Fluids.f_76193_);
        };
        // A stopping fluid counts as a full cube; Minecraft uses the fluid's height.
        if (fluidStops) boxes.add(new AABB(0, 0, 0, 1, 1, 1));
        Vec3 best = null;
        AABB bestBox = null;
        for (AABB b : boxes) {
            AABB box = new AABB(b.f_82288_ + pos.m_123341_(), b.f_82289_ + pos.m_123342_(), b.f_82290_ + pos.m_123343_(),
                    b.f_82291_ + pos.m_123341_(), b.f_82292_ + pos.m_123342_(), b.f_82293_ + pos.m_123343_());
            Vec3 p = box.m_82371_(ctx.from, ctx.to).orElse(null);
            if (p != null && (best == null || p.m_82557_(ctx.from) < best.m_82557_(ctx.from))) { best = p; bestBox = box; }
        }
        if (best == null) return null;
        double e = 1.0E-7;
        Direction face;
        if (Math.abs(best.f_82479_ - bestBox.f_82288_) < e) face = Direction.WEST;
        else if (Math.abs(best.f_82479_ - bestBox.f_82291_) < e) face = Direction.EAST;
        else if (Math.abs(best.f_82480_ - bestBox.f_82289_) < e) face = Direction.DOWN;
        else if (Math.abs(best.f_82480_ - bestBox.f_82292_) < e) face = Direction.UP;
        else if (Math.abs(best.f_82481_ - bestBox.f_82290_) < e) face = Direction.NORTH;
        else if (Math.abs(best.f_82481_ - bestBox.f_82293_) < e) face = Direction.SOUTH;
        else return new BlockHitResult(best, Direction.m_122366_(ctx.from.f_82479_ - ctx.to.f_82479_,
                ctx.from.f_82480_ - ctx.to.f_82480_, ctx.from.f_82481_ - ctx.to.f_82481_), pos);
        return new BlockHitResult(best, face, pos);
    }

    /** One game tick: time moves on, block entities tick, entities tick. */
    public void tick() {
        gameTime++;
        // Day time always advances and weather never changes; Minecraft stops the day cycle when
        // its game rule is off.
        dayTime++;
        m_46463_();
        for (Entity e : allEntities()) e.m_8119_();
    }
}
