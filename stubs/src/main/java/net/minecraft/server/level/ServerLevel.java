// Stand-in for Minecraft's server level (host API, not the mod's code).
package net.minecraft.server.level;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Both methods only print; nothing spawns or plays, though addFreshEntity returns true.
 */
public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public boolean addFreshEntity(Entity entity) {
        System.out.println("[entity] " + entity);
        return true;
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        System.out.printf("[sound] %s %.1f, %.1f, %.1f volume %.2f pitch %.2f%n", sound.location(), x, y, z, volume, pitch);
    }
}
