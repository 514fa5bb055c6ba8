// Stand-in for NeoForge's breeding event (host API, not the mod's code).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public class BabyEntitySpawnEvent extends Event {
    private final Player causedByPlayer;

    public BabyEntitySpawnEvent(Player causedByPlayer) {
        this.causedByPlayer = causedByPlayer;
    }

    public Player getCausedByPlayer() {
        return causedByPlayer;
    }
}
