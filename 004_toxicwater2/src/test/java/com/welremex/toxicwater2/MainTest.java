/*
 * Checks this build of the plug-in through StandInServer after a deleted config.yml and a fresh
 * enable. Reload needs toxic-water.reload, and the timer's optional message comes from msg and
 * text. The lower-case time key is the one this build writes.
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
	void enableWritesTheDefaults() throws Exception {
		// The default keys are Damage and a lower-case time.
		assertEquals("Damage: 1\ntime: 20\n", Files.readString(CONFIG));
	}

	@Test
	void infoLinesAndReloadOnlyWithThePermission() throws Exception {
		s.handle("join Bob 0 0 0", "join Ann 1 0 0", "block 1 0 0 9", "perm Bob toxic-water.reload", "Bob /tw");
		assertEquals(List.of("\u00a7bToxic Water 2", "\u00a7aVersion: 1.0", "\u00a7bUse /tw reload for reloading the config"), s.player("Bob").getMessages());
		Files.writeString(CONFIG, "Damage: 3\ntime: 20\n");
		s.handle("Ann /tw reload", "tick 1");
		assertEquals(List.of(), s.player("Ann").getMessages());
		// Ann lacks toxic-water.reload, so she gets no reply and the file's Damage 3 is not
		// loaded. She stands in still water, and one tick still costs 1.
		assertEquals(19, health("Ann"));
		s.handle("Bob /tw reload", "tick 20");
		assertEquals("\u00a7aConfig reloaded!", s.player("Bob").getMessages().get(3));
		// After Bob's reload, 20 more ticks cost Ann 3 more, 19 - 3 = 16. Index 3 follows the
		// three info lines.
		assertEquals(16, health("Ann"));
	}

	@Test
	void timerHurtsInWaterAndSendsTheMessageOnlyWhenSwitchedOn() throws Exception {
		s.handle("block 0 0 0 9", "block 1 0 0 8", "join Still 0 0 0", "join Flowing 1 0 0", "join Dry 2 0 0", "tick 1");
		assertEquals(19, health("Still"));
		assertEquals(19, health("Flowing"));
		assertEquals(20, health("Dry"));
		assertEquals(List.of(), s.player("Still").getMessages());
		Files.writeString(CONFIG, "msg: true\ntext: Out of the water!\n");
		s = new StandInServer(new File("target/classes"));
		s.handle("block 0 0 0 9", "block 1 0 0 8", "join Still 0 0 0", "join Flowing 1 0 0", "tick 1");
		// The file lacks Damage and time, yet each player hurt in still or flowing water gets the
		// text once per hit. With msg off they get nothing.
		assertEquals(List.of("Out of the water!"), s.player("Still").getMessages());
		assertEquals(List.of("Out of the water!"), s.player("Flowing").getMessages());
	}

	@Test
	void disableStopsTheTimer() throws Exception {
		s.handle("join Bob 0 0 0", "block 0 0 0 9", "stop", "tick 40");
		assertEquals(20, health("Bob"));
	}

	@Test
	void consoleCommandsGetNoReplyAndChangeNothing() throws Exception {
		s.handle("join Bob 0 0 0", "block 0 0 0 9");
		Files.writeString(CONFIG, "Damage: 4\ntime: 20\n");
		s.handle("/tw", "/tw reload", "tick 1");
		assertEquals(List.of(), s.consoleMessages);
		assertEquals(19, health("Bob"));
	}
}
