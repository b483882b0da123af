// Stand-in for Minecraft's RenderType: a named render layer, optionally bound to a texture.
package net.minecraft.client.renderer;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType SOLID = new RenderType("solid", null);
    private static final RenderType TRANSLUCENT = new RenderType("translucent", null);

    private final String name;
    private final ResourceLocation texture;

    protected RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType m_110451_() { return SOLID; }

    public static RenderType m_110466_() { return TRANSLUCENT; }

    /**
     * Builds a new instance on each call, and equality by name and texture stands in for the
     * game's cache of one instance per texture.
     */
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    public boolean equals(Object o) {
        return o instanceof RenderType r && r.name.equals(name) && Objects.equals(r.texture, texture);
    }

    public int hashCode() { return Objects.hash(name, texture); }

    public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
