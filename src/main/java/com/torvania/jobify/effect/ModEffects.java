/*
 * Registers the double XP mob effect under the jobify namespace through a deferred register, and
 * exposes it as a holder for effect lookups and new effect instances.
 */
package com.torvania.jobify.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registered mob effects for jobify. */
public final class ModEffects {

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "jobify");

    public static final DeferredHolder<MobEffect, MobEffect> DOUBLE_XP =
            EFFECTS.register("double_xp", DoubleXpEffect::new);

    private ModEffects() {
    }

    /**
     * Returns the deferred holder typed as a plain Holder, the form effect lookups and instances
     * take.
     */
    public static Holder<MobEffect> doubleXp() {
        return DOUBLE_XP;
    }
}
