// Stand-in for Minecraft's Entity: position, motion, rotation, tags, persistent data and removal held as plain data; not the real game.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot, xRot;
    private boolean onGround, noGravity, silent, sprinting, shiftKeyDown, swimming;
    private int remainingFireTicks, ticksFrozen;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private RemovalReason removalReason;
    public double f_19790_, f_19791_, f_19792_; // xOld, yOld, zOld
    public float f_19789_; // fallDistance
    public int f_19802_; // invulnerableTime
    public boolean f_19812_; // hasImpulse
    public boolean f_19864_; // hurtMarked
    public int f_19797_; // tickCount

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    /**
     * The game's tick also checks fluids, burns the entity every second while on fire, and more;
     * here it only records the old position and counts down fire and invulnerability.
     */
    public void m_8119_() {
        f_19790_ = x; f_19791_ = y; f_19792_ = z;
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (f_19802_ > 0) f_19802_--;
    }

    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public Component m_5446_() { return Component.m_237115_(type.m_20675_()); }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    // position
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos(m_146903_(), m_146904_(), m_146907_()); }
    public int m_146903_() { return (int) Math.floor(x); }
    public int m_146904_() { return (int) Math.floor(y); }
    public int m_146907_() { return (int) Math.floor(z); }
    public BlockPos m_20097_() { return new BlockPos(m_146903_(), (int) Math.floor(y - 0.2), m_146907_()); }
    public BlockState m_20075_() { return level.m_8055_(m_20097_()); }
    public double m_20188_() { return y + m_20206_() * 0.85; }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public Vec3 m_20299_(float partialTick) {
        return new Vec3(f_19790_ + (x - f_19790_) * partialTick, f_19791_ + (y - f_19791_) * partialTick + m_20206_() * 0.85,
                f_19792_ + (z - f_19792_) * partialTick);
    }
    public float m_20206_() { return type.m_20679_(); }
    public AABB m_20191_() {
        double w = type.m_20678_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); f_19790_ = x; f_19791_ = y; f_19792_ = z; }
    public void m_146884_(Vec3 pos) { m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_6021_(double x, double y, double z) { m_6027_(x, y, z); }

    /**
     * In another level the game makes a new entity copy and removes this one; here the same object
     * moves and is added to the target.
     */
    public boolean m_264318_(ServerLevel target, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        double nx = relative.contains(RelativeMovement.X) ? this.x + x : x;
        double ny = relative.contains(RelativeMovement.Y) ? this.y + y : y;
        double nz = relative.contains(RelativeMovement.Z) ? this.z + z : z;
        this.yRot = relative.contains(RelativeMovement.Y_ROT) ? this.yRot + yRot : yRot;
        this.xRot = relative.contains(RelativeMovement.X_ROT) ? this.xRot + xRot : xRot;
        m_6027_(nx, ny, nz);
        if (target != level) {
            level = target;
            target.m_7967_(this);
        }
        return true;
    }

    // Moves by the given offset; when falling, stops on top of the first non-air block below and falls on it (fall damage),
    // stands on it (stepOn), then tells the blocks it is inside.
    public void m_6478_(MoverType type, Vec3 move) {
        // Unlike the game, nothing collides sideways: only the column under the entity's block x
        // and z is checked, and only on downward moves.
        double ny = y + move.f_82480_;
        if (move.f_82480_ < 0) {
            onGround = false;
            for (int by = (int) Math.floor(y) - 1; by >= (int) Math.floor(ny); by--) {
                if (!level.m_8055_(new BlockPos(m_146903_(), by, m_146907_())).m_60795_()) {
                    ny = by + 1;
                    onGround = true;
                    break;
                }
            }
            f_19789_ += (float) (y - ny);
        } else if (move.f_82480_ > 0) {
            onGround = false;
            f_19789_ = 0;
        }
        m_6034_(x + move.f_82479_, ny, z + move.f_82481_);
        if (onGround) {
            deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
            BlockPos on = m_20097_();
            BlockState below = level.m_8055_(on);
            if (f_19789_ > 0) below.m_60734_().m_142072_(level, below, on, this, f_19789_);
            f_19789_ = 0;
            if (!m_213877_() && !m_6144_()) below.m_60734_().m_141947_(level, on, below, this);
        }
        if (!m_213877_()) m_20101_();
    }

    // Tells each block the entity's box is in that the entity is inside it.
    protected void m_20101_() {
        AABB box = m_20191_();
        for (int bx = (int) Math.floor(box.f_82288_ + 1.0E-7); bx <= (int) Math.floor(box.f_82291_ - 1.0E-7); bx++)
            for (int by = (int) Math.floor(box.f_82289_ + 1.0E-7); by <= (int) Math.floor(box.f_82292_ - 1.0E-7); by++)
                for (int bz = (int) Math.floor(box.f_82290_ + 1.0E-7); bz <= (int) Math.floor(box.f_82293_ - 1.0E-7); bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = level.m_8055_(pos);
                    state.m_60734_().m_7892_(state, level, pos, this);
                    if (m_213877_()) return;
                }
    }

    // motion
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean m_20096_() { return onGround; }
    public void m_183634_() { f_19789_ = 0; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    // rotation and looking
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    /**
     * The partial tick is ignored here; the game interpolates the rotation between ticks.
     */
    public Vec3 m_20252_(float partialTick) { return m_20154_(); }
    public Vec3 m_20154_() {
        double p = Math.toRadians(xRot), yw = Math.toRadians(-yRot);
        double c = Math.cos(p);
        return new Vec3(Math.sin(yw) * c, -Math.sin(p), Math.cos(yw) * c);
    }
    public Direction m_6350_() {
        int i = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
        return i == 0 ? Direction.SOUTH : i == 1 ? Direction.WEST : i == 2 ? Direction.NORTH : Direction.EAST;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20275_(other.x, other.y, other.z));
    }
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public boolean m_7306_(Entity other) { return this == other; }

    // state flags
    public boolean m_20142_() { return sprinting; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    public boolean m_6047_() { return shiftKeyDown; }
    public boolean m_20161_() { return swimming; }
    public boolean m_20067_() { return silent; }
    /**
     * Only the block at the feet counts here; the game tracks fluid contact, including waterlogged
     * blocks.
     */
    public boolean m_20069_() { return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_); }
    public boolean m_20077_() { return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49991_); }
    public boolean m_6060_() { return remainingFireTicks > 0; }
    /**
     * The game lowers this for living entities with fire protection; the stub does not.
     */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public void m_146917_(int ticks) { ticksFrozen = ticks; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6084_() { return !m_213877_(); }

    // tags
    public Set<String> m_19880_() { return tags; }
    public boolean m_20049_(String tag) { return tags.add(tag); }
    public boolean m_20137_(String tag) { return tags.remove(tag); }

    // damage and removal
    public DamageSources m_269291_() { return level.m_269111_(); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_6123_(Player player) {} // playerTouch: a player touches this entity
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public boolean m_213877_() { return removalReason != null; }

    /**
     * Always null here; the game builds the spawn packet for clients.
     */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    // Forge capability lifecycle: caps are invalidated when an entity is replaced (e.g. player clone) and revived to copy data.
    public void invalidateCaps() {}
    /**
     * Both do nothing here; Forge invalidates and revives the capabilities attached to the entity.
     */
    public void reviveCaps() {}

    // saving: plain keys in a CompoundTag
    public boolean m_20223_(CompoundTag tag) {
        if (m_213877_()) return false;
        ResourceLocation key = EntityType.m_20613_(type);
        if (key != null) tag.m_128359_("id", key.toString());
        m_20240_(tag);
        return true;
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        // The game saves position, motion and rotation as lists named Pos, Motion and Rotation,
        // and Tags as a list of strings, not these flat keys.
        tag.m_128347_("PosX", x); tag.m_128347_("PosY", y); tag.m_128347_("PosZ", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot); tag.m_128350_("Pitch", xRot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128405_("TicksFrozen", ticksFrozen);
        tag.m_128362_("UUID", uuid);
        CompoundTag tagSet = new CompoundTag();
        for (String t : tags) tagSet.m_128379_(t, true);
        tag.m_128365_("Tags", tagSet);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_6027_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        deltaMovement = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        yRot = tag.m_128457_("Yaw"); xRot = tag.m_128457_("Pitch");
        f_19789_ = tag.m_128457_("FallDistance");
        onGround = tag.m_128471_("OnGround");
        noGravity = tag.m_128471_("NoGravity");
        remainingFireTicks = tag.m_128451_("Fire");
        ticksFrozen = tag.m_128451_("TicksFrozen");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        tags.clear();
        tags.addAll(tag.m_128469_("Tags").m_128431_());
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    public enum RemovalReason { KILLED, DISCARDED }
}
