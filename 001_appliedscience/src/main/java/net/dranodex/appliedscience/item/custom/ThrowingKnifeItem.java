/*
 * Implements a throwable knife item that GeckoLib renders. When f_46443_ is false, using it spawns
 * a ThrowingKnifeProjectileEntity aimed from the player's rotation. On both sides, it removes one
 * from the stack unless player.m_150110_().f_35937_ is set, and awards the f_12982_ stat for this
 * item. Its look comes from a ThrowingKnifeItemRenderer, supplied through initializeClient and
 * created only when first requested.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.dranodex.appliedscience.item.entity.register.ThrowingKnifeProjectileEntity;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.dranodex.appliedscience.client.renderer.ThrowingKnifeItemRenderer;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThrowingKnifeItem extends Item implements GeoItem {
    /**
     * One cache per item instance, built from this and returned to GeckoLib by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ThrowingKnifeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            // Spawning only when f_46443_ is false keeps one projectile per throw rather than a
            // second copy on the other side.
            ThrowingKnifeProjectileEntity projectile = new ThrowingKnifeProjectileEntity(player, level);
            // Aims with the player's own m_146909_ and m_146908_ angles, so the knife leaves in
            // the direction the player faces, with -5, 2.5 and 0 as the remaining launch values.
            projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), -5f
                    , 2.5f, 0F);
            level.m_7967_(projectile);
        }

        // This runs outside the side check, so both sides shrink the stack; with f_35937_ set, the
        // stack keeps its count.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1); // remove one from stack
        }

        player.m_36246_(Stats.f_12982_.m_12902_(this));
        // Passing f_46443_ makes the returned result differ by side while the stack is the same.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    // GeckoLib stuff
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {}
    /**
     * No controllers are registered above, so the cache holds no animation state to drive.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {return cache;}

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The anonymous extension keeps its own renderer field, builds it on the first
        // getCustomRenderer call and reuses it after that.
        consumer.accept(new IClientItemExtensions() {
            private ThrowingKnifeItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) renderer = new ThrowingKnifeItemRenderer();
                return renderer;
            }
        });
    }
}
