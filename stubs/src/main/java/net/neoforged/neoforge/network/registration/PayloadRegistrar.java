// Stand-in for NeoForge's payload registrar: keeps each payload type's codec and handler and carries payloads across (host API, not the mod's code).
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Keeps each payload type's direction, codec and handler in one static map that every registrar
 * shares. Unlike NeoForge, which carries payloads over the network connection, send here encodes
 * and decodes them in memory and calls the handler at once on the calling thread.
 */
public class PayloadRegistrar {
    private record Registration<T extends CustomPacketPayload>(boolean toClient,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    private static final Map<Identifier, Registration<?>> REGISTRATIONS = new HashMap<>();

    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, new Registration<>(true, codec, handler));
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, new Registration<>(false, codec, handler));
    }

    private PayloadRegistrar add(CustomPacketPayload.Type<?> type, Registration<?> registration) {
        if (REGISTRATIONS.putIfAbsent(type.id(), registration) != null) {
            throw new IllegalStateException("Payload registered twice: " + type.id() + " (version " + version + ")");
        }
        return this;
    }

    /**
     * Encodes the payload with its codec, decodes it on the other side and calls its handler with
     * that side's player.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void send(T payload, boolean toClient, Player receiver) {
        Registration<T> registration = (Registration<T>) REGISTRATIONS.get(payload.type().id());
        if (registration == null || registration.toClient() != toClient) {
            throw new IllegalStateException("No " + (toClient ? "clientbound" : "serverbound") + " payload registered: " + payload.type().id());
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        registration.codec().encode(buf, payload);
        T received = registration.codec().decode(buf);
        registration.handler().handle(received, () -> receiver);
    }
}
