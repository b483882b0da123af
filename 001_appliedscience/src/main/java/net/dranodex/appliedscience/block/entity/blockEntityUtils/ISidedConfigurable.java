/*
 * Contract for blocks whose tank and item directions can be read as arrays, set by index, and
 * exposed through ContainerData.
 */
package net.dranodex.appliedscience.block.entity.blockEntityUtils;

import net.minecraft.core.Direction;
import net.minecraft.world.inventory.ContainerData;

public interface ISidedConfigurable {
    Direction[] getTankDirections();
    Direction[] getItemDirections();
    void setTankDirection(int index, Direction dir);
    void setItemDirection(int index, Direction dir);
    ContainerData getContainerData();
}
