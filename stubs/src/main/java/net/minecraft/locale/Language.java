// Stand-in for Minecraft's language table (host API, not the mod's code).
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/** English translations from every {@code assets/<namespace>/lang/en_us.json} on the class path. */
public class Language {
    private static final String LANG_FILE = "lang/en_us.json";

    private final Map<String, String> entries = new HashMap<>();

    /**
     * Reads only en_us files from the class path, on first use; the game loads the chosen language
     * through resource packs.
     */
    private Language() {
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            try {
                Path path = Path.of(entry);
                if (Files.isDirectory(path.resolve("assets"))) {
                    loadDirectory(path.resolve("assets"));
                } else if (entry.endsWith(".jar") && Files.isRegularFile(path)) {
                    loadJar(path);
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read languages from " + entry, e);
            }
        }
    }

    public static Language getInstance() {
        return Holder.INSTANCE;
    }

    /** The translation, or the key itself when there is none. */
    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }

    private void loadDirectory(Path assets) throws IOException {
        try (Stream<Path> namespaces = Files.list(assets)) {
            for (Path file : namespaces.map(ns -> ns.resolve(LANG_FILE)).filter(Files::isRegularFile).toList()) {
                try (InputStream in = Files.newInputStream(file)) {
                    load(in);
                }
            }
        }
    }

    private void loadJar(Path jar) throws IOException {
        try (JarFile file = new JarFile(jar.toFile())) {
            for (Enumeration<JarEntry> e = file.entries(); e.hasMoreElements(); ) {
                JarEntry entry = e.nextElement();
                if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                    try (InputStream in = file.getInputStream(entry)) {
                        load(in);
                    }
                }
            }
        }
    }

    private void load(InputStream in) {
        var json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            // The first file read keeps each key, whereas in the game a later resource pack
            // overrides earlier ones.
            entries.putIfAbsent(e.getKey(), e.getValue().getAsString());
        }
    }

    private static final class Holder {
        static final Language INSTANCE = new Language();
    }
}
