/*
 * Defines a chestplate that reuses HoverPackMaterial and the HoverPack renderers, so its armor
 * values and look match HoverPackItem, while its tooltip describes flight fuelled by gasoline in a
 * jerry can. It adds no attribute modifiers and takes no durability damage through damageItem. On
 * the client, one extension object creates the worn-model and held-item renderers on first request
 * and keeps returning them. getAnimatableInstanceCache hands GeckoLib the cache created with the
 * item.
 */
package net.dranodex.appliedscience.item.armor;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.HoverPackHeldRenderer;
import net.dranodex.appliedscience.client.renderer.HoverPackRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class JetpackItem extends ArmorItem implements GeoItem {
    public JetpackItem(Properties properties) {
        super(HoverPackMaterial.INSTANCE, Type.CHESTPLATE,
                properties);

        // Field initializers run right after the super call, so the cache field is already set
        // when this registration runs.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * Overriding with an empty map means the chestplate adds no armor, toughness or knockback
     * resistance attributes when worn.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return ImmutableMultimap.of(); // Returns no attribute modifiers.
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repairCandidate) {
        return false;
    }

    @Override
    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) {
        // 0 is the damage applied for any requested amount, so the stack never loses durability
        // here and onBroken goes unused.
        return 0;
    }

    @Override
    public boolean m_8120_(ItemStack pStack) {
        return false;
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The inherited tooltip lines come first; the branch below then adds a single line, either
        // the red description or the grey prompt.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        if (Screen.m_96638_()) {
            pTooltipComponents.add(
                    Component.m_237113_("Allows for flight if the player has a jerry can " +
                            "with gasoline in their inventory").m_130940_(ChatFormatting.RED)
            );
        } else {
            pTooltipComponents.add(Component.m_237113_("Hold SHIFT for more info").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }

    /**
     * Registers no controllers, so no animation runs through this registrar for the item.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Our custom armor renderer, initialized lazily
            private HoverPackRenderer armorRenderer;
            // Stays null until getCustomRenderer first runs, then holds the renderer returned on
            // every later call.
            private HoverPackHeldRenderer heldRenderer;

            @NotNull
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                if (this.armorRenderer == null) {
                    this.armorRenderer = new HoverPackRenderer();
                }

                // Prep the renderer for rendering
                this.armorRenderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                // The same renderer is returned for all entities and slots, which is why it is
                // prepared with the current arguments on each call.
                return this.armorRenderer;
            }

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (heldRenderer == null)
                    heldRenderer = new HoverPackHeldRenderer();

                return heldRenderer;
            }
        });
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
