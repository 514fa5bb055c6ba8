// Stand-in for FML's marker of events posted on a mod's own bus (host API, not the mod's code).
package net.neoforged.fml.event;

public interface IModBusEvent {
}
