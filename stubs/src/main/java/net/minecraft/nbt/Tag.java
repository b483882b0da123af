// Stand-in for Minecraft's Tag: one NBT value (number, string, list, compound ...) with its type id; not the real game.
package net.minecraft.nbt;

public interface Tag {
    // Type ids: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array (99: any number).
    byte m_7060_();
    Tag m_6426_();
    String m_7916_();
}
