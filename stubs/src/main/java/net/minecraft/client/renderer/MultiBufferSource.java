// Stand-in for Minecraft's MultiBufferSource: gives a vertex consumer per render type; draws nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.HashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new HashMap<>();

        public VertexConsumer m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new BufferBuilder());
        }

        /**
         * Drops the type's buffer without drawing it; the game's endBatch draws the buffered
         * vertices.
         */
        public void m_109912_(RenderType type) {
            buffers.remove(type);
        }
    }
}
