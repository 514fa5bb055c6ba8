// Stand-in for Minecraft's server-side player: chat output and attachment sync to the client (host API, not the mod's code).
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.INSTANCE;
    }

    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        // Prints rather than sending to the client.
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }

    @Override
    public <T> void setData(Supplier<AttachmentType<T>> type, T value) {
        super.setData(type, value);
        sync(type.get(), value);
    }

    /** Sends every synced attachment to the client, as at login. */
    @SuppressWarnings("unchecked")
    public void syncAll() {
        attachments().forEach((type, value) -> sync((AttachmentType<Object>) type, value));
    }

    private <T> void sync(AttachmentType<T> type, T value) {
        Player client = Minecraft.getInstance().player;
        if (type.syncCodec() == null || client == null) {
            return;
        }
        // Round-trips through the sync codec straight into the client player's attachments instead
        // of sending a packet.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        type.syncCodec().encode(buf, value);
        client.attachments().put(type, type.syncCodec().decode(buf));
    }
}
