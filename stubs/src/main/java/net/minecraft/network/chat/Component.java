// Stand-in for Minecraft's chat component (host API, not the mod's code).
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent empty() {
        return literal("");
    }

    MutableComponent copy();

    /** The plain text: translations resolved, arguments filled in, siblings appended. */
    String getString();
}
