/*
 * Boots the mod in a bare process and reports what it registered. load runs a fixed sequence:
 * vanilla classes, the mod list, mod construction, subscriber registration, registry events, data
 * reading, common setup, client events, and finally a server and a client level. The public fields
 * are the shared state: load and readData fill them, and main, modEntries and runData read them.
 * With --data and a folder, main runs data generation instead of printing counts.
 */
package net.dranodex.appliedscience.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.dranodex.appliedscience.AppliedScience;
import net.dranodex.appliedscience.data.network.ModNetwork;

/**
 * The start: does Forge's part for one client-and-server game and loads Applied Science.
 * It constructs the mod, registers its event-bus subscribers, fires registration, the setup and the
 * client registration events, and gives the mod a server with the overworld and the mod's dimensions.
 */
public final class Start {
    /**
     * Owns the mod event bus. The mod is constructed with this same context, so its listeners sit
     * on the bus that load posts to.
     */
    public final FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
    public final List<Class<?>> subscribers = new ArrayList<>();
    /**
     * RegisterEvent is posted once per key in this order, so each registry is filled before the
     * next key's event fires.
     */
    public final List<ResourceKey<? extends Registry<?>>> registries = List.of(
            ForgeRegistries.Keys.FLUID_TYPES, ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.FLUIDS,
            ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.SOUND_EVENTS, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES,
            ForgeRegistries.Keys.MENU_TYPES, ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.PARTICLE_TYPES,
            Registries.f_279569_);
    public final RegisterGuiOverlaysEvent overlays = new RegisterGuiOverlaysEvent();
    public final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
    public final RegisterParticleProvidersEvent particles = new RegisterParticleProvidersEvent();
    /**
     * Holds one key per dimension file found by readData, in sorted namespace and path order. This
     * list decides the server's levels.
     */
    public final List<ResourceKey<Level>> dimensions = new ArrayList<>();
    public final List<ResourceLocation> damageTypes = new ArrayList<>();
    /**
     * Keyed by the id forEachData derives from each file path, and copied into the server once it
     * exists.
     */
    public final Map<ResourceLocation, LootTable> lootTables = new HashMap<>();
    /**
     * Both fields stay null until load sets them. The server is created last, after every event
     * has been posted.
     */
    public Minecraft minecraft;
    public MinecraftServer server;

    /** Loads the mod as Forge and the game would, for a client that also runs the server. */
    public static Start load() throws Exception {
        Start start = new Start();
        IEventBus modBus = start.context.getModEventBus();
        start.minecraft = new Minecraft("Dev");
        // Class.forName with one argument initialises each class, so the vanilla static entries
        // exist before the mod registers anything that refers to them.
        for (Class<?> vanilla : List.of(Fluids.class, Blocks.class, Items.class, MobEffects.class)) {
            Class.forName(vanilla.getName());
        }
        ModList.get().addMod("minecraft", "Minecraft");
        String modsToml = Files.readString(root().resolve("META-INF/mods.toml"));
        // Takes the first displayName entry: displayName = "Applied Science" yields Applied
        // Science, and a file without one falls back to the mod id. A quote inside the name ends
        // the match early.
        Matcher displayName = Pattern.compile("displayName\\s*=\\s*\"([^\"]*)\"").matcher(modsToml);
        ModList.get().addMod(AppliedScience.MOD_ID, displayName.find() ? displayName.group(1) : AppliedScience.MOD_ID);
        // The mod is constructed after its mod list entry and before the subscriber scan. The
        // instance itself is not stored.
        new AppliedScience(start.context);

        // modClasses supplies classes without static initialisation, and only those annotated with
        // Mod.EventBusSubscriber are registered. Bus.MOD goes to the mod bus, and any other bus
        // value goes to the global Forge bus.
        for (Class<?> type : start.modClasses()) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            start.subscribers.add(type);
        }

        for (ResourceKey<? extends Registry<?>> key : start.registries) {
            modBus.post(new RegisterEvent(key));
        }
        // Posted after all RegisterEvents, once the mod's entity types are registered.
        modBus.post(new EntityAttributeCreationEvent());
        // Data is read after registration because tag files name registry entries by id, and an id
        // that is not yet registered fails the lookup.
        start.readData();
        modBus.post(new FMLCommonSetupEvent());

        // Client events go out in a fixed order: key mappings, overlays, renderers, particle
        // providers, then FMLClientSetupEvent.
        modBus.post(start.keys);
        modBus.post(start.overlays);
        modBus.post(start.renderers);
        modBus.post(start.particles);
        modBus.post(new FMLClientSetupEvent());

        // Every server level comes from the dimension files; with none, the array is empty.
        start.server = new MinecraftServer(start.dimensions.toArray(ResourceKey[]::new));
        start.lootTables.forEach(start.server.m_278653_()::put);
        // Needs the server, so it must stay after the server is built.
        ServerLevelsForClient.join(start);
        return start;
    }

    /** Reads the damage types, dimensions, tags and loot tables from the mod's data, as the game loads its data packs. */
    private void readData() throws IOException, URISyntaxException {
        Registry<DamageType> damage = RegistryAccess.f_243945_.m_175515_(Registries.f_268580_);
        // Each damage_type file becomes one registered DamageType under its file id. A file
        // without message_id or exhaustion makes json.get return null, and load fails.
        forEachData("damage_type", (id, json) -> {
            Registry.m_122965_(damage, id, new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
            damageTypes.add(id);
        });
        // Only the file ids are used for dimensions; the JSON content is not read.
        forEachData("dimension", (id, json) -> dimensions.add(ResourceKey.m_135785_(Registries.f_256858_, id)));
        // Tags are read one registry at a time, in this order: items, fluids, blocks.
        readTags(BuiltInRegistries.f_257033_, "items");
        readTags(BuiltInRegistries.f_257020_, "fluids");
        readTags(BuiltInRegistries.f_256975_, "blocks");
        forEachData("loot_tables", (id, json) -> lootTables.put(id, new LootTable(json)));
    }

    /**
     * Binds each entry named in the mod's tag files of one registry to those tags, beside the tags the game's own data gave
     * it, as the game loads tags. A "#namespace:path" value stands for that tag's entries, from the mod's files and the game's.
     */
    private <T> void readTags(Registry<T> registry, String folder) throws IOException, URISyntaxException {
        // Maps each tag id to its raw values in file order. A file with an empty values array
        // never creates an entry, so that tag is not bound; a file with no values array throws.
        Map<ResourceLocation, List<String>> files = new HashMap<>();
        forEachData("tags/" + folder, (id, json) -> json.getAsJsonArray("values").forEach(value -> files.computeIfAbsent(id, k -> new ArrayList<>()).add(value.getAsString())));
        // Holds, for each holder, the full set of tags it will end with. The set is seeded from
        // m_203616_ on first use, so the final binding keeps the tags the holder already had.
        Map<Holder.Reference<T>, Set<TagKey<T>>> tags = new HashMap<>();
        for (ResourceLocation id : files.keySet()) {
            // A fresh seen set for each top-level tag, so one tag's expansion never hides entries
            // from another.
            for (T value : tagEntries(registry, files, id, new HashSet<>())) {
                // A value reached through several tags collects all of them in one shared set.
                tags.computeIfAbsent(registry.m_203693_(value), holder -> new HashSet<>(holder.m_203616_().toList())).add(TagKey.m_203882_(registry.m_123023_(), id));
            }
        }
        // Binding happens once, after every tag has been expanded. Until then holders still report
        // only their earlier tags, which is why tagEntries follows references to the mod's tags
        // through the files map rather than through the holders.
        tags.forEach(Holder.Reference::m_205769_);
    }

    private static <T> Set<T> tagEntries(Registry<T> registry, Map<ResourceLocation, List<String>> files, ResourceLocation id, Set<ResourceLocation> seen) {
        Set<T> entries = new HashSet<>();
        // Guards against cycles. With A = ["#B"] and B = ["#A", "x"], expanding A visits B, B's
        // reference back to A returns empty, and A ends up with {x}.
        if (!seen.add(id)) return entries;
        TagKey<T> tag = TagKey.m_203882_(registry.m_123023_(), id);
        // Scans the whole registry once per tag visited to pick up entries the tag already had
        // before the mod's files are applied.
        for (T value : registry) if (registry.m_203693_(value).m_203656_(tag)) entries.add(value);
        for (String value : files.getOrDefault(id, List.of())) {
            // A leading # marks a tag reference, and the rest is parsed as an id, so a value
            // without a namespace falls into minecraft, the ResourceLocation default. For a plain
            // value, a null lookup makes requireNonNull throw with the raw value as its message,
            // which aborts load.
            if (value.startsWith("#")) entries.addAll(tagEntries(registry, files, new ResourceLocation(value.substring(1)), seen));
            else entries.add(Objects.requireNonNull(registry.m_7745_(new ResourceLocation(value)), value));
        }
        return entries;
    }

    /**
     * Works like a BiConsumer that may throw IOException, so readers can do I/O and forEachData
     * passes the failure up.
     */
    private interface DataReader {
        void read(ResourceLocation id, JsonObject json) throws IOException;
    }

    private void forEachData(String kind, DataReader reader) throws IOException, URISyntaxException {
        Path data = root().resolve("data");
        // A mod without a data folder reads nothing, and the reader is never called.
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> namespaces = Files.list(data)) {
            // Namespaces are sorted so the read order, and with it the dimension list order, is
            // the same on every run.
            for (Path namespace : namespaces.sorted().toList()) {
                Path folder = namespace.resolve(kind);
                if (!Files.isDirectory(folder)) continue;
                try (Stream<Path> files = Files.walk(folder)) {
                    for (Path file : files.sorted().toList()) {
                        // Backslashes become slashes so ids come out the same on Windows file
                        // systems.
                        String name = folder.relativize(file).toString().replace('\\', '/');
                        if (!name.endsWith(".json")) continue;
                        try (InputStreamReader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
                            // The id is the namespace folder name plus the relative path, minus
                            // the five characters of .json. For example,
                            // data/appliedscience/loot_tables/blocks/x.json read as loot_tables
                            // gives appliedscience:blocks/x. A file whose top level is not a JSON
                            // object throws.
                            reader.read(new ResourceLocation(namespace.getFileName().toString(), name.substring(0, name.length() - 5)),
                                    JsonParser.parseReader(in).getAsJsonObject());
                        }
                    }
                }
            }
        }
    }

    /** Forge's data run: the mod's providers, gathered for client and server, write what they generate into the folder. */
    public void runData(Path output) {
        DataGenerator generator = new DataGenerator(output);
        // Both include flags are true, so DataGenerators adds its client and server providers
        // alike.
        context.getModEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(RegistryAccess.f_243945_), true, true));
        generator.m_123917_();
    }

    /** The folder or jar the mod was loaded from. */
    private static Path root() throws IOException, URISyntaxException {
        Path location = Path.of(AppliedScience.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        if (Files.isDirectory(location)) return location;
        // A jar is opened as a zip file system and left open, because the returned root path is
        // used after this method returns.
        FileSystem jar = FileSystems.newFileSystem(location);
        return jar.getPath("/");
    }

    /** Every class the mod ships, as Forge scans a mod file for its annotations. */
    private List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = root();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                // Turns the relative path into a binary class name:
                // net/dranodex/appliedscience/AppliedScience.class becomes
                // net.dranodex.appliedscience.AppliedScience once the six-character .class suffix
                // is cut. Nested classes keep their $ form.
                String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                // Passing false loads the class without running its static initialisers, so the
                // scan itself causes no registration.
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, AppliedScience.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** Puts the client's player into a client level, as joining the integrated server does. */
    private static final class ServerLevelsForClient {
        static void join(Start start) {
            // Built from the server's level for the same Level key, so the server must already
            // exist.
            ClientLevel level = new ClientLevel(Level.f_46428_, start.server.m_129880_(Level.f_46428_).m_7465_());
            start.minecraft.f_91073_ = level;
            // Overwrites any earlier client level and player, and places the player at block 0,
            // 64, 0.
            start.minecraft.f_91074_ = new LocalPlayer(level, new BlockPos(0, 64, 0), 0.0F, start.minecraft.m_91094_().m_92546_());
        }
    }

    /** The entries the mod registered into one registry. */
    @SuppressWarnings("unchecked")
    public <T> List<T> modEntries(ResourceKey<? extends Registry<?>> key) {
        // The cast is unchecked: the caller's T is not verified, and a mismatch fails only where
        // an entry is used.
        ForgeRegistry<T> registry = ForgeRegistry.of((ResourceKey<Registry<T>>) key);
        List<T> entries = new ArrayList<>();
        for (T value : registry.getValues()) {
            ResourceLocation id = registry.getKey(value);
            // Entries with a null key are skipped; an entry is kept when its id's m_135827_ value
            // equals the mod id.
            if (id != null && AppliedScience.MOD_ID.equals(id.m_135827_())) entries.add(value);
        }
        return entries;
    }

    public static void main(String[] args) {
        try {
            Start start = load();
            System.out.println("Applied Science loaded");
            // Only exactly two arguments, starting with --data, trigger data generation. Anything
            // else, including --data alone, prints the summary.
            if (args.length == 2 && args[0].equals("--data")) {
                start.runData(Path.of(args[1]));
                System.out.println("  data generated into " + Path.of(args[1]).toAbsolutePath());
                // Exits straight after generation, so the summary is not printed on data runs.
                System.exit(0);
            }
            for (ResourceKey<? extends Registry<?>> key : start.registries) {
                System.out.println("  registry " + key.m_135782_() + ": " + start.modEntries(key).size() + " entries");
            }
            long bound = start.<MenuType<?>>modEntries(ForgeRegistries.Keys.MENU_TYPES).stream().filter(type -> MenuScreens.m_96199_(type) != null).count();
            System.out.println("  screens bound: " + bound);
            System.out.println("  key mappings: " + start.keys.getKeyMappings().size()
                    + ", overlays: " + start.overlays.getOverlays().size()
                    + ", block-entity renderers: " + start.renderers.getBlockEntityRenderers().size()
                    + ", entity renderers: " + start.renderers.getEntityRenderers().size()
                    + ", particle providers: " + start.particles.getProviders().size());
            // Both casts require the buses to be EventBus instances; any other IEventBus
            // implementation throws ClassCastException here.
            System.out.println("  packets registered: " + ModNetwork.CHANNEL.messageCount()
                    + ", listeners on the mod bus: " + ((EventBus) start.context.getModEventBus()).listenerCount()
                    + ", on the Forge bus: " + ((EventBus) MinecraftForge.EVENT_BUS).listenerCount());
            System.out.println("  event-bus subscribers: " + start.subscribers.size()
                    + ", damage types: " + start.damageTypes.size() + ", loot tables: " + start.lootTables.size() + ", dimensions: " + start.dimensions);
            System.exit(0);
        } catch (Throwable t) {
            // Any Throwable, errors included, prints its stack trace and ends the process with
            // status 1.
            t.printStackTrace();
            System.exit(1);
        }
    }
}
