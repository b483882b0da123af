// Stand-in for GeckoLib's GeoItem: an animated item; each stack gets an instance id kept in its tag.
package software.bernie.geckolib.animatable;

import java.util.concurrent.atomic.AtomicLong;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";
    AtomicLong NEXT_ID = new AtomicLong();

    /**
     * The level is ignored here; GeckoLib keeps ids in saved level data.
     */
    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(ID_NBT_KEY))
            tag.m_128356_(ID_NBT_KEY, NEXT_ID.getAndIncrement());
        return tag.m_128454_(ID_NBT_KEY);
    }
}
