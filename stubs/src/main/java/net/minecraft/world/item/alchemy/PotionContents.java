// Stand-in for Minecraft's potion contents component (host API, not the mod's code).
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(Optional<Object> potion, Optional<Integer> customColor,
        List<MobEffectInstance> customEffects, Optional<String> customName) {
}
