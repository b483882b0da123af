// Stand-in for Minecraft's DamageType: the message id and exhaustion of a kind of damage; not the real game.
package net.minecraft.world.damagesource;

public class DamageType {
    private final String msgId;
    private final float exhaustion;

    public DamageType(String msgId, float exhaustion) {
        this.msgId = msgId;
        this.exhaustion = exhaustion;
    }
}
