// Stand-in for Minecraft's CollisionContext: who asks for a block's shape; not the real game.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    /** A context with no entity behind it. */
    static CollisionContext m_82749_() { return new CollisionContext() {}; }
}
