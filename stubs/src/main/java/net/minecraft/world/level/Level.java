// Stand-in for Minecraft's level (host API, not the mod's code).
package net.minecraft.world.level;

import java.util.Random;

public class Level {
    private final boolean clientSide;
    private final Random random = new Random();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public Random getRandom() {
        return random;
    }
}
