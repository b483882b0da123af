// Stand-in for Forge's ExistingFileHelper: datagen's check for resources that already exist; nothing is checked here.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
