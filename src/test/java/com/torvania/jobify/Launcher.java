package com.torvania.jobify;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.main.Main;

/**
 * Drives the game's launcher as a player does: commands in, printed lines out. The game loads once
 * per JVM, with the config of the first folder it starts in.
 */
final class Launcher {
	private Launcher() {
	}

	static String play(Path dir, String... commands) {
		return play(List.of("--dir", dir.toString()), commands);
	}

	static String play(List<String> args, String... commands) {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, UTF_8));
		try {
			Main.run(args.toArray(String[]::new), new BufferedReader(new StringReader(String.join("\n", commands) + "\nquit\n")));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			System.setOut(console);
		}
		console.print(out.toString(UTF_8));
		return out.toString(UTF_8);
	}

	/** A game folder whose config makes every level cost 10 XP and decay slow. */
	static Path quickLevels(Path dir) {
		try {
			Files.createDirectories(dir.resolve("config"));
			Files.writeString(dir.resolve("config/jobify-common.toml"),
					"baseXpPerLevel = 10\nxpScaling = 0\nxpQuadratic = 0\nxpDecayPerLevelAbove = 1\nminXpMultiplier = 50\n");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return dir;
	}

	static String[] repeat(int times, String command) {
		return Collections.nCopies(times, command).toArray(String[]::new);
	}

	static String[] concat(String[]... parts) {
		List<String> all = new ArrayList<>();
		for (String[] part : parts) {
			all.addAll(List.of(part));
		}
		return all.toArray(String[]::new);
	}

	static long count(String output, String line) {
		return output.lines().filter(l -> l.startsWith(line)).count();
	}
}
