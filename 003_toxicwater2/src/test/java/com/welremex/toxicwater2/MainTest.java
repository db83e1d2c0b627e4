/*
 * Checks this build of the plug-in through StandInServer after a deleted config.yml and a fresh
 * enable. It covers the info lines, reload, the /tw region cookie, and which water hurts in normal
 * and biome-specific mode. Players start at 20 health.
 */
package com.welremex.toxicwater2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.inventory.ItemStack;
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
		assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(CONFIG));
	}

	@Test
	void infoLinesAndReloadTakesEffectOnTheNextRun() throws Exception {
		s.handle("join Bob 0 0 0", "Bob /tw");
		assertEquals(List.of("\u00a7bToxic Water 2", "\u00a7aVersion: 2.0", "\u00a7bAuthor: Alex Morgan", "\u00a7a/tw reload for reloading config"), s.player("Bob").getMessages());
		Files.writeString(CONFIG, "Damage: 3\nTime: 20\n");
		s.handle("Bob /tw reload", "block 0 0 0 9", "tick 1");
		assertEquals("\u00a7bToxic-Water config reloaded!", s.player("Bob").getMessages().get(4));
		// One tick at the reloaded Damage 3 gives 20 - 3 = 17.
		assertEquals(17, health("Bob"));
	}

	@Test
	void regionArgumentGivesACookieAndTheApology() throws Exception {
		s.handle("join Bob 0 0 0", "Bob /tw region");
		// The argument form gives a cookie with no earlier cookie in the inventory, so the amount
		// is 1.
		assertTrue(s.player("Bob").getInventory().contains(new ItemStack(Material.COOKIE, 1)));
		assertTrue(s.player("Bob").getMessages().get(0).contains("Here is a cookie"));
	}

	@Test
	void normalModeHurtsInStillAndFlowingWater() throws Exception {
		s.handle("block 0 0 0 9", "block 1 0 0 8", "join Still 0 0 0", "join Flowing 1 0 0", "join Dry 2 0 0", "tick 40");
		assertEquals(18, health("Still"));
		// Here normal mode hurts in flowing (8) water as well as still (9), 2 health over 40
		// ticks.
		assertEquals(18, health("Flowing"));
		assertEquals(20, health("Dry"));
	}

	@Test
	void biomeSpecificModeHurtsInStillWaterOnlyInBiomesSwitchedOn() throws Exception {
		Files.writeString(CONFIG, "Time: 20\nBiome-Specific: true\nDesert: true\n");
		s = new StandInServer(new File("target/classes"));
		s.handle("block 0 0 0 9", "biome 0 0 0 desert", "block 1 0 0 9", "block 2 0 0 8", "join Desert 0 0 0", "join Plains 1 0 0",
				"join Flowing 2 0 0", "tick 1");
		assertEquals(19, health("Desert"));
		assertEquals(20, health("Plains"));
		// With only Desert switched on, still water hurts in the desert but not in the default
		// plains. Flowing water at (2,0,0), in plains, still costs 1.
		assertEquals(19, health("Flowing"));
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
		s.handle("/tw", "/tw reload", "/tw region", "tick 1");
		assertEquals(List.of(), s.consoleMessages);
		// None of the three console commands may reply or reload, so the old Damage 1 leaves 19.
		assertEquals(19, health("Bob"));
	}
}
