// Stand-in for Blaze3D's VertexFormat: a named vertex layout and the primitive modes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) { this.name = name; }

    public String toString() { return name; }

    public enum Mode { LINES, TRIANGLES, TRIANGLE_STRIP, QUADS }
}
