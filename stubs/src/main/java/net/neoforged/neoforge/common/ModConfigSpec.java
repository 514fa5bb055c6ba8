// Stand-in for NeoForge's config spec (host API, not the mod's code).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
    private final List<IntValue> values;

    private ModConfigSpec(List<IntValue> values) {
        this.values = List.copyOf(values);
    }

    /** The defined values, in definition order. */
    public List<IntValue> getValues() {
        return values;
    }

    /**
     * Takes each value from {@code config}; a value missing, not an integer or out of range becomes
     * its default. Afterwards {@code config} holds exactly the spec's values with their comments.
     * Returns true when anything in {@code config} had to be corrected.
     */
    public boolean correct(CommentedConfig config) {
        boolean changed = false;
        for (IntValue value : values) {
            Object raw = config.get(value.path);
            int v;
            if (raw instanceof Integer i && i >= value.min && i <= value.max) {
                v = i;
            } else {
                v = value.defaultValue;
                changed = true;
            }
            value.value = v;
        }
        // Keys that no value defines are dropped.
        if (config.size() != values.size()) {
            changed = true;
        }
        config.clear();
        for (IntValue value : values) {
            config.set(value.path, value.value);
            config.setComment(value.path, value.fileComment());
        }
        return changed;
    }

    public static class Builder {
        private final List<IntValue> values = new ArrayList<>();
        private String comment;
        private String translation;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String translationKey) {
            this.translation = translationKey;
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(path, comment, translation, defaultValue, min, max);
            values.add(value);
            comment = null;
            translation = null;
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class IntValue {
        private final String path;
        private final String comment;
        private final String translationKey;
        private final int defaultValue;
        private final int min;
        private final int max;
        private Integer value;

        private IntValue(String path, String comment, String translationKey, int defaultValue, int min, int max) {
            this.path = path;
            this.comment = comment;
            this.translationKey = translationKey;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        public Integer get() {
            if (value == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return value;
        }

        public String getPath() {
            return path;
        }

        /** The translation key given to the builder, or null. */
        public String getTranslationKey() {
            return translationKey;
        }

        private String fileComment() {
            String range = " Range: " + min + " ~ " + max + "\n Default: " + defaultValue;
            return comment == null ? range : " " + comment + "\n" + range;
        }
    }
}
