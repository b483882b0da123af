// Stand-in for Minecraft's ServerLevel: the server's copy of one dimension (a Level plus players, weather, scheduled ticks, saved data); not the real game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class ServerLevel extends Level {
    private record ScheduledTick(BlockPos pos, Block block, long due) {}

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final List<ScheduledTick> scheduled = new ArrayList<>();
    private int clearWeatherTime, weatherTime;
    private final Map<ParticleOptions, Integer> particlesSent = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false, server.m_129894_());
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    @Override
    public List<ServerPlayer> m_6907_() {
        return allEntities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }
    public Entity m_8791_(UUID id) {
        return allEntities().stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null);
    }

    /** Sends particles to the players here; nothing is drawn, but the count sent per type is kept. Returns how many players it went to. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particlesSent.merge(particle, count, Integer::sum);
        // Every player in the level is counted, unlike the game, which sends only to players near
        // enough to the point.
        return m_6907_().size();
    }

    /** How many particles of a type this level has sent so far. */
    public int particlesSent(ParticleOptions type) { return particlesSent.getOrDefault(type, 0); }

    public ServerLevelData m_6106_() {
        return new ServerLevelData() {
            public boolean m_6533_() { return raining; }
            public boolean m_6534_() { return thundering; }
        };
    }
    public void m_8606_(int clearTime, int weatherTime, boolean rain, boolean thunder) {
        this.clearWeatherTime = clearTime; this.weatherTime = weatherTime; this.raining = rain; this.thundering = thunder;
    }

    public void m_8615_(long time) { this.dayTime = time; }

    /** A tick already pending for this block at this position is not scheduled again, as in the game. */
    public void m_186460_(BlockPos pos, Block block, int delay) {
        if (scheduled.stream().noneMatch(t -> t.pos().equals(pos) && t.block() == block)) scheduled.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay));
    }

    /** One game tick, between the level-tick events the server posts: weather counts down, due block ticks run, then block entities and entities tick. */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, this));
        if (clearWeatherTime > 0 && --clearWeatherTime == 0) { raining = false; thundering = false; }
        if (weatherTime > 0 && --weatherTime == 0) { raining = false; thundering = false; }
        List<ScheduledTick> due = scheduled.stream().filter(t -> t.due() <= gameTime).toList();
        scheduled.removeAll(due);
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos());
            if (state.m_60713_(t.block())) t.block().m_213897_(state, this, t.pos(), f_46441_);
        }
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, this));
    }
}
