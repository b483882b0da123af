// Stand-in for Minecraft's PackOutput: the folder datagen writes into, with paths per pack kind; not the real game.
package net.minecraft.data;

import java.nio.file.Path;
import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) { this.outputFolder = outputFolder; }

    public Path m_245114_() { return outputFolder; }
    public PathProvider m_245269_(Target target, String kind) { return new PathProvider(outputFolder.resolve(target.directory), kind); }

    public enum Target {
        /**
         * Has only the data and assets targets; the game also has a reports target.
         */
        DATA_PACK("data"), RESOURCE_PACK("assets");
        final String directory;
        Target(String directory) { this.directory = directory; }
    }

    // <root>/<namespace>/<kind>/<path>.json
    public static class PathProvider {
        private final Path root;
        private final String kind;

        PathProvider(Path root, String kind) { this.root = root; this.kind = kind; }

        public Path m_245731_(ResourceLocation id) {
            return root.resolve(id.m_135827_()).resolve(kind).resolve(id.m_135815_() + ".json");
        }
    }
}
