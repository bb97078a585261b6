/*
 * Checks the timed cooldowns after a double jump and after a ground slam, and what /ttdj check
 * reports about them. Time moves only through tick lines, at 20 ticks to a second. The tests pin
 * the exact tick on which each count prints, so a timer that runs a tick early or late fails.
 * Settings are set before the jumper is made, so the player joins with them already loaded.
 */
package ttdj.thespyguy16;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The double-jump cooldown, the ground slam and its cooldown, and /ttdj check (jobs 6, 7, 16). */
class CooldownTest {
	@TempDir
	Path dir;

	/**
	 * Builds a Host with any named extra plug-ins loaded beside it, turns the jump cooldown on for
	 * the given seconds and leaves Alice armed in mid-air.
	 */
	private Host jumpCooldown(int seconds, String... otherPlugins) throws Exception {
		Host host = new Host(dir, otherPlugins);
		host.set("config.yml", "Cooldown Settings.Cooldown", "Enable", "Cooldown Settings.Time", seconds);
		host.jumper("Alice");
		return host;
	}

	@Test
	void theCooldownCountsEachSecondThenEndsAndOnlyThenReArmsTheJump() throws Exception {
		Host host = jumpCooldown(3);
		assertTrue(host.run("jump Alice").contains("[Alice] chat: §cYou are now in a doublejump cooldown!"));
		host.run("move Alice 0 64 0");
		// For seconds 1 and 2, the first 19 ticks must stay silent and the pling must come on tick
		// 20 exactly. A landing in between must not re-arm the jump.
		for (int second = 1; second < 3; second++) {
			String printed = host.run("tick 19");
			assertFalse(printed.contains("BLOCK_NOTE_PLING"), printed);
			assertTrue(host.run("tick 1").contains("[Alice] sound BLOCK_NOTE_PLING"));
			assertTrue(host.run("move Alice 0 64 0", "state Alice").contains("allowFlight false"), "no jump during the cooldown");
		}
		// The third full second ends the cooldown with the chat line and the level-up sound.
		String end = host.run("tick 20");
		assertTrue(end.contains("[Alice] chat: §aYour doublejump cooldown has ended!") && end.contains("sound ENTITY_PLAYER_LEVELUP"), end);
		assertTrue(host.run("move Alice 0 64 0", "state Alice").contains("allowFlight true"));
		// Another 100 ticks that print nothing show that the repeating count stopped once it
		// ended.
		assertEquals("", host.run("tick 100"), "the timer has stopped");
	}

	@Test
	void withBountifulApiTheCountShowsOnTheActionBarAndTitle() throws Exception {
		// With BountifulAPI loaded and both bars on, the count moves from the pling sound to the
		// action bar and subtitle. With 2 seconds set, one tick 20 leaves 1.
		Host host = jumpCooldown(2, "BountifulAPI");
		host.set("extras.yml", "ActionBar", true, "TitleBar", true);
		host.run("jump Alice");
		String count = host.run("tick 20");
		assertTrue(count.contains("[Alice] action bar: §cDoubleJump cooldown: 1 seconds left"), count);
		// The title part is empty, which is why two spaces follow title: in the expected text.
		assertTrue(count.contains("[Alice] title:  | subtitle: §cDoubleJump cooldown: 1 seconds left") && !count.contains("PLING"), count);
		String end = host.run("tick 20");
		assertTrue(end.contains("[Alice] action bar: §aYou can doublejump again!") && end.contains("[Alice] chat: §aYour doublejump cooldown has ended!"), end);
	}

	@Test
	void bypassGetsOnlyTheHalfSecondCooldown() throws Exception {
		// Fifteen seconds would outlast the test. With ttdj.bypass, the jump prints no cooldown
		// message, and after 10 ticks, half a second, a landing already re-arms the jump.
		Host host = jumpCooldown(15);
		host.run("perm Alice ttdj.bypass");
		assertFalse(host.run("jump Alice").contains("cooldown"));
		host.run("tick 10", "move Alice 0 64 0");
		assertTrue(host.run("state Alice").contains("allowFlight true"));
	}

	@Test
	void aGroundSlamFallsStraightDownAndLandsOnWhatStandsNear() throws Exception {
		Host host = new Host(dir);
		// Ground slam on, with its own 2-second cooldown. Bob, a dropped item and a zombie give
		// the slam a player, an item and a mob to reach.
		host.set("extras.yml", "GroundSlam Settings.GroundSlam", "Enable", "GroundSlam Settings.Cooldown.Cooldown", "Enable",
				"GroundSlam Settings.Cooldown.Time", 2);
		host.run("join Bob", "drop Item 1 64 0", "spawn Zombie 2 64 0");
		host.jumper("Alice", "ttdj.groundslam");
		host.run("jump Alice");
		// Sneaking in mid-air after the jump must send Alice straight down at 1.6, with no
		// sideways part.
		assertTrue(host.run("sneak Alice on").contains("[Alice] velocity 0.00 -1.60 0.00"));
		// A landing followed by a fall of 4 blocks sets off the slam.
		String landed = host.run("move Alice 0 64 0", "fall Alice 4");
		// The zombie loses 1.0 of its 20 health and is pushed 0.5 up and 1.0 along z.
		for (String expected : new String[] { "[Alice] particle SMOKE_NORMAL x10", "[world] sound ENTITY_ITEM_BREAK",
				"[Zombie] damaged 1.0, health 19.0", "[Zombie] velocity 0.00 0.50 1.00",
				"[Alice] chat: §cYou are now in a groundslam cooldown!" }) {
			assertTrue(landed.contains(expected), expected + "\n" + landed);
		}
		assertFalse(landed.contains("[Bob] damaged") || landed.contains("[Bob] velocity"), "players are spared by default");
		// Checked right after landing, the slam cooldown still shows its full 2 seconds.
		assertTrue(host.run("say Alice /ttdj check").contains("[Alice] chat: §cGroundSlam cooldown: 2 seconds left"));
		// One second in there is a pling, and the next second ends the slam cooldown.
		assertTrue(host.run("tick 20").contains("[Alice] sound BLOCK_NOTE_PLING"));
		assertTrue(host.run("tick 20").contains("[Alice] chat: §aYour groundslam cooldown has ended!"));
	}

	@Test
	void aSlamStartsOnlyWithThePermissionAndWhileTheSettingIsOn() throws Exception {
		Host host = new Host(dir);
		host.set("extras.yml", "GroundSlam Settings.GroundSlam", "Enable");
		host.jumper("Bob");
		// Bob holds ttdj.use only, so his sneak in mid-air must not slam.
		host.run("jump Bob");
		assertFalse(host.run("sneak Bob on").contains("velocity"), "no ttdj.groundslam");
		host.set("extras.yml", "GroundSlam Settings.GroundSlam", "Disable");
		host.set("config.yml", "EnabledWorlds", List.of("world"));
		// Carl holds ttdj.admin, which must not start a slam while the setting is Disable.
		host.jumper("Carl", "ttdj.admin");
		host.run("jump Carl");
		assertFalse(host.run("sneak Carl on").contains("velocity"), "ground slam off in a world listed by name");
	}

	@Test
	void checkTellsTheSecondsLeftOrThatNoCooldownRuns() throws Exception {
		Host host = new Host(dir);
		host.run("join Bob");
		assertEquals("", host.run("say Bob /ttdj check"), "both cooldowns off: silent");
		// With the jump cooldown on, a player with no cooldown running is told so through the c
		// alias.
		host.set("config.yml", "Cooldown Settings.Cooldown", "Enable", "Cooldown Settings.Time", 3);
		assertTrue(host.run("say Bob /ttdj c").contains("[Bob] chat: §aYou are not in a cooldown!"));
		host.jumper("Alice");
		// One second of the 3-second cooldown gone leaves 2 reported.
		host.run("jump Alice", "tick 20");
		assertTrue(host.run("say Alice /ttdj check").contains("[Alice] chat: §cDoubleJump cooldown: 2 seconds left"));
		// PermissionToCheck true makes check refuse anyone without ttdj.check.
		host.set("config.yml", "Cooldown Settings.PermissionToCheck", true);
		assertTrue(host.run("say Alice /ttdj check").contains("[Alice] chat: §cYou do not have permission to do this!"));
		host.run("perm Alice ttdj.check");
		assertTrue(host.run("say Alice /ttdj check").contains("2 seconds left"));
		// 40 more ticks finish the 3 seconds, one of which had already run, so check reports no
		// cooldown.
		host.run("tick 40");
		assertTrue(host.run("say Alice /ttdj check").contains("[Alice] chat: §aYou are not in a cooldown!"));
	}
}
