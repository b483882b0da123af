/*
 * Captures a living entity's stats and classification for the scanner overlay. These are health,
 * max health, armor, a villager reputation figure, active effects, block coordinates, name, a set
 * of category flags, two labels derived from those flags, and the mod id and display name of its
 * type. All of it is computed once in the constructor inside a try block, and any exception there
 * is printed. Fields not yet set at that point keep their defaults of 0, false or null. Only
 * setName and setAngerValue change a result afterwards.
 */
package net.dranodex.appliedscience.overlay;

import java.util.Collection;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class MobScannerResult {
    // LivingEntity properties
    private int health;
    private int maxHealth;
    private int armorValue;
    /**
     * Set only for villagers, from the reputation query; other entities keep 0 unless
     * setAngerValue is called.
     */
    private int angerValue;
    private Collection<MobEffectInstance> activeEffects;

    // Entity properties
    private int xPos, yPos, zPos;
    private Component name;
    private boolean isPassive;
    private boolean isSpecial;
    private boolean isHostile;
    private boolean isPlayer;
    private boolean isTradeable;
    private boolean isBoss;
    private boolean isMonster;
    private boolean isAnimal;
    private boolean isGolem;
    private boolean isSpirit;
    private boolean isVillager;

    private String entityType;
    private String entityStatus;

    // Mod ID
    private String modid;
    private String displayName;
    private boolean isModded;

    public MobScannerResult(Player player, Entity entity) {
        try {
            // Cast Entity to LivingEntity
            LivingEntity livingEntity = (LivingEntity) entity;

            // Get mod id
            ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(livingEntity.m_6095_());
            String modId = entityId.m_135827_();

            // Get mod display name
            String displayName;
            // Falls back to the namespace when no loaded mod has that id.
            displayName = ModList.get().getModContainerById(modId)
                    .map(modContainer -> modContainer.getModInfo().getDisplayName())
                    .orElse(modId); // Fallback to mod ID

            // Are they from a mod
            boolean isVanilla = modId.equals("minecraft");


            // LivingEntity properties
            this.health = (int) livingEntity.m_21223_();
            this.maxHealth = (int) livingEntity.m_21233_();
            this.armorValue = livingEntity.m_21230_();

            if(livingEntity instanceof Villager villager) {
                // Queries the villager's m_35517_() with the player's m_20148_() and a filter that
                // admits MAJOR_POSITIVE, MINOR_POSITIVE, MAJOR_NEGATIVE and MINOR_NEGATIVE; the
                // returned number becomes angerValue.
                int reputation = villager.m_35517_().m_26195_(player.m_20148_(), gossipType ->
                        gossipType == GossipType.MAJOR_POSITIVE
                        || gossipType == GossipType.MINOR_POSITIVE
                        || gossipType == GossipType.MAJOR_NEGATIVE
                        || gossipType == GossipType.MINOR_NEGATIVE
                );
                setAngerValue(reputation);
            }
            this.activeEffects = livingEntity.m_21220_();

            // LivingEntity position
            this.xPos = livingEntity.m_146903_();
            this.yPos = livingEntity.m_146904_();
            this.zPos = livingEntity.m_146907_();

            // Entity name
            this.name = livingEntity.m_5446_();
            // Read from the MobCategory of the entity's type, not from the entity itself.
            this.isPassive = livingEntity.m_6095_().m_20674_().m_21609_();
            // A fixed list of classes: a player, iron golem, piglin, allay, zombified piglin,
            // wolf, spider or enderman, or any subclass of these, is special.
            this.isSpecial = livingEntity instanceof Player || livingEntity instanceof IronGolem
                    || livingEntity instanceof Piglin
                    || livingEntity instanceof Allay || livingEntity instanceof ZombifiedPiglin
                    || livingEntity instanceof Wolf || livingEntity instanceof Spider
                    || livingEntity instanceof EnderMan;
            // Hostile means the type's category is MONSTER, independent of the Monster class test
            // below.
            this.isHostile = livingEntity.m_6095_().m_20674_() == MobCategory.MONSTER;
            this.isPlayer = livingEntity instanceof Player;

            // Piglins count as tradeable alongside every AbstractVillager.
            this.isTradeable = livingEntity instanceof AbstractVillager || livingEntity instanceof Piglin;

            // Boss status comes from Forge's bosses entity-type tag.
            this.isBoss = livingEntity.m_6095_().m_204039_(Tags.EntityTypes.BOSSES);
            this.isMonster = livingEntity instanceof Monster;
            // Animal covers five categories: CREATURE, AXOLOTLS, WATER_AMBIENT, WATER_CREATURE and
            // UNDERGROUND_WATER_CREATURE.
            this.isAnimal = livingEntity.m_6095_().m_20674_()  == MobCategory.CREATURE || livingEntity.m_6095_().m_20674_() == MobCategory.AXOLOTLS || livingEntity.m_6095_().m_20674_() == MobCategory.WATER_AMBIENT || livingEntity.m_6095_().m_20674_() == MobCategory.WATER_CREATURE || livingEntity.m_6095_().m_20674_() == MobCategory.UNDERGROUND_WATER_CREATURE;
            this.isGolem = livingEntity instanceof AbstractGolem;
            // An allay is both a spirit and special.
            this.isSpirit = livingEntity instanceof Vex || livingEntity instanceof Allay;
            this.isVillager = livingEntity instanceof AbstractVillager;

            // Entity main type
            this.entityType = isBoss ? "Boss" : isSpirit ? "Spirit" : isMonster ? "Monster" : isAnimal ? "Animal" : isPlayer ? "Player" : isGolem ? "Golem" : isVillager ? "Villager" : "Null";
            // The same first-match rule applies to the status. A spider, whose type is in MONSTER,
            // reads "Hostile" even though it is also special, so "Special" shows only when neither
            // category flag holds.
            this.entityStatus = isHostile ? "Hostile" : isPassive ? "Passive" : isSpecial ? "Special" : isTradeable ? "Tradeable" : "Null";

            this.modid = modId;
            this.isModded = !isVanilla;
            this.displayName = displayName;
        } catch (Exception e) {
            System.out.println("MobScannerResult crashed: " + e.getMessage());
            e.printStackTrace();
        }

    }

    // Getter and setter methods for LivingEntity properties
    public int getHealth() {
        return health;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    public int getArmorValue() {
        return armorValue;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects;
    }

    public String getDisplayName() {
        return displayName;
    }

    // Getter and setter methods for Entity properties
    public int getxPos() {
        return xPos;
    }

    public int getyPos() {
        return yPos;
    }

    public int getzPos() {
        return zPos;
    }

    public Component getName() {
        return name;
    }

    /**
     * Replaces the name captured in the constructor.
     */
    public void setName(Component name) {
        this.name = name;
    }

    public boolean isPassive() {
        return isPassive;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public boolean isHostile() {
        return isHostile;
    }

    public boolean isPlayer() {
        return isPlayer;
    }

    public boolean isTradeable() {
        return isTradeable;
    }

    public boolean isBoss() {
        return isBoss;
    }

    public void setAngerValue(int angerValue) {
        this.angerValue = angerValue;
    }

    public String getModid() {
        return modid;
    }

    public boolean isModded() {
        return isModded;
    }

    /**
     * Returns the same field as getDisplayName.
     */
    public String getModDisplayName() {return displayName;}

    public boolean isMonster() {
        return isMonster;
    }

    public boolean isAnimal() {
        return isAnimal;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityStatus() {
        return entityStatus;
    }

    public boolean isGolem() {
        return isGolem;
    }

    public boolean isSpirit() {
        return isSpirit;
    }

    public boolean isVillager() {
        return isVillager;
    }

    public int getAngerValue() {
        return angerValue;
    }
}
