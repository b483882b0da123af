/*
 * Resolves and cycles the named mode stored on tool item stacks under the tag key
 * appliedscience:selected_mode. getItemMode returns a per-item default for five item classes when
 * the key is absent; otherwise it reads the stored string. getNextItemMode passes that result
 * through a fixed cycle for each tool and returns the next name. It does not write the result back
 * to the stack.
 */
package net.dranodex.appliedscience.data;

import net.minecraft.world.item.ItemStack;
import net.dranodex.appliedscience.item.custom.GravityMultitoolItem;
import net.dranodex.appliedscience.item.custom.HackingItem;
import net.dranodex.appliedscience.item.custom.ImpossibilityMultitoolItem;
import net.dranodex.appliedscience.item.custom.MalevolentMultiToolItem;
import net.dranodex.appliedscience.item.custom.TimeMultitoolItem;

public class ChangeItemModeUtil {

    public static String getItemMode(ItemStack itemStack) {

        // Each of the five checks supplies a default only when the tag is null or lacks the key.
        // When the key is present, control falls through to the read at the end.
        if (itemStack.m_41720_() instanceof MalevolentMultiToolItem) {
            if (itemStack.m_41783_() == null || !itemStack.m_41783_().m_128441_("appliedscience:selected_mode")) {
                return "malevolence_director";
            }
        }

        if (itemStack.m_41720_() instanceof TimeMultitoolItem) {
            if (itemStack.m_41783_() == null || !itemStack.m_41783_().m_128441_("appliedscience:selected_mode")) {
                return "weather_changer";
            }
        }

        if (itemStack.m_41720_() instanceof ImpossibilityMultitoolItem) {
            if (itemStack.m_41783_() == null || !itemStack.m_41783_().m_128441_("appliedscience:selected_mode")) {
                return "containment_chamber";
            }
        }

        if (itemStack.m_41720_() instanceof GravityMultitoolItem) {
            if (itemStack.m_41783_() == null || !itemStack.m_41783_().m_128441_("appliedscience:selected_mode")) {
                return "gravity_inverter";
            }
        }

        if (itemStack.m_41720_() instanceof HackingItem) {
            if (itemStack.m_41783_() == null || !itemStack.m_41783_().m_128441_("appliedscience:selected_mode")) {
                return "targets_energy";
            }
        }

        // Default to null if the stack has no tag
        if (itemStack.m_41783_() == null) {
            return null;
        }

        // For items outside the five classes, this stored string is the only source of a mode.
        return itemStack.m_41783_().m_128461_("appliedscience:selected_mode");
    }

    public static String getNextItemMode(ItemStack itemStack) {
        String currentMode = getItemMode(itemStack);

        // A stack with no resolvable mode has no next mode either.
        if (currentMode == null) {
            return null;
        }

        // Malevolent, time and hacking tools cycle through two modes; impossibility and gravity
        // tools cycle through three. For example, an untagged gravity multitool starts at
        // gravity_inverter, then moves to gravity_glove, then gravity_setter, then back to
        // gravity_inverter.
        return switch (currentMode) {
            // Malevolent multitool modes
            case "air_striker" -> "malevolence_director";
            case "malevolence_director" -> "air_striker";

            // Time multitool modes
            case "weather_changer" -> "time_rewinder";
            case "time_rewinder" -> "weather_changer";

            // Impossibility multitool modes
            case "containment_chamber" -> "block_picker";
            case "block_picker" -> "position_swapper";
            case "position_swapper" -> "containment_chamber";

            // Gravity multitool modes
            case "gravity_setter" -> "gravity_inverter";
            case "gravity_inverter" -> "gravity_glove";
            case "gravity_glove" -> "gravity_setter";

            // Hacking item modes
            case "targets_energy" -> "targets_item";
            case "targets_item" -> "targets_energy";

            // Any name outside these cycles gives null.
            default -> null;
        };
    }
}
