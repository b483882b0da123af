// Stand-in for Minecraft's Enchantments: the vanilla enchantments, by their minecraft: names.
package net.minecraft.world.item.enchantment;

/**
 * Each constant is a name-only enchantment built from its minecraft: id, so toString gives that id
 * and two constants are equal only when they are the same object; nothing is registered here,
 * unlike the game, which registers each enchantment with its rarity and slots.
 */
public class Enchantments {
    public static final Enchantment f_44952_ = new Enchantment("minecraft:infinity");
    public static final Enchantment f_44953_ = new Enchantment("minecraft:luck_of_the_sea");
    public static final Enchantment f_44954_ = new Enchantment("minecraft:lure");
    public static final Enchantment f_44955_ = new Enchantment("minecraft:loyalty");
    public static final Enchantment f_44956_ = new Enchantment("minecraft:impaling");
    public static final Enchantment f_44957_ = new Enchantment("minecraft:riptide");
    public static final Enchantment f_44958_ = new Enchantment("minecraft:channeling");
    public static final Enchantment f_44959_ = new Enchantment("minecraft:multishot");
    public static final Enchantment f_44960_ = new Enchantment("minecraft:quick_charge");
    public static final Enchantment f_44961_ = new Enchantment("minecraft:piercing");
    public static final Enchantment f_44962_ = new Enchantment("minecraft:mending");
    public static final Enchantment f_44963_ = new Enchantment("minecraft:vanishing_curse");
    public static final Enchantment f_44965_ = new Enchantment("minecraft:protection");
    public static final Enchantment f_44966_ = new Enchantment("minecraft:fire_protection");
    public static final Enchantment f_44967_ = new Enchantment("minecraft:feather_falling");
    public static final Enchantment f_44968_ = new Enchantment("minecraft:blast_protection");
    public static final Enchantment f_44969_ = new Enchantment("minecraft:projectile_protection");
    public static final Enchantment f_44970_ = new Enchantment("minecraft:respiration");
    public static final Enchantment f_44971_ = new Enchantment("minecraft:aqua_affinity");
    public static final Enchantment f_44972_ = new Enchantment("minecraft:thorns");
    public static final Enchantment f_44973_ = new Enchantment("minecraft:depth_strider");
    public static final Enchantment f_44974_ = new Enchantment("minecraft:frost_walker");
    public static final Enchantment f_44975_ = new Enchantment("minecraft:binding_curse");
    public static final Enchantment f_44976_ = new Enchantment("minecraft:soul_speed");
    public static final Enchantment f_44977_ = new Enchantment("minecraft:sharpness");
    public static final Enchantment f_44978_ = new Enchantment("minecraft:smite");
    public static final Enchantment f_44979_ = new Enchantment("minecraft:bane_of_arthropods");
    public static final Enchantment f_44980_ = new Enchantment("minecraft:knockback");
    public static final Enchantment f_44981_ = new Enchantment("minecraft:fire_aspect");
    public static final Enchantment f_44982_ = new Enchantment("minecraft:looting");
    public static final Enchantment f_44983_ = new Enchantment("minecraft:sweeping");
    public static final Enchantment f_44984_ = new Enchantment("minecraft:efficiency");
    public static final Enchantment f_44985_ = new Enchantment("minecraft:silk_touch");
    public static final Enchantment f_44986_ = new Enchantment("minecraft:unbreaking");
    public static final Enchantment f_44987_ = new Enchantment("minecraft:fortune");
    public static final Enchantment f_44988_ = new Enchantment("minecraft:power");
    public static final Enchantment f_44989_ = new Enchantment("minecraft:punch");
    public static final Enchantment f_44990_ = new Enchantment("minecraft:flame");
}
