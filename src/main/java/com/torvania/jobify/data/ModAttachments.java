package com.torvania.jobify.data;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Registers attachments for jobify.
 *
 * <p>Additional job types add new {@link com.torvania.jobify.job.JobType} entries;
 * this attachment already stores XP and milestone flags for all of them.
 */
public final class ModAttachments {

    /**
     * Ids are in the "jobify" namespace. JOB_DATA below is stored as jobify:job_data.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "jobify");

    /** Per-player job data. Persists on death (copyOnDeath). Synced to the client. */
    public static final Supplier<AttachmentType<JobData>> JOB_DATA = ATTACHMENT_TYPES.register(
            "job_data",
            () -> AttachmentType.builder(JobData::new)
                    .serialize(JobData.CODEC)
                    .copyOnDeath()
                    .sync(JobData.STREAM_CODEC)
                    .build()
    );

    /**
     * Holds only static registrations and is never instantiated.
     */
    private ModAttachments() {
    }
}
