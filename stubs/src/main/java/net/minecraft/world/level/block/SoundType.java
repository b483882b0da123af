// Stand-in for Minecraft's SoundType: a block's sound set, as plain tokens (no sound is played here); not the real game.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType();
    public static final SoundType f_56725_ = new SoundType();
    public static final SoundType f_56716_ = new SoundType();
    public static final SoundType f_56730_ = new SoundType();
    public static final SoundType f_56762_ = new SoundType();
    public static final SoundType f_154663_ = new SoundType();
    public static final SoundType f_154678_ = new SoundType();
}
