// Stand-in for FML's client setup event (host API, not the mod's code).
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
    /** The host runs the task on its main thread; here, at once. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
