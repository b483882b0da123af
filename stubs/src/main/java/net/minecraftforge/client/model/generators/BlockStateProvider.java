// Stand-in for Forge's BlockStateProvider: builds blockstate and block/item model JSON and writes it under the pack output folder.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<ResourceLocation, JsonObject> blockStates = new LinkedHashMap<>();
    private final Map<ResourceLocation, JsonObject> models = new LinkedHashMap<>();

    /**
     * exFileHelper is ignored, so nothing checks that the textures or parent models named in the
     * generated JSON exist; Forge's model builders throw on a texture no known pack holds.
     */
    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerStatesAndModels();

    public ResourceLocation modLoc(String name) { return new ResourceLocation(modid, name); }

    private ResourceLocation key(Block block) {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);
        if (key == null) throw new IllegalStateException("Block is not registered: " + block);
        return key;
    }

    public ModelFile cubeAll(Block block) {
        ResourceLocation key = key(block);
        ResourceLocation model = new ResourceLocation(key.m_135827_(), "block/" + key.m_135815_());
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:block/cube_all");
        JsonObject textures = new JsonObject();
        textures.addProperty("all", model.toString());
        json.add("textures", textures);
        models.put(model, json);
        return new ModelFile.UncheckedModelFile(model);
    }

    public void simpleBlock(Block block, ModelFile model) {
        JsonObject variants = new JsonObject();
        variants.add("", variant(model, 0));
        putState(block, variants);
    }

    public void horizontalBlock(Block block, ModelFile model) {
        JsonObject variants = new JsonObject();
        variants.add("facing=north", variant(model, 0));
        variants.add("facing=east", variant(model, 90));
        variants.add("facing=south", variant(model, 180));
        variants.add("facing=west", variant(model, 270));
        putState(block, variants);
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        ResourceLocation key = key(block);
        JsonObject json = new JsonObject();
        json.addProperty("parent", model.getLocation().toString());
        models.put(new ResourceLocation(key.m_135827_(), "item/" + key.m_135815_()), json);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    private static JsonObject variant(ModelFile model, int yRotation) {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (yRotation != 0) json.addProperty("y", yRotation);
        return json;
    }

    private void putState(Block block, JsonObject variants) {
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        blockStates.put(key(block), json);
    }

    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        blockStates.clear();
        models.clear();
        registerStatesAndModels();
        Path root = output.m_245114_();
        List<CompletableFuture<?>> writes = new ArrayList<>();
        blockStates.forEach((id, json) -> writes.add(DataProvider.m_253162_(cache, json, root.resolve("assets/" + id.m_135827_() + "/blockstates/" + id.m_135815_() + ".json"))));
        models.forEach((id, json) -> writes.add(DataProvider.m_253162_(cache, json, root.resolve("assets/" + id.m_135827_() + "/models/" + id.m_135815_() + ".json"))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }
}
