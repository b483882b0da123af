// Stand-in for Blaze3D's BufferBuilder: counts the vertices built between begin and end and keeps the last batch's count and colour; draws nothing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    private boolean building;
    private int vertices;
    private int color, drawnVertices, drawnColor;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building");
        this.building = true;
        this.vertices = 0;
    }

    void end() {
        if (!building) throw new IllegalStateException("Not building");
        building = false;
        drawnVertices = vertices;
        drawnColor = color;
    }

    /** The vertices of the last finished batch. */
    public int drawnVertices() { return drawnVertices; }

    /** The colour (ARGB) given last in the last finished batch. */
    public int drawnColor() { return drawnColor; }

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }

    public VertexConsumer m_85950_(float r, float g, float b, float a) { return m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255)); }

    public VertexConsumer m_6122_(int r, int g, int b, int a) { color = a << 24 | r << 16 | g << 8 | b; return this; }

    public VertexConsumer m_7421_(float u, float v) { return this; }

    public VertexConsumer m_86008_(int overlay) { return this; }

    public VertexConsumer m_85969_(int light) { return this; }

    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }

    public void m_5752_() { vertices++; }
}
