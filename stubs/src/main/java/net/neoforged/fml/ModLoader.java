// Stand-in for FML's mod loading, as the launcher plays the host's part (host API, not the mod's code).
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    /**
     * Stands in for NeoForge.EVENT_BUS, the game bus.
     */
    public static final IEventBus GAME_BUS = BusBuilder.builder().build();
    public static final List<ModContainer> CONTAINERS = new ArrayList<>();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> CREATIVE_TABS = new LinkedHashMap<>();

    private static boolean loaded;

    private ModLoader() {
    }

    /** Loads every mod on the class path, once per process, as the game does. */
    public static synchronized void load(Path gameDir, List<String> companions) {
        if (loaded) {
            return;
        }
        loaded = true;
        for (Class<?> vanilla : List.of(Blocks.class, Items.class, EntityTypes.class, Enchantments.class)) {
            try {
                Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        companions.forEach(ModList.get()::add);
        if (companions.contains("biomesoplenty")) {
            Blocks.registerBiomesOPlenty();
        }
        Map<String, List<Class<?>>> mods = findMods();
        mods.keySet().forEach(ModList.get()::add);
        mods.forEach((modId, classes) -> {
            IEventBus modBus = BusBuilder.builder().build();
            ModContainer container = new ModContainer(modId, modBus);
            CONTAINERS.add(container);
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                // The stub always acts as the physical client: a @Mod class is built only when its
                // dist includes CLIENT, where FML checks the side it actually runs on.
                if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(Dist.CLIENT)) {
                    construct(type, container);
                }
            }
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)
                        && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))) {
                    subscribe(type, modBus);
                }
            }
        });
        // Only these four registries get a RegisterEvent here, while the game posts one for every
        // registry.
        for (ResourceKey<?> registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.MOB_EFFECT,
                NeoForgeRegistries.ATTACHMENT_TYPES)) {
            @SuppressWarnings("unchecked")
            RegisterEvent event = new RegisterEvent((ResourceKey) registry);
            postToMods(event);
        }
        for (ModContainer container : CONTAINERS) {
            for (ModConfig config : container.getConfigs()) {
                config.load(gameDir.resolve("config"));
            }
        }
        postToMods(new RegisterPayloadHandlersEvent());
        postToMods(new RegisterKeyMappingsEvent(KEY_MAPPINGS, new ArrayList<>()));
        // Client setup is posted here with no FMLCommonSetupEvent before it, unlike FML, which
        // posts common setup first.
        postToMods(new FMLClientSetupEvent());
        // Tab contents are built once, at load, while NeoForge posts this event each time the game
        // rebuilds the creative tabs.
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            postToMods(event);
            CREATIVE_TABS.put(tab, event.getAccepted());
        }
    }

    private static void postToMods(Event event) {
        CONTAINERS.forEach(container -> container.getEventBus().post(event));
    }

    private static void construct(Class<?> type, ModContainer container) {
        try {
            // The first declared constructor is taken, whatever its visibility, while FML requires
            // the mod class to have exactly one public constructor.
            Constructor<?> constructor = type.getDeclaredConstructors()[0];
            Object[] args = new Object[constructor.getParameterCount()];
            Class<?>[] params = constructor.getParameterTypes();
            for (int i = 0; i < args.length; i++) {
                if (params[i] == IEventBus.class) {
                    args[i] = container.getEventBus();
                } else if (params[i] == ModContainer.class) {
                    args[i] = container;
                } else if (params[i] == Dist.class) {
                    args[i] = Dist.CLIENT;
                } else {
                    throw new IllegalStateException("Cannot supply " + params[i] + " to " + type);
                }
            }
            constructor.setAccessible(true);
            constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct mod " + type.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + type.getName(), e);
        }
    }

    /** Each static @SubscribeEvent method goes on the mod bus for mod-bus events, else on the game bus. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Class eventType = method.getParameterTypes()[0];
            method.setAccessible(true);
            Consumer<Event> listener = event -> {
                try {
                    method.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            };
            (IModBusEvent.class.isAssignableFrom(eventType) ? modBus : GAME_BUS).addListener(eventType, listener);
        }
    }

    /** Mod id to the classes in the same class-path root as its mods.toml. */
    private static Map<String, List<Class<?>>> findMods() {
        Map<String, List<Class<?>>> mods = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(MODS_TOML))) {
                List<Class<?>> classes = new ArrayList<>();
                for (String name : classNames(url)) {
                    try {
                        // Each class is loaded, uninitialized, to read its annotations, while FML
                        // reads them from scanned class data; a class that fails to link is
                        // skipped here without error.
                        classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                    } catch (ClassNotFoundException | LinkageError e) {
                        // not loadable without what it links to; it is no mod class then
                    }
                }
                for (String modId : modIds(url)) {
                    mods.put(modId, classes);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    private static List<String> modIds(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            Config toml = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            List<Config> entries = toml.get("mods");
            return entries.stream().map(entry -> entry.<String>get("modId")).toList();
        }
    }

    private static List<String> classNames(URL url) throws IOException {
        if ("jar".equals(url.getProtocol())) {
            try (var jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                return jar.stream().map(entry -> entry.getName()).filter(n -> n.endsWith(".class"))
                        .map(ModLoader::className).toList();
            }
        }
        try {
            Path root = Path.of(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                return files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                        .filter(n -> n.endsWith(".class")).map(ModLoader::className).toList();
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }
}
