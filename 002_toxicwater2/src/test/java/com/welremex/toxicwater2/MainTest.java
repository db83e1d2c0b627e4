/*
 * Checks this build of the plug-in through StandInServer, each test starting from a deleted
 * config.yml and a freshly enabled server. It covers the info and reload replies, damage from
 * still water alone in normal mode, the biome switches, and damage from held bottles on interact.
 * Players start at 20 health.
 */
package com.welremex.toxicwater2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the plug-in as the stand-in server loads it from target/classes. */
class MainTest {
	private static final Path CONFIG = Path.of("target/toxicwater2/config.yml");
	private StandInServer s;

	@BeforeEach
	void start() throws Exception {
		Files.deleteIfExists(CONFIG);
		s = new StandInServer(new File("target/classes"));
	}

	/** Leaves no config.yml behind for the jar in target/, which shares this data folder. */
	@AfterEach
	void clean() throws Exception {
		Files.deleteIfExists(CONFIG);
	}

	private double health(String name) {
		return s.player(name).getHealth();
	}

	@Test
	void enableWritesTheJarsConfig() throws Exception {
		// The written file must equal the jar's config.yml text exactly, so enable copies the file
		// rather than dumping values.
		assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(CONFIG));
	}

	@Test
	void infoLinesAndReloadTakesEffectOnTheNextRun() throws Exception {
		s.handle("join Bob 0 0 0", "Bob /tw");
		assertEquals(List.of("\u00a7bToxic Water 2", "\u00a7aVersion: 3.5", "\u00a7bAuthor: Alex Rowan", "\u00a7aUse /tw reload to reload the config"), s.player("Bob").getMessages());
		Files.writeString(CONFIG, "Damage: 2.5\nTime: 20\n");
		s.handle("Bob /tw reload", "block 0 0 0 9", "tick 1");
		// Index 4 follows the four info lines of /tw.
		assertEquals("\u00a7bToxic-Water config reloaded!", s.player("Bob").getMessages().get(4));
		// Damage 2.5 gives 20 - 2.5 = 17.5, so damage is read as a fractional value.
		assertEquals(17.5, health("Bob"));
	}

	@Test
	void normalModeHurtsInStillWaterOnly() throws Exception {
		s.handle("block 0 0 0 9", "block 1 0 0 8", "join Still 0 0 0", "join Flowing 1 0 0", "tick 40");
		assertEquals(18, health("Still"));
		// In normal mode flowing water (8) does no harm.
		assertEquals(20, health("Flowing"));
	}

	@Test
	void biomeSpecificModeHurtsOnlyInBiomesSwitchedOn() throws Exception {
		Files.writeString(CONFIG, "Time: 20\nBiome-Specific: true\nIce_Plains: true\nMushroom_Shore: true\n");
		s = new StandInServer(new File("target/classes"));
		s.handle("block 0 0 0 9", "biome 0 0 0 ice_plains", "block 1 0 0 8", "biome 1 0 0 mushroom_shore", "block 2 0 0 9", "biome 2 0 0 desert",
				"block 3 0 0 8", "join Still 0 0 0", "join Flowing 1 0 0", "join Off 2 0 0", "join Plains 3 0 0", "tick 1");
		// Ice_Plains and Mushroom_Shore are switched on, so still water in one and flowing water
		// in the other each cost 1. Still water in the desert costs nothing, and neither does
		// flowing water in the default plains.
		assertEquals(19, health("Still"));
		assertEquals(19, health("Flowing"));
		assertEquals(20, health("Off"));
		assertEquals(20, health("Plains"));
	}

	@Test
	void bottlesHurtOnlyWhenSwitchedOnAndHeld() throws Exception {
		s.handle("join Bob 0 0 0", "join Ann 0 0 0", "hold Bob 373", "hold Ann 357", "interact Bob");
		assertEquals(20, health("Bob"));
		Files.writeString(CONFIG, "Toxic-Water Bottles: true\n");
		s.handle("Bob /tw reload", "interact Bob", "interact Ann");
		// The file holds only the bottle switch, yet Bob, holding a potion (373), loses 1.5 on
		// interact. Ann, holding a cookie, loses nothing.
		assertEquals(18.5, health("Bob"));
		assertEquals(20, health("Ann"));
	}

	@Test
	void disableStopsTheTimer() throws Exception {
		s.handle("join Bob 0 0 0", "block 0 0 0 9", "stop", "tick 40");
		assertEquals(20, health("Bob"));
	}

	@Test
	void consoleCommandsGetNoReplyAndChangeNothing() throws Exception {
		s.handle("join Bob 0 0 0", "block 0 0 0 9");
		Files.writeString(CONFIG, "Damage: 4\nTime: 20\n");
		s.handle("/tw", "/tw reload", "tick 1");
		assertEquals(List.of(), s.consoleMessages);
		assertEquals(19, health("Bob"));
	}
}
