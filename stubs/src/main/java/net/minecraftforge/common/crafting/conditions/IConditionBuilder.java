// Stand-in for Forge's IConditionBuilder: helpers for conditional recipes; the mod uses none of them.
package net.minecraftforge.common.crafting.conditions;

public interface IConditionBuilder {
}
