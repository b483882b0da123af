// Stand-in for Minecraft's GossipType: kinds of villager gossip with their reputation weight; not the real game.
package net.minecraft.world.entity.ai.gossip;

public enum GossipType {
    MAJOR_NEGATIVE(-5), MINOR_NEGATIVE(-1), MINOR_POSITIVE(1), MAJOR_POSITIVE(5), TRADING(1);

    public final int f_26273_; // weight

    GossipType(int weight) { this.f_26273_ = weight; }
}
