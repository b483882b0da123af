// Stand-in for Minecraft's Component: chat text (literal text or a translation key with args) with style and siblings; not the real game.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    MutableComponent m_6881_();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0]); }
    static MutableComponent m_237119_() { return m_237113_(""); }
}
