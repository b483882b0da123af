// Stand-in for Minecraft's SetItemCountFunction: sets a dropped stack's count from a number provider; not the real game.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction {
    public record Builder(NumberProvider count) implements LootItemFunction.Builder {}

    public static LootItemFunction.Builder m_165412_(NumberProvider count) { return new Builder(count); }
}
