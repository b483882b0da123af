// Stand-in for Minecraft's EnumProperty: a block-state property over enum constants; not the real game.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    /**
     * Unlike the game, constants that share a serialized name are not rejected.
     */
    protected EnumProperty(String name, Collection<T> values) { super(name, values); }
}
