/*
 * Checks the plug-in end to end: start() deletes config.yml and builds a server, whose constructor
 * enables the plug-in. Each test then feeds console lines (join, block, perm, give, tick, stop and
 * slash commands) and reads player health, messages, inventory and blocks. Players start at 20
 * health, so lost health shows the damage dealt.
 */
package com.welremex.toxicwater2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the plug-in as the stand-in server loads it from target/classes. */
class MainTest {
	/**
	 * This must match the data folder that StandInServer picks: the parent of target/classes
	 * joined with the plug-in name from plugin.yml.
	 */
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
	void enableWritesDefaultsAndKeepsTheFileValues() throws Exception {
		// The server built in start() has already enabled the plug-in. Enabling again over a file
		// with Damage but no Time must keep 3 and add only Time: 20.
		assertEquals("Damage: 1\nTime: 20\n", Files.readString(CONFIG));
		Files.writeString(CONFIG, "Damage: 3\n");
		s = new StandInServer(new File("target/classes"));
		assertEquals("Damage: 3\nTime: 20\n", Files.readString(CONFIG));
	}

	@Test
	void infoLinesAndReloadTakesEffectOnTheNextRun() throws Exception {
		s.handle("join Bob 0 0 0", "Bob /tw");
		assertEquals(List.of("\u00a7bToxic Water 2", "\u00a7aVersion: 1.5", "\u00a7bAuthor: Mapleton", "\u00a7a/tw reload for reloading config"), s.player("Bob").getMessages());
		Files.writeString(CONFIG, "Damage: 4\nTime: 20\n");
		s.handle("Bob /toxic-water reload", "block 0 0 0 9", "tick 1");
		// Index 4 is the fifth message, because the four info lines of /tw come first. The reload
		// here goes through the /toxic-water label.
		assertEquals("\u00a7bToxic-Water reloaded!", s.player("Bob").getMessages().get(4));
		// One tick with the reloaded Damage: 4 gives 20 - 4 = 16; the old value 1 would leave 19.
		assertEquals(16, health("Bob"));
	}

	@Test
	void regionGivesACookieOnlyToAHolderOfOneCookie() throws Exception {
		s.handle("join Bob 0 0 0", "join Ann 0 0 0", "give Bob 357 1", "Bob /region", "Ann /region");
		// Bob already holds one cookie (id 357), so /region adds one and the inventory merges them
		// into a stack of 2. Ann holds none and gets neither cookie nor message.
		assertTrue(s.player("Bob").getInventory().contains(new ItemStack(Material.COOKIE, 2)));
		assertTrue(s.player("Bob").getMessages().get(0).contains("Here is a cookie"));
		assertFalse(s.player("Ann").getInventory().contains(new ItemStack(Material.COOKIE, 1)));
		assertEquals(List.of(), s.player("Ann").getMessages());
	}

	@Test
	void timerHurtsPlayersInStillOrFlowingWaterOnly() throws Exception {
		s.handle("block 0 0 0 9", "block 1 0 0 8", "block 3 0 0 9", "join Still 0 0 0", "join Flowing 1 0 0", "join Dry 2 0 0",
				"join Immune 3 0 0", "perm Immune toxic-water.disable", "tick 40");
		// 40 ticks at Time 20 cost 2 health, two hits of Damage 1, in still (9) and flowing (8)
		// water alike. The dry player and the one with toxic-water.disable keep 20.
		assertEquals(18, health("Still"));
		assertEquals(18, health("Flowing"));
		assertEquals(20, health("Dry"));
		assertEquals(20, health("Immune"));
	}

	@Test
	void boxCallsCoverEveryBlockOfTheBoxAndNoOther() throws Exception {
		s.handle("join Bob 0 0 0");
		Main plugin = (Main) s.plugin;
		Player bob = s.player("Bob");
		World w = bob.getWorld();
		plugin.ID = 9;
		// Both calls get the same corners, the first in reversed order, and each must cover the 3
		// x 2 x 1 = 6 blocks from (0,0,0) to (2,1,0).
		plugin.cgt.generateCube(bob, new Location(w, 2, 1, 0), new Location(w, 0, 0, 0));
		plugin.cgt.createRegion(bob, new Location(w, 0, 0, 0), new Location(w, 2, 1, 0));
		Set<List<Integer>> box = new HashSet<>();
		// The scan runs one block past each face, so a type-9 block just outside the box fails the
		// test.
		for (int x = -1; x <= 3; x++) {
			for (int y = -1; y <= 2; y++) {
				for (int z = -1; z <= 1; z++) {
					boolean inside = x >= 0 && x <= 2 && y >= 0 && y <= 1 && z == 0;
					assertEquals(inside, w.getBlockAt(x, y, z).getTypeId() == 9, x + " " + y + " " + z);
					if (inside) box.add(List.of(x, y, z));
				}
			}
		}
		assertEquals(6, plugin.region.size());
		Set<List<Integer>> region = new HashSet<>();
		for (Location l : plugin.region) region.add(List.of(l.getBlockX(), l.getBlockY(), l.getBlockZ()));
		assertEquals(box, region);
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
		s.handle("/tw", "/tw reload", "/region", "tick 1");
		assertEquals(List.of(), s.consoleMessages);
		// The console's /tw reload must not load Damage: 4, so one tick still takes the old 1,
		// leaving 19.
		assertEquals(19, health("Bob"));
	}
}
