/*
 * Client-side target for XP-gain payloads; handleClientPayload has an empty body, so received
 * payloads cause no client action here.
 */
package com.torvania.jobify.network;

import com.torvania.jobify.network.payload.JobXpGainPayload;

/** Client-side hooks for payload handling. */
public final class NetworkHooks {
	private NetworkHooks() {}

	public static void handleClientPayload(JobXpGainPayload payload) {
	}
}
