/*
 * Tells the client how much job XP was gained and whether it caused a level-up;
 * ModNetworking.awardXp sends it and NetworkHooks receives it.
 */
package com.torvania.jobify.network.payload;

import com.torvania.jobify.job.JobType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record JobXpGainPayload(JobType job, int amount, boolean levelUp) implements CustomPacketPayload {
	public static final Type<JobXpGainPayload> TYPE =
			new Type<>(Identifier.fromNamespaceAndPath("jobify", "job_xp_gain"));

	public static final StreamCodec<RegistryFriendlyByteBuf, JobXpGainPayload> STREAM_CODEC =
			StreamCodec.composite(
					ByteBufCodecs.VAR_INT.map(JobType::fromOrdinal, JobType::ordinal),
					JobXpGainPayload::job,
					ByteBufCodecs.VAR_INT,
					JobXpGainPayload::amount,
					ByteBufCodecs.BOOL,
					JobXpGainPayload::levelUp,
					JobXpGainPayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
