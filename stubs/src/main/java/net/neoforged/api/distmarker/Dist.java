// Stand-in for NeoForge's physical side (host API, not the mod's code).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
