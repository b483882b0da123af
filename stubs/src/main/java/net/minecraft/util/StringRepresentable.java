// Stand-in for Minecraft's StringRepresentable: a value with a serialized name; not the real game.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
