// Stand-in for Minecraft's fireworks component (host API, not the mod's code).
package net.minecraft.world.item.component;

import java.util.List;

public record Fireworks(int flightDuration, List<FireworkExplosion> explosions) {
}
