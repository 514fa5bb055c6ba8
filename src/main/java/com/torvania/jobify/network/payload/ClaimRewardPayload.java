/*
 * Carries a client request to claim one milestone reward for one job, encoded as two
 * variable-length ints and handled by ModNetworking.handleClaim.
 */
package com.torvania.jobify.network.payload;

import com.torvania.jobify.job.JobType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ClaimRewardPayload(JobType job, int milestone) implements CustomPacketPayload {
	public static final Type<ClaimRewardPayload> TYPE =
			new Type<>(Identifier.fromNamespaceAndPath("jobify", "claim_reward"));

	public static final StreamCodec<RegistryFriendlyByteBuf, ClaimRewardPayload> STREAM_CODEC =
			StreamCodec.composite(
					ByteBufCodecs.VAR_INT.map(JobType::fromOrdinal, JobType::ordinal),
					ClaimRewardPayload::job,
					ByteBufCodecs.VAR_INT,
					ClaimRewardPayload::milestone,
					ClaimRewardPayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
