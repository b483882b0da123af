// Stand-in for Minecraft's Camera: the viewing entity, eye position and the fluid the eye is in.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Entity entity;
    private final Vec3 position;
    private final FogType fluid;

    public Camera(Entity entity, Vec3 position, FogType fluid) {
        this.entity = entity;
        this.position = position;
        this.fluid = fluid;
    }

    public Entity m_90592_() { return entity; }

    public Vec3 m_90583_() { return position; }

    public FogType m_167685_() { return fluid; }
}
