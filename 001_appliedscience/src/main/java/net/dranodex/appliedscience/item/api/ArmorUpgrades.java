/*
 * Maps armor upgrade items to string keys and back, and uses those keys to record and read
 * upgrades in an armor ItemStack's tag. A stored name is a per-slot prefix from prefixFor plus the
 * upgrade string. getItemKeys turns a list of items into such names. upgradesByStack reverses this
 * by scanning the stack's tag names, stripping the prefix and looking the rest up in ITEM_KEYS.
 * isValidForArmor separately decides whether an ArmorTypeUpgrade fits an armor slot, and neither
 * getItemKeys nor upgradesByStack calls it.
 */
package net.dranodex.appliedscience.item.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.data.ArmorTypeUpgrade;
import net.dranodex.appliedscience.item.ModItems;

public class ArmorUpgrades {
    /**
     * Item to upgrade string. Built during class initialisation, so each ModItems entry's get() is
     * called the first time this class is used; Map.ofEntries also rejects duplicate keys, so two
     * upgrades resolving to the same Item would fail there.
     */
    private static final Map<Item, String> UPGRADE_KEYS = Map.ofEntries(
            Map.entry(ModItems.SPEED_BOOST_LEGGINGS_UPGRADE.get(), "SPEED_BOOST"),
            Map.entry(ModItems.NO_FALL_DAMAGE_BOOT_UPGRADE.get(), "NO_FALL_DAMAGE"),
            Map.entry(ModItems.HOVER_PACK_CHESTPLATE_UPGRADE.get(), "HOVER_PACK"),
            Map.entry(ModItems.NIGHT_VISION_HELMET_UPGRADE.get(), "NIGHT_VISION"),
            Map.entry(ModItems.FALL_ACCELERATOR_BOOTS_UPGRADE.get(), "FALL_ACCELERATOR"),
            Map.entry(ModItems.JETPACK_CHESTPLATE_UPGRADE.get(), "JETPACK"),
            Map.entry(ModItems.THERMAL_INSULATION_CHESTPLATE_UPGRADE.get(), "THERMAL_INSULATION"),
            Map.entry(ModItems.KNOCKBACK_REDUCING_LEGGINGS_UPGRADE.get(), "KNOCKBACK_REDUCTION"),
            Map.entry(ModItems.AUTO_SMELT_CHESTPLATE_UPGRADE.get(), "AUTO_SMELT"),
            Map.entry(ModItems.WATER_BREATHING_HELMET_UPGRADE.get(), "WATER_BREATHING"),
            Map.entry(ModItems.DOUBLE_JUMP_BOOTS_UPGRADE.get(), "DOUBLE_JUMP"),
            Map.entry(ModItems.SHIFT_HEALTH_INCREASE_LEGGINGS_UPGRADE.get(), "AUTO_HEAL"),
            Map.entry(ModItems.EXP_BOOST_HELMET_UPGRADE.get(), "EXP_BOOST"),
            Map.entry(ModItems.RED_COLOR_SWITCHING_UPGRADE.get(), "STYLE_RED"),
            Map.entry(ModItems.BLUE_COLOR_SWITCHING_UPGRADE.get(), "STYLE_BLUE"),
            Map.entry(ModItems.GREEN_COLOR_SWITCHING_UPGRADE.get(), "STYLE_GREEN"),
            Map.entry(ModItems.GOLD_COLOR_SWITCHING_UPGRADE.get(), "STYLE_GOLD"),
            Map.entry(ModItems.TIME_COLOR_SWITCHING_UPGRADE.get(), "STYLE_TIME"),
            Map.entry(ModItems.MALEVOLENCE_COLOR_SWITCHING_UPGRADE.get(), "STYLE_MALEVOLENCE"),
            Map.entry(ModItems.GRAVITY_COLOR_SWITCHING_UPGRADE.get(), "STYLE_GRAVITY"),
            Map.entry(ModItems.IMPOSSIBILITY_COLOR_SWITCHING_UPGRADE.get(), "STYLE_IMPOSSIBILITY"),
            Map.entry(ModItems.AKASHA_COLOR_SWITCHING_UPGRADE.get(), "STYLE_AKASHA"),
            Map.entry(ModItems.QUESTIONABLE_COLOR_SWITCHING_UPGRADE.get(), "STYLE_QUESTIONABLE"),
            Map.entry(ModItems.TRANS_COLOR_SWITCHING_UPGRADE.get(), "STYLE_TRANS"),
            Map.entry(ModItems.STEAMPUNK_COLOR_SWITCHING_UPGRADE.get(), "STYLE_STEAMPUNK"),
            Map.entry(ModItems.PINK_PURPLE_COLOR_SWITCHING_UPGRADE.get(), "STYLE_PINK_PURPLE")
    );

    /**
     * Exact inverse of UPGRADE_KEYS; an upgrade added to one map without its mirror in the other
     * can be written by getItemKeys but not read back by upgradesByStack, or the reverse.
     */
    private static final Map<String, Item> ITEM_KEYS = Map.ofEntries(
            Map.entry("SPEED_BOOST", ModItems.SPEED_BOOST_LEGGINGS_UPGRADE.get()),
            Map.entry("NO_FALL_DAMAGE", ModItems.NO_FALL_DAMAGE_BOOT_UPGRADE.get()),
            Map.entry("FALL_ACCELERATOR", ModItems.FALL_ACCELERATOR_BOOTS_UPGRADE.get()),
            Map.entry("NIGHT_VISION", ModItems.NIGHT_VISION_HELMET_UPGRADE.get()),
            Map.entry("HOVER_PACK", ModItems.HOVER_PACK_CHESTPLATE_UPGRADE.get()),
            Map.entry("JETPACK", ModItems.JETPACK_CHESTPLATE_UPGRADE.get()),
            Map.entry("THERMAL_INSULATION", ModItems.THERMAL_INSULATION_CHESTPLATE_UPGRADE.get()),
            Map.entry("WATER_BREATHING", ModItems.WATER_BREATHING_HELMET_UPGRADE.get()),
            Map.entry("DOUBLE_JUMP", ModItems.DOUBLE_JUMP_BOOTS_UPGRADE.get()),
            Map.entry("EXP_BOOST", ModItems.EXP_BOOST_HELMET_UPGRADE.get()),
            Map.entry("KNOCKBACK_REDUCTION", ModItems.KNOCKBACK_REDUCING_LEGGINGS_UPGRADE.get()),
            Map.entry("AUTO_SMELT", ModItems.AUTO_SMELT_CHESTPLATE_UPGRADE.get()),
            Map.entry("AUTO_HEAL", ModItems.SHIFT_HEALTH_INCREASE_LEGGINGS_UPGRADE.get()),
            Map.entry("STYLE_RED", ModItems.RED_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_BLUE", ModItems.BLUE_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_GREEN", ModItems.GREEN_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_GOLD", ModItems.GOLD_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_TIME", ModItems.TIME_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_MALEVOLENCE", ModItems.MALEVOLENCE_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_GRAVITY", ModItems.GRAVITY_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_IMPOSSIBILITY", ModItems.IMPOSSIBILITY_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_AKASHA", ModItems.AKASHA_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_QUESTIONABLE", ModItems.QUESTIONABLE_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_TRANS", ModItems.TRANS_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_STEAMPUNK", ModItems.STEAMPUNK_COLOR_SWITCHING_UPGRADE.get()),
            Map.entry("STYLE_PINK_PURPLE", ModItems.PINK_PURPLE_COLOR_SWITCHING_UPGRADE.get())
    );

    /**
     * Returns null for a string with no entry, which upgradesByStack relies on to drop unknown
     * names.
     */
    public static Item itemByString(String key) {
        return ITEM_KEYS.get(key);
    }

    /**
     * Returns null for items that are not upgrades.
     */
    public static String stringByItem(Item item) {
        return UPGRADE_KEYS.get(item);
    }
    /**
     * Each of the four slots has its own case, e.g. a chestplate gives appliedscience:chestplate_;
     * the literal prefixes cut off in upgradesByStack must stay the same length as these.
     */
    public static String prefixFor(ArmorItem armorItem) {
        return switch (armorItem.m_266204_()) {
            case HELMET -> "appliedscience:helmet_";
            case CHESTPLATE -> "appliedscience:chestplate_";
            case LEGGINGS -> "appliedscience:leggings_";
            case BOOTS -> "appliedscience:boots_";
        };
    }
    /**
     * Items missing from UPGRADE_KEYS are skipped and order is kept; duplicates in uses give
     * duplicate names. The upgrade's own slot is not checked, so leggings with
     * SPEED_BOOST_LEGGINGS_UPGRADE yield appliedscience:leggings_SPEED_BOOST, and boots given the
     * same item would yield appliedscience:boots_SPEED_BOOST.
     */
    public static List<String> getItemKeys(ArmorItem armorItem, List<Item> uses) {
        List<String> upgradeKeys = new ArrayList<>();

        for (int i = 0; i < uses.size(); i++) {
            Item item = uses.get(i);
            if (UPGRADE_KEYS.containsKey(item)) {
                String key = prefixFor(armorItem) + ArmorUpgrades.stringByItem(item);
                upgradeKeys.add(key);
            }
        }

        return upgradeKeys;
    }

    /**
     * Null armor or a null type is rejected before anything else, and ANY then accepts every
     * armor.
     */
    public static boolean isValidForArmor(ArmorItem armor, ArmorTypeUpgrade armorTypeUpgrade) {
        if (armor == null)
            return false;

        if (armorTypeUpgrade == null)
            return false;

        if (armorTypeUpgrade == ArmorTypeUpgrade.ANY)
            return true;

        // Otherwise the type must name the armor's own slot: boots with ArmorTypeUpgrade.HELMET
        // give false.
        return switch (armor.m_266204_()) {
            case HELMET -> armorTypeUpgrade.equals(ArmorTypeUpgrade.HELMET);
            case CHESTPLATE -> armorTypeUpgrade.equals(ArmorTypeUpgrade.CHESTPLATE);
            case LEGGINGS -> armorTypeUpgrade.equals(ArmorTypeUpgrade.LEGGINGS);
            case BOOTS -> armorTypeUpgrade.equals(ArmorTypeUpgrade.BOOTS);
        };
    }
    /**
     * Returns null, not an empty list, when the stack's item is not an ArmorItem, so callers must
     * tell the two apart; an armor stack with no matching names gives an empty list.
     */
    public static List<Item> upgradesByStack(ItemStack maybeUpgradeable) {
        if (!(maybeUpgradeable.m_41720_() instanceof ArmorItem armorItem))
            return null;

        List<Item> itemList = new ArrayList<>();

        // The four cases differ only in the prefix: each keeps tag names starting with
        // prefixFor(armorItem), cuts off that prefix and maps the rest through ITEM_KEYS. Only the
        // name matters, not the value stored under it, and the list follows the tag's key
        // iteration order.
        switch (armorItem.m_266204_())
        {
            case CHESTPLATE:
                for (String item : maybeUpgradeable.m_41784_().m_128431_())
                {
                    if(!item.startsWith(ArmorUpgrades.prefixFor(armorItem)) )
                        continue;

                    // Worked example: appliedscience:chestplate_JETPACK loses its 26-character
                    // prefix, leaving JETPACK, which maps to JETPACK_CHESTPLATE_UPGRADE.
                    String key = item.substring("appliedscience:chestplate_".length());

                    Item upgradeItem = ArmorUpgrades.itemByString(key);
                    // Unknown suffixes such as JETPACK2 are dropped; any key in ITEM_KEYS is
                    // accepted whatever slot its item belongs to.
                    if(upgradeItem != null) {
                        itemList.add(ArmorUpgrades.itemByString(key));
                    }
                }
                break;

            case BOOTS:
                for (String item : maybeUpgradeable.m_41784_().m_128431_())
                {
                    if(!item.startsWith(ArmorUpgrades.prefixFor(armorItem)) )
                        continue;

                    // appliedscience:boots_DOUBLE_JUMP becomes DOUBLE_JUMP and maps to
                    // DOUBLE_JUMP_BOOTS_UPGRADE.
                    String key = item.substring("appliedscience:boots_".length());

                    Item upgradeItem = ArmorUpgrades.itemByString(key);
                    if(upgradeItem != null) {
                        itemList.add(ArmorUpgrades.itemByString(key));
                    }
                }
                break;

            case LEGGINGS:
                for (String item : maybeUpgradeable.m_41784_().m_128431_()) {
                    if(!item.startsWith(ArmorUpgrades.prefixFor(armorItem)) )
                        continue;

                    // appliedscience:leggings_AUTO_HEAL becomes AUTO_HEAL, the key for
                    // SHIFT_HEALTH_INCREASE_LEGGINGS_UPGRADE.
                    String key = item.substring("appliedscience:leggings_".length());

                    Item upgradeItem = ArmorUpgrades.itemByString(key);
                    if(upgradeItem != null) {
                        itemList.add(ArmorUpgrades.itemByString(key));
                    }
                }
                break;

            case HELMET:
                for (String item : maybeUpgradeable.m_41784_().m_128431_()) {
                    if(!item.startsWith(ArmorUpgrades.prefixFor(armorItem)) )
                        continue;

                    // appliedscience:helmet_NIGHT_VISION becomes NIGHT_VISION, the key for
                    // NIGHT_VISION_HELMET_UPGRADE.
                    String key = item.substring("appliedscience:helmet_".length());

                    Item upgradeItem = ArmorUpgrades.itemByString(key);
                    if(upgradeItem != null) {
                        itemList.add(ArmorUpgrades.itemByString(key));
                    }
                }
                break;
        }

        return itemList;
    }

}
