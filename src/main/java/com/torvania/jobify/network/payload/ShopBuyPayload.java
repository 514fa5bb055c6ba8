package com.torvania.jobify.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Sent from client to server when a shop offer is clicked. The index is a position in JobShop's
 * offers; the server checks its range.
 */
public record ShopBuyPayload(int index) implements CustomPacketPayload {
	public static final Type<ShopBuyPayload> TYPE =
			new Type<>(Identifier.fromNamespaceAndPath("jobify", "shop_buy"));

	public static final StreamCodec<RegistryFriendlyByteBuf, ShopBuyPayload> STREAM_CODEC =
			StreamCodec.composite(
					ByteBufCodecs.VAR_INT,
					ShopBuyPayload::index,
					ShopBuyPayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
