/*
 * Checks the plug-in's files: what the first start writes, what a later start keeps or rewrites,
 * and the reload and resetfiles subcommands. Each new Host over the same folder starts the plug-in
 * again. A test can therefore edit a file between two starts and see what survives.
 */
package ttdj.thespyguy16;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Start (job 1) and the files behind reload and resetfiles (jobs 14, 15). */
class StartTest {
	@TempDir
	Path dir;

	/**
	 * Reads a file as raw text so the # comment lines, which YamlConfiguration drops, can be
	 * checked.
	 */
	private String read(Host host, String file) throws Exception {
		return Files.readString(new File(host.folder, file).toPath());
	}

	@Test
	void firstStartWritesTheFilesWithHeaderCommentsAndDefaults() throws Exception {
		Host host = new Host(dir);
		String config = read(host, "config.yml");
		assertTrue(config.startsWith("# TimeToDoubleJump\n"), config);
		// A nested key's comment must sit at the key's two-space indent, the way
		// SimpleConfig.saveConfig writes it.
		assertTrue(config.contains("# Cooldown after each DoubleJump!\n  Cooldown: Disable\n"), config);
		assertTrue(read(host, "extras.yml").contains("# Displays at Bottom of your screen\n# Used for doublejump or groundslam cooldown!\nActionBar: false"));
		YamlConfiguration loaded = YamlConfiguration.loadConfiguration(new File(host.folder, "config.yml"));
		assertEquals(1.5, loaded.getDouble("Walking.Forward"));
		assertEquals(List.of("all"), loaded.getList("EnabledWorlds"));
		assertEquals("1.0", loaded.getString("Version"));
		// messages.yml must match the resource file byte for byte.
		assertEquals(Files.readString(Path.of("src/main/resources/messages.yml")), read(host, "messages.yml"));
	}

	@Test
	void filesOnDiskAreKeptAndAnOlderConfigIsRewrittenKeepingItsValues() throws Exception {
		new Host(dir).set("messages.yml", "Plugin Messages.Reload", "&aReloaded by hand");
		// Strips every comment line, changes one value and marks the file as an older version
		// before the next start.
		Files.writeString(dir.resolve("plugins/TimeToDoubleJump/config.yml"),
				Files.readString(dir.resolve("plugins/TimeToDoubleJump/config.yml")).replaceAll("(?m)^ *#.*\n", "")
						.replace("Forward: 1.5", "Forward: 3.0").replace("Version: '1.0'", "Version: '0.9'"));
		Host host = new Host(dir);
		String config = read(host, "config.yml");
		// Starting again must restore the comments, keep the edited Forward value and raise
		// Version to 1.0.
		assertTrue(config.contains("# Link your fly plugin with TTDJ! (Optional)\nCommand: /fly"), config);
		assertTrue(config.contains("Forward: 3.0") && config.contains("Version: '1.0'"), config);
		// The hand-edited messages.yml was kept, so reload prints its text.
		assertTrue(host.run("console ttdj reload").contains("Reloaded by hand"));
	}

	@Test
	void reloadReadsAnEditOnDiskAndResetFilesWritesTheDefaultsAgain() throws Exception {
		Host host = new Host(dir);
		// Host.set returns the reload's output, and the new Forward of 3.0 reaches the push at
		// once.
		assertTrue(host.set("config.yml", "Walking.Forward", 3.0).contains("[console] §aTimeToDoubleJump files have been reloaded!"));
		host.jumper("Alice");
		assertTrue(host.run("jump Alice").contains("[Alice] velocity 0.00 1.00 3.00"));
		assertTrue(host.run("console ttdj resetfiles").contains("Loading TimeToDoubleJump files to default settings."));
		assertTrue(read(host, "config.yml").contains("# Cooldown after each DoubleJump!\n  Cooldown: Disable\n"));
		// 20 ticks let the short cooldown after the last jump end before landing re-arms the jump.
		host.run("tick 20", "move Alice 0 64 0", "move Alice 0 66 0");
		// After resetfiles the push is back to the default 1.5.
		assertTrue(host.run("jump Alice").contains("[Alice] velocity 0.00 1.00 1.50"));
	}

	@Test
	void reloadAndResetFilesAreForAdminsOnly() throws Exception {
		Host host = new Host(dir);
		host.run("join Bob");
		// Both full names and their short aliases are refused to a player with no permissions, and
		// none of them reloads or resets anything.
		for (String command : new String[] { "reload", "r", "resetfiles", "rf" }) {
			String printed = host.run("say Bob /ttdj " + command);
			assertTrue(printed.contains("[Bob] chat: §cYou do not have permission to do this!"), printed);
			assertFalse(printed.contains("reloaded") || printed.contains("Loading"), printed);
		}
	}
}
