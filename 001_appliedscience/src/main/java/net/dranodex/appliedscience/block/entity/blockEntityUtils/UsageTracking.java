package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Tracks and manages per-player processing scales for block usage statistics.
 *
 * Supports persistence using Minecraft's SavedData system and provides
 * methods to record and retrieve player-specific scale values.
 */
public class UsageTracking extends SavedData {

    /**
     * The unique identifier for this data.
     * Used to register and save this data in the world persistent storage.
     */
    public static final String ID = "appliedscience_block_usage_data";

    /**
     * The base scale value for new players.
     */
    private static final float BASE_SCALE = 1.0f;

    /**
     * The scale increment value applied on block usage.
     */
    private static final float SCALE_INCREMENT = 0.1f;

    /**
     * A map of player UUIDs to their current processing scale.
     */
    private final Map<UUID, Float> processingScales = new HashMap<>();

    /**
     * Reached through the server rather than the given level. Every caller gets the instance
     * stored under ID.
     */
    public static UsageTracking get(ServerLevel level) {
        return level.m_7654_().m_129880_(Level.f_46428_).m_8895_()
                .m_164861_(UsageTracking::load, UsageTracking::new, ID);
    }

    /**
     * A player never recorded starts at 1.0.
     */
    public float getScale(UUID playerId) {
        return this.processingScales.getOrDefault(playerId, BASE_SCALE);
    }

    public void recordUse(UUID playerId) {
        // Each use adds 0.1 with no upper limit. In float arithmetic ten uses give about 2.0, not
        // exactly 2.0.
        float newScale = getScale(playerId) + SCALE_INCREMENT;
        this.processingScales.put(playerId, newScale);
        m_77762_();
    }

    public void setScale(UUID playerId, float value) {
        this.processingScales.put(playerId, value);
        m_77762_();
    }

    public static UsageTracking load(CompoundTag tag) {
        UsageTracking data = new UsageTracking();
        ListTag list = tag.m_128437_("UserData", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entryTag = list.m_128728_(i);
            // If a player appears twice in the saved list, the later entry wins.
            data.processingScales.put(entryTag.m_128342_("PlayerId"), entryTag.m_128457_("Value"));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, Float> entry : this.processingScales.entrySet()) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.m_128362_("PlayerId", entry.getKey());
            entryTag.m_128350_("Value", entry.getValue());
            list.add(entryTag);
        }
        tag.m_128365_("UserData", list);
        return tag;
    }
}
