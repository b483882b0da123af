/*
 * Item that either opens the build gun menu or places a chosen block where the player looks,
 * depending on what the stack stores. If the stack lacks the appliedscience:selected_block key,
 * the server opens BuildGunMenu. If it has the key, the item casts a ray up to 20 blocks, looks
 * the stored id up in the block registry and places that block's default state against the face
 * that was hit. A facing property, if the state has one, is set from the player's look or facing.
 */
package net.dranodex.appliedscience.item.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.dranodex.appliedscience.screen.BuildGunMenu;

import org.jetbrains.annotations.Nullable;

@Deprecated
public class BuildGunItem extends Item {
    private static final int capacity = 100000;
    private static final int maxReceive = 10000;
    private static final int maxExtract = 1000;
    private static final int extracted = 100;

    public BuildGunItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pUsedHand) {
        // The client returns at once; opening the screen and placing the block happen only on the
        // server, which the ServerPlayer cast needs.
        if (pLevel.f_46443_) return InteractionResultHolder.m_19092_(pPlayer.m_21120_(pUsedHand), pLevel.f_46443_);
        
        ItemStack stack = pPlayer.m_21120_(pUsedHand);

        // A stack with no tag, or with a tag missing the selected-block key, opens the menu; a
        // stack that has the key never reopens the menu from here.
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_("appliedscience:selected_block")) {
            // Open GUI
            NetworkHooks.openScreen((ServerPlayer) pPlayer, new MenuProvider() {
                @Override
                public Component m_5446_() {
                    return Component.m_237113_("Build Gun");
                }

                @Override
                public @Nullable AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
                    return new BuildGunMenu(pContainerId, pPlayerInventory, null);
                }
            });
            return InteractionResultHolder.m_19092_(stack, pLevel.f_46443_);
        } else {
            // Raycast and place block
            Vec3 start = pPlayer.m_146892_();
            Vec3 look = pPlayer.m_20154_();
            double distance = 20.0;
            Vec3 end = start.m_82549_(look.m_82490_(distance));

            // The ray runs from the eye 20 blocks along the look vector, testing block outlines
            // and ignoring fluids; a miss places nothing but still returns the same result as a
            // placement.
            BlockHitResult result = pLevel.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, pPlayer));
            
            if (result.m_6662_() != HitResult.Type.MISS) {
                // The target is the hit block offset by the hit face, so hitting the top face of a
                // block at y=64 places at y=65.
                BlockPos pos = result.m_82425_().m_121945_(result.m_82434_());
                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(stack.m_41783_().m_128461_("appliedscience:selected_block")));
                // A null registry lookup fails the use without placing anything.
                if (block == null) return InteractionResultHolder.m_19100_(stack);

                BlockState state = block.m_49966_();
                
                // Handle common properties
                if (state.m_61138_(BlockStateProperties.f_61372_)) {
                    Direction facing = Direction.m_122372_((float)look.f_82479_, (float)look.f_82480_, (float)look.f_82481_).m_122424_();
                    state = state.m_61124_(BlockStateProperties.f_61372_, facing);
                } else if (state.m_61138_(BlockStateProperties.f_61374_)) {
                    Direction facing = pPlayer.m_6350_().m_122424_();
                    state = state.m_61124_(BlockStateProperties.f_61374_, facing);
                }

                // The oriented state is written straight to the target position.
                pLevel.m_46597_(pos, state);
            }
        }

        return InteractionResultHolder.m_19092_(pPlayer.m_21120_(pUsedHand), pLevel.f_46443_);
    }
}
