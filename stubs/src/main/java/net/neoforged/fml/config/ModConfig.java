// Stand-in for FML's mod config file (host API, not the mod's code).
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModConfig.class);

    /**
     * Only COMMON exists here, while FML also has CLIENT, SERVER and STARTUP configs.
     */
    public enum Type {
        COMMON
    }

    private final Type type;
    private final ModConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /**
     * Reads {@code <configDir>/<file name>} into the spec's values. Writes the file, with every
     * value and its comment, when it is missing or when a value had to be put back to its default.
     */
    public void load(Path configDir) {
        // The file is read once here, while FML also watches it and reloads the values when it
        // changes.
        Path file = configDir.resolve(getFileName());
        CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
        boolean exists = Files.exists(file);
        if (exists) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                config = TomlFormat.instance().createParser().parse(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        CommentedConfig corrected = TomlFormat.newConfig(LinkedHashMap::new);
        corrected.putAll(config);
        boolean changed = spec.correct(corrected);
        if (exists && !changed) {
            return;
        }
        if (exists) {
            LOGGER.warn("Config file {} had missing or invalid values, rewriting it", file);
        }
        try {
            Files.createDirectories(configDir);
            try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                TomlFormat.instance().createWriter().write(corrected, writer);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
