// Stand-in for Minecraft's Tiers: the vanilla tool tiers the mod uses.
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

/**
 * Only the diamond tier exists here, and its level, speed and enchantment value are stored but
 * have no getters, unlike the game.
 */
public enum Tiers implements Tier {
    DIAMOND(3, 1561, 8.0F, 3.0F, 10);

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;

    Tiers(int level, int uses, float speed, float damage, int enchantmentValue) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
    }

    public int m_6609_() { return uses; }

    public float m_6631_() { return damage; }

    public Ingredient m_6282_() { return Ingredient.m_43929_(Items.f_42415_); }
}
