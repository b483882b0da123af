/*
 * Menu for the token generator. Two item slots wrap the block entity's handler, and token counters
 * are read from ContainerData indices 8, 9 and 10. An owner UUID travels with the menu.
 * getOwnerName resolves it against the block entity's level when asked and falls back to an empty
 * component.
 */
package net.dranodex.appliedscience.screen;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;
import net.dranodex.appliedscience.block.entity.TokenGeneratorBlockEntity;

public class TokenGeneratorMenu extends BaseBlockMenu {
    private final UUID uuid;

    public TokenGeneratorMenu(int id, Inventory inv, BlockEntity entity, ContainerData data, UUID uuid) {
        super(ModMenuTypes.TOKEN_GENERATOR.get(), id, inv, entity, data);

        var be = (TokenGeneratorBlockEntity) entity;

        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 0, 52, 31));
        this.m_38897_(new SlotItemHandler(be.itemStackHandler, 1, 144, 45));

        // May be null; getOwnerName checks for that.
        this.uuid = uuid;
    }

    @Override
    protected int getContainerSlotCount() {
        return 2;
    }

    public TokenGeneratorMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        // Reads the position first and then the UUID, so the server must write them into the
        // buffer in that same order; the data holds 11 values, enough for index 10.
        this(id, inv, Objects.requireNonNull(Minecraft.m_91087_().f_91073_).m_7702_(buf.m_130135_()), new SimpleContainerData(11), buf.m_130259_());
    }

    public int getTokens() {
        return this.data.m_6413_(9);
    }

    public int getTokenProgress() {
        return this.data.m_6413_(8);
    }

    public Component getOwnerName() {
        // Each failed step (no UUID, no level, or no entry for that UUID in the level) yields an
        // empty component instead of throwing.
        if (this.uuid == null) {
            return Component.m_237119_();
        }

        if (blockEntity.m_58904_() == null) {
            return Component.m_237119_();
        }

        if (blockEntity.m_58904_().m_46003_(this.uuid) == null) {
            return Component.m_237119_();
        }

        // Repeats the lookup checked above and returns the found entry's name component.
        return Objects.requireNonNull(blockEntity.m_58904_().m_46003_(this.uuid)).m_5446_();
    }

    public int getMaxTokenProgress() {
        return this.data.m_6413_(10);
    }

    @Override
    public TokenGeneratorBlockEntity getBlockEntity() {
        return (TokenGeneratorBlockEntity) this.blockEntity;
    }
}
