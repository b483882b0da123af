// Stand-in for Minecraft's LivingEntity: health, attributes, effects, hand and armour slots, item use; not the real game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastSlots = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    public float f_20900_, f_20902_; // xxa, zza: movement input

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        supplier = DefaultAttributes.m_22297_(type);
        health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    /**
     * Registers no synced data, unlike Minecraft, so health stays in a plain field.
     */
    @Override
    protected void m_8097_() {}

    /**
     * Saves only Health, while Minecraft also saves attributes, active effects and more.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        detectEquipmentChanges();
        tickEffects();
        updateUsingItem();
        m_8107_();
    }

    // Movement and AI step; mobs run their goals here.
    public void m_8107_() {}

    /**
     * Only counts durations down and drops spent effects, while Minecraft also applies each
     * effect's tick and its removal hooks.
     */
    private void tickEffects() {
        List<MobEffect> expired = new ArrayList<>();
        for (MobEffectInstance e : new ArrayList<>(effects.values()))
            if (!e.m_19552_(this)) expired.add(e.m_19544_());
        expired.forEach(effects::remove);
    }

    private void detectEquipmentChanges() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack before = lastSlots.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = m_6844_(slot);
            if (before.m_41613_() == now.m_41613_() && ItemStack.m_150942_(before, now)) continue;
            MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, before, now));
            if (!before.m_41619_())
                before.m_41720_().getAttributeModifiers(slot, before).forEach((a, m) -> m_21051_(a).m_22130_(m));
            if (!now.m_41619_())
                now.m_41720_().getAttributeModifiers(slot, now).forEach((a, m) -> {
                    AttributeInstance inst = m_21051_(a);
                    if (!inst.m_22109_(m)) inst.m_22118_(m);
                });
            lastSlots.put(slot, now.m_41777_());
        }
    }

    // health
    public float m_21223_() { return health; }
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public int m_21230_() { return (int) Math.floor(m_21133_(Attributes.f_22284_)); }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        // A negative amount lowers health here, while Minecraft returns for any amount of zero or
        // less.
        if (health > 0) m_21153_(health + event.getAmount());
    }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0; }
    @Override
    public boolean m_6087_() { return !m_213877_(); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Posts no LivingAttackEvent and skips invulnerability, armour, effect and absorption
        // reductions, unlike Minecraft.
        if (m_9236_().f_46443_ || dead || health <= 0) return false;
        if (f_19802_ > 10 && amount <= lastHurt) return false;
        float dealt = f_19802_ > 10 ? amount - lastHurt : amount;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage)) return false;
        lastHurt = amount;
        // Restarts the 20-tick cooldown even on a hit that only beat the last, which Minecraft
        // leaves running.
        f_19802_ = 20;
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living && attacker != this) {
            lastHurtByMob = living;
            lastHurtByMobTimestamp = f_19797_;
        }
        Entity direct = source.m_7640_() != null ? source.m_7640_() : attacker;
        if (direct != null && direct != this)
            m_147240_(0.4, direct.m_20185_() - m_20185_(), direct.m_20189_() - m_20189_());
        m_21153_(health - damage.getAmount());
        if (health <= 0) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            // Minecraft does not raise health again when death is cancelled.
            if (health <= 0) health = Math.min(1, m_21233_());
            return;
        }
        dead = true;
        // Experience drops and the entity is removed at once, not after Minecraft's 20-tick death
        // animation.
        if (m_9236_() instanceof ServerLevel server && m_213860_() > 0) {
            Player killer = lastHurtByMob instanceof Player p ? p : null;
            LivingExperienceDropEvent drop = new LivingExperienceDropEvent(this, killer, m_213860_());
            if (!MinecraftForge.EVENT_BUS.post(drop)) ExperienceOrb.m_147082_(server, m_20182_(), drop.getDroppedExperience());
        }
        if (!(this instanceof Player)) m_142687_(RemovalReason.KILLED);
    }

    public int m_213860_() { return 0; }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Posts no LivingFallEvent and ignores Jump Boost, unlike Minecraft.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    // Pushes away from (x, z), the direction toward the attacker.
    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        // Knockback resistance is not applied, unlike Minecraft.
        if (MinecraftForge.EVENT_BUS.post(event) || event.getStrength() <= 0) return;
        double len = Math.sqrt(event.getRatioX() * event.getRatioX() + event.getRatioZ() * event.getRatioZ());
        if (len < 1.0E-5) return;
        Vec3 m = m_20184_();
        double k = event.getStrength() / len;
        m_20334_(m.f_82479_ / 2 - event.getRatioX() * k, m_20096_() ? Math.min(0.4, m.f_82480_ / 2 + event.getStrength()) : m.f_82480_,
                m.f_82481_ / 2 - event.getRatioZ() * k);
        f_19812_ = true;
    }

    public void m_6135_() {
        Vec3 m = m_20184_();
        // Always 0.42, while Minecraft scales it by the block's jump factor and adds Jump Boost
        // and a sprint push.
        m_20334_(m.f_82479_, 0.42, m.f_82481_);
        f_19812_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public int m_21213_() { return lastHurtByMobTimestamp; }

    // attributes: an instance is made on first use, at the type's base value or else the attribute's default
    public AttributeInstance m_21051_(Attribute attribute) {
        // Minecraft returns null for an attribute the type's supplier lacks instead of making one.
        return attributes.computeIfAbsent(attribute, a -> {
            AttributeInstance inst = new AttributeInstance(a);
            if (supplier != null && supplier.m_22258_(a)) inst.m_22100_(supplier.m_22253_(a));
            return inst;
        });
    }
    public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }
    public double m_21172_(Attribute attribute) { return m_21051_(attribute).m_22115_(); }

    // effects
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.m_19544_());
        if (old == null) effects.put(effect.m_19544_(), effect);
        else return old.m_19558_(effect);
        return true;
    }
    // Adds even where a normal add would be refused; here the same as m_7292_.
    public void m_147215_(MobEffectInstance effect, Entity source) { m_7292_(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
    public boolean m_21219_() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    // equipment
    public ItemStack m_6844_(EquipmentSlot slot) { return slots.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { slots.put(slot, stack); }
    public Iterable<ItemStack> m_6168_() {
        return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD));
    }
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    // item use: the item gets a use tick each tick, and finishes when its use duration runs out
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
    }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public InteractionHand m_7655_() { return usedHand; }
    public void m_5810_() {
        if (!useItem.m_41619_()) useItem.m_41720_().onStopUsing(useItem, this, useItemRemaining);
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    // The user lets go of the use key.
    public void m_21253_() {
        if (!m_6117_()) return;
        useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    private void updateUsingItem() {
        if (!m_6117_()) return;
        // Any other stack object, even an equal copy, stops the use, while Minecraft continues as
        // long as the hand holds the same item.
        if (m_21120_(usedHand) != useItem) { m_5810_(); return; }
        // Posts no use-tick event and passes the count after decrementing, so a 32-tick item gets
        // 31 on its first tick where Minecraft passes 32.
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, --useItemRemaining);
        if (m_6117_() && useItemRemaining <= 0) {
            ItemStack stack = useItem;
            m_5810_();
            ItemStack result = stack.m_41720_().m_5922_(stack, m_9236_(), this);
            if (result != stack) m_21008_(usedHand, result);
        }
    }

    /** Whether no block stands between this entity's eyes and the other's, within 128 blocks in the same level. */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = m_146892_();
        Vec3 to = other.m_146892_();
        if (to.m_82554_(from) > 128.0) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }
}
