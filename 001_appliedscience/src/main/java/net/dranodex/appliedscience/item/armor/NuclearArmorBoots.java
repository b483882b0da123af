/*
 * A boots armour item rendered through GeckoLib. It uses HoverPackMaterial for the boots slot,
 * grants no attribute modifiers, takes no durability damage and registers no animation
 * controllers. On the client, initializeClient supplies one extension that creates a worn-armour
 * renderer and a held-item renderer on first use and reuses both. The instance cache holds the
 * animation state GeckoLib tracks for this item.
 */
package net.dranodex.appliedscience.item.armor;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.NuclearArmorHeldBootsRenderer;
import net.dranodex.appliedscience.client.renderer.NuclearArmorBootsRenderer;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class NuclearArmorBoots extends ArmorItem implements GeoItem {
    public NuclearArmorBoots(Properties properties) {
        super(HoverPackMaterial.INSTANCE, Type.BOOTS, properties);

        // The item registers as a synced singleton animatable so GeckoLib can address its
        // animations. The cache field is already set at this point, because field initialisers run
        // after super and before the rest of the constructor body.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // The empty immutable map replaces whatever the armour material would add, in every slot,
        // so wearing the boots changes no attributes.
        return ImmutableMultimap.of(); // Returns no attribute modifiers.
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // Returning 0 turns any incoming damage into zero durability loss, so this path never
        // reaches onBroken.
        return 0;
    }

    /**
     * No controllers are added, so GeckoLib has nothing to play for these boots.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }

    /**
     * Declared below the methods, but still initialised before the constructor body runs.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private NuclearArmorBootsRenderer armorRenderer;
            private NuclearArmorHeldBootsRenderer heldRenderer;

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // The renderer is created on first use and then kept for the life of this
                // extension object.
                if (this.armorRenderer == null) {
                    this.armorRenderer = new NuclearArmorBootsRenderer();
                }

                // The renderer is prepared on every call because one instance serves every entity
                // and stack. Without this step it would render with the previous wearer's entity,
                // stack and slot.
                this.armorRenderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.armorRenderer;
            }

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (heldRenderer == null)
                    heldRenderer = new NuclearArmorHeldBootsRenderer();

                return heldRenderer;
            }
        });
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
