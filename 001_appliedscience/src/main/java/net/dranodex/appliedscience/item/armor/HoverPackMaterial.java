package net.dranodex.appliedscience.item.armor;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Stateless singleton: items share INSTANCE rather than building their own. m_266425_ answers
 * Integer.MAX_VALUE for every type regardless of the argument, and all other numbers are zero.
 */
public class HoverPackMaterial implements ArmorMaterial {

    public static final HoverPackMaterial INSTANCE = new HoverPackMaterial();
    @Override
    public int m_266425_(ArmorItem.Type type) {
        return Integer.MAX_VALUE;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return 0;
    }

    @Override
    public int m_6646_() {
        return 0;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11677_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.f_43901_;
    }

    @Override
    public String m_6082_() {
        return "appliedscience:hover_pack";
    }

    @Override
    public float m_6651_() {
        return 0;
    }

    @Override
    public float m_6649_() {
        return 0;
    }
}
