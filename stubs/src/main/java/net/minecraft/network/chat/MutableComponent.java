// Stand-in for Minecraft's MutableComponent: a component whose style and siblings can be changed; not the real game.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    // A literal has args == null; a translatable keeps its key in text and its args (no language is loaded, so it reads as its key).
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }


    @Override public String getString() {
        StringBuilder b = new StringBuilder(text);
        for (Component c : siblings) b.append(c.getString());
        return b.toString();
    }
    @Override public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(text, args);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    public MutableComponent m_6270_(Style s) { style = s; return this; }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
    public MutableComponent m_130938_(UnaryOperator<Style> f) { return m_6270_(f.apply(style)); }
    public MutableComponent m_130940_(ChatFormatting f) { return m_6270_(style.m_131140_(f)); }

    @Override public String toString() {
        return (args == null ? "literal{" + text : "translation{key='" + text + "', args=" + Arrays.toString(args)) + "}" +
                (siblings.isEmpty() ? "" : siblings) + (style == Style.f_131099_ ? "" : style);
    }
    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && m.text.equals(text) && Arrays.equals(m.args, args) && m.siblings.equals(siblings) && m.style.equals(style);
    }
    @Override public int hashCode() { return text.hashCode() * 31 + siblings.hashCode(); }
}
