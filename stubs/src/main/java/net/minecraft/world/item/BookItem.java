// Stand-in for Minecraft's BookItem: a plain book.
package net.minecraft.world.item;

public class BookItem extends Item {
    public BookItem(Item.Properties properties) {
        super(properties);
    }
}
