/*
 * Carries a client request to claim every ready reward. With no fields, the unit codec writes no
 * bytes and decoding always returns the same instance. TYPE's id in the jobify namespace routes it
 * to ModNetworking.handleClaimAll.
 */
package com.torvania.jobify.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ClaimAllRewardsPayload() implements CustomPacketPayload {
	public static final Type<ClaimAllRewardsPayload> TYPE =
			new Type<>(Identifier.fromNamespaceAndPath("jobify", "claim_all_rewards"));

	public static final StreamCodec<RegistryFriendlyByteBuf, ClaimAllRewardsPayload> STREAM_CODEC =
			StreamCodec.unit(new ClaimAllRewardsPayload());

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
