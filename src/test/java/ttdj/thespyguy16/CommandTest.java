/*
 * Drives the /ttdj command through Host: each line is sent as a console or player chat command,
 * and the test checks the printed chat, sounds and player state. Aliases are tried alongside full
 * names throughout. These include i, t, h, the longer /timetodoublejump label, and the direct on
 * and off. Settings go in through Host.set, which saves the YAML and runs a console reload, so a
 * set must come before the commands that should see it.
 */
package ttdj.thespyguy16;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /ttdj help, info, toggle, on, off and an unknown subcommand (jobs 12, 13, 17). */
class CommandTest {
	/**
	 * JUnit gives each test a fresh empty folder, and Host puts the plug-in's data under
	 * plugins/TimeToDoubleJump inside it, so no file written by one test reaches another.
	 */
	@TempDir
	Path dir;

	@Test
	void helpShowsEachSenderTheCommandsItMayUse() throws Exception {
		Host host = new Host(dir);
		// The console's output carries its [console] tag, and its help must hold the reload entry
		// while showing no toggle entry.
		String console = host.run("console ttdj help");
		assertTrue(console.contains("[console] §b/ttdj reload - Reload files in TTDJ") && !console.contains("toggle"), console);
		// Each player here gets exactly one of op, ttdj.toggle, ttdj.check or nothing, so each
		// later help call shows the lines for one permission alone.
		host.run("join Admin", "op Admin", "join Tom", "perm Tom ttdj.toggle", "join Carl", "perm Carl ttdj.check", "join Bob");
		String admin = host.run("say Admin /ttdj");
		assertTrue(admin.contains("[Admin] chat: §b /ttdj info - Info on TTDJ") && admin.contains("sound ENTITY_CHICKEN_EGG"), admin);
		// A sender with only ttdj.toggle must see the toggle line and never the check line, even
		// through the long label and the h alias.
		String toggler = host.run("say Tom /timetodoublejump h");
		assertTrue(toggler.contains("[Tom] chat: §b /ttdj toggle - Turn on/off doublejump") && !toggler.contains("check"), toggler);
		String checker = host.run("say Carl /ttdj h");
		assertTrue(checker.contains("[Carl] chat: §b /ttdj check") && !checker.contains("toggle"), checker);
		// Bob has no permissions at all, so help falls back to the refusal text and the villager
		// sound.
		String neither = host.run("say Bob /ttdj help");
		assertTrue(neither.contains("There is no commands you can do") && neither.contains("sound ENTITY_VILLAGER_NO"), neither);
	}

	@Test
	void infoIsForAdminsAndShowsTheRunningVersion() throws Exception {
		Host host = new Host(dir);
		host.run("join Admin", "op Admin", "join Bob");
		assertTrue(host.run("say Admin /ttdj i").contains("[Admin] chat: §b Current version you are running: 1.0"));
		String refused = host.run("say Bob /ttdj info");
		// The refusal must leak no version text.
		assertTrue(refused.contains("[Bob] chat: §cYou do not have permission to do this!") && !refused.contains("version"), refused);
	}

	@Test
	void toggleSwitchesDoubleJumpOffAndOn() throws Exception {
		Host host = new Host(dir);
		// Toggles must be Enable for toggle to act. XPBar true makes the state line show exp 1.0
		// while the jump is armed and 0.0 while it is not.
		host.set("config.yml", "Toggles", "Enable");
		host.set("extras.yml", "XPBar", true);
		host.jumper("Alice", "ttdj.toggle");
		assertTrue(host.run("say Alice /ttdj toggle", "state Alice").contains("[Alice] chat: §cDoubleJump is now off!"));
		// A landing after the toggle-off must not re-arm the jump, so flight stays off and the bar
		// stays empty.
		assertTrue(host.run("move Alice 0 64 0", "state Alice").contains("allowFlight false, flying false, exp 0.0"));
		assertTrue(host.run("say Alice /ttdj t").contains("[Alice] chat: §aDoubleJump is now on!"));
		// After toggling back on, the next landing re-arms the jump: flight is allowed and the bar
		// is full.
		assertTrue(host.run("move Alice 0 64 0", "state Alice").contains("allowFlight true, flying false, exp 1.0"));
		assertTrue(host.run("say Alice /ttdj off").contains("now off!"));
		assertTrue(host.run("say Alice /ttdj on").contains("now on!"));
	}

	@Test
	void toggleIsRefusedInCreativeSpectatorDuringACooldownAndWithoutPermission() throws Exception {
		Host host = new Host(dir);
		// The jump cooldown is switched on at its default time, so the jump a few lines down
		// starts one.
		host.set("config.yml", "Toggles", "Enable", "Cooldown Settings.Cooldown", "Enable");
		host.jumper("Alice", "ttdj.toggle");
		assertTrue(host.run("gamemode Alice creative", "say Alice /ttdj toggle").contains("§cYou can not toggle doublejump in creative!"));
		assertTrue(host.run("gamemode Alice spectator", "say Alice /ttdj on").contains("§cYou can not toggle doublejump in spectator!"));
		host.run("gamemode Alice survival", "jump Alice");
		// That jump started the cooldown, so the off command must print nothing at all.
		assertEquals("", host.run("say Alice /ttdj off"), "no toggling off while the cooldown runs");
		host.run("join Bob");
		assertTrue(host.run("say Bob /ttdj toggle").contains("[Bob] chat: §cYou do not have permission to do this!"));
	}

	@Test
	void withTogglesOffOnlyAdminsAreToldAndAnUnknownSubcommandGetsTheUsage() throws Exception {
		Host host = new Host(dir);
		host.run("join Admin", "op Admin", "join Tom", "perm Tom ttdj.toggle", "join Bob");
		// Toggles is never set here, yet an op must be told that toggles are not enabled.
		assertTrue(host.run("say Admin /ttdj toggle").contains("[Admin] chat: §cToggles are not enabled!"));
		// The holder of ttdj.toggle and the player without it both get silence, checked as one
		// empty string across both lines.
		assertEquals("", host.run("say Tom /ttdj on", "say Bob /ttdj off"));
		// An unknown subcommand, even from a player with no permissions, gets the usage line
		// listing every subcommand.
		assertTrue(host.run("say Bob /ttdj fly").contains("[Bob] chat: /ttdj [help|info|reload|resetfiles|check|toggle|on|off]"));
	}
}
