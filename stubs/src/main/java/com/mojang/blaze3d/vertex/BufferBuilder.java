// Stand-in for Blaze3D's BufferBuilder: counts the vertices built between begin and end; draws nothing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    private VertexFormat.Mode mode;
    private VertexFormat format;
    private boolean building;
    private int vertices;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (building) throw new IllegalStateException("Already building");
        this.mode = mode;
        this.format = format;
        this.building = true;
        this.vertices = 0;
    }

    void end() {
        if (!building) throw new IllegalStateException("Not building");
        building = false;
    }

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }

    public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }

    public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }

    public VertexConsumer m_7421_(float u, float v) { return this; }

    public VertexConsumer m_86008_(int overlay) { return this; }

    public VertexConsumer m_85969_(int light) { return this; }

    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }

    public void m_5752_() { vertices++; }
}
