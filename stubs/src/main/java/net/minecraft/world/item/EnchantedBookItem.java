// Stand-in for Minecraft's EnchantedBookItem: a book that stores enchantments in its tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack stack = new ItemStack(Items.f_42690_);
        CompoundTag entry = new CompoundTag();
        // Minecraft stores the registry id; this uses the enchantment's toString.
        entry.m_128359_("id", instance.f_44947_.toString());
        entry.m_128405_("lvl", instance.f_44948_);
        ListTag list = new ListTag();
        list.add(entry);
        stack.m_41784_().m_128365_("StoredEnchantments", list);
        return stack;
    }
}
