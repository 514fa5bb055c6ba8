// Stand-in for NeoForge's payload context (host API, not the mod's code).
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The receiving side's player. */
    Player player();

    /** The host runs the task on the receiving side's main thread; here, at once. */
    default void enqueueWork(Runnable task) {
        task.run();
    }
}
