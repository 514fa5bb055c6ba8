package com.torvania.jobify.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Double Experience potion effect. Duration is tracked by the mob effect instance.
 */
public class DoubleXpEffect extends MobEffect {

    public DoubleXpEffect() {
        // The second argument is the effect colour as 0xRRGGBB.
        super(MobEffectCategory.BENEFICIAL, 0x55FF55);
    }
}
