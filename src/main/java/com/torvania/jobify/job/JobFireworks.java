/*
 * Celebrates job progress by launching a ring of firework rockets about ten blocks above a server
 * player. A level-up gives 3 small-ball rockets; a milestone gives 12 larger, trailed rockets plus
 * a blast sound. rocket() builds each rocket's explosion data from its index in the ring, so
 * colours and shapes cycle through the chosen palette.
 */
package com.torvania.jobify.job;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.item.component.Fireworks;

public final class JobFireworks {

    private static final int[] LEVEL_COLORS = {0x55FF55, 0xFFFFFF, 0x55FFFF};
    private static final int[] MILESTONE_COLORS = {0xFFAA00, 0xFF55FF, 0xFFFF55, 0x55FFFF, 0xFF5555, 0xFFFFFF};

    private JobFireworks() {
    }

    public static void spawn(ServerPlayer player, boolean milestone) {
        // Entities and sounds are only spawned on a ServerLevel; in any other case the method
        // returns without doing anything.
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }
        int count = milestone ? 12 : 3;
        double baseY = player.getY() + 10.0D;
        var random = level.getRandom();
        for (int i = 0; i < count; i++) {
            // The angles are evenly spaced around a circle. For count 3 they are 0°, 120° and
            // 240°.
            double angle = (Math.PI * 2.0D) * i / count;
            double radius = milestone ? 2.4D : 0.8D;
            // X and Z each get their own random scale from 0.6 to 1.0 of the radius, which jitters
            // the ring. A milestone radius of 2.4 gives offsets of 1.44 to 2.4 blocks along each
            // axis.
            double x = player.getX() + Math.cos(angle) * radius * (0.6D + random.nextDouble() * 0.4D);
            double z = player.getZ() + Math.sin(angle) * radius * (0.6D + random.nextDouble() * 0.4D);
            double y = baseY + random.nextDouble() * (milestone ? 2.5D : 1.0D);
            level.addFreshEntity(new FireworkRocketEntity(level, x, y, z, rocket(milestone, i)));
        }
        // Passing null as the player sends the sound to every nearby listener, including this
        // player.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.FIREWORK_ROCKET_LAUNCH, SoundSource.PLAYERS, 0.9F, milestone ? 0.8F : 1.15F);
        if (milestone) {
            level.playSound(null, player.getX(), player.getY() + 8.0D, player.getZ(), SoundEvents.FIREWORK_ROCKET_LARGE_BLAST, SoundSource.PLAYERS, 1.1F, 0.9F);
        }
    }

    private static ItemStack rocket(boolean milestone, int index) {
        var stack = new ItemStack(Items.FIREWORK_ROCKET);
        int[] palette = milestone ? MILESTONE_COLORS : LEVEL_COLORS;
        // The fade colour sits two palette steps ahead of the main colour, wrapping with the
        // modulo. For a level-up, index 2 gives colour LEVEL_COLORS[2] and fade LEVEL_COLORS[1].
        int color = palette[index % palette.length];
        int fade = palette[(index + 2) % palette.length];
        var shape = milestone
                ? (index % 2 == 0 ? FireworkExplosion.Shape.LARGE_BALL : FireworkExplosion.Shape.BURST)
                : FireworkExplosion.Shape.SMALL_BALL;
        // The trail flag is on only for milestones; twinkle is always off.
        var explosion = new FireworkExplosion(shape, IntList.of(color), IntList.of(fade), milestone, false);
        List<FireworkExplosion> explosions = new ArrayList<>();
        explosions.add(explosion);
        // Milestone rockets at indices 0, 3, 6 and 9 get a second STAR explosion. It uses white
        // plus the next palette colour and has no fade colours.
        if (milestone && index % 3 == 0) {
            explosions.add(new FireworkExplosion(FireworkExplosion.Shape.STAR, IntList.of(0xFFFFFF, palette[(index + 1) % palette.length]), IntList.of(), false, false));
        }
        // A flight duration of 0 gives the shortest flight, so the rockets burst close to their
        // spawn height.
        stack.set(DataComponents.FIREWORKS, new Fireworks(0, explosions));
        return stack;
    }
}
