// Stand-in for Minecraft's DataGenerator (with Forge's additions): the providers of one datagen run, writing under a folder given to it; not the real game.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) { this.output = new PackOutput(outputFolder); }

    public PackOutput getPackOutput() { return output; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    // Runs every provider in turn, each writing its files straight to disk.
    public void m_123917_() {
        for (DataProvider provider : providers) provider.m_213708_(CachedOutput.f_236016_).join();
    }
}
