package ttdj.thespyguy16;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandInServer;

/** The plug-in as the stand-in server loads it from the build's classes and drives it. */
class Host {
	final File folder;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final StandInServer server;

	Host(Path workDir, String... otherPlugins) throws Exception {
		folder = workDir.resolve("plugins/TimeToDoubleJump").toFile();
		server = new StandInServer(new File("target/classes"), workDir.toFile(), new PrintStream(bytes, true, StandardCharsets.UTF_8),
				otherPlugins);
	}

	/** Runs the lines and gives what they printed; a failed event or command fails the test. */
	String run(String... lines) {
		int from = bytes.size();
		for (String line : lines) {
			server.run(line);
		}
		String printed = new String(bytes.toByteArray(), from, bytes.size() - from, StandardCharsets.UTF_8);
		assertFalse(printed.contains("[server] error") || printed.contains("Could not pass"), printed);
		return printed;
	}

	/** Sets values in one of the plug-in's files on disk (path, value, path, value...), then reloads it. */
	String set(String file, Object... pathsAndValues) throws Exception {
		File yml = new File(folder, file);
		YamlConfiguration config = YamlConfiguration.loadConfiguration(yml);
		for (int i = 0; i < pathsAndValues.length; i += 2) {
			config.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
		}
		config.save(yml);
		return run("console ttdj reload");
	}

	/** A player with ttdj.use standing on the ground, so double jump is armed, then in mid-air. */
	String jumper(String name, String... permissions) {
		run("join " + name, "perm " + name + " ttdj.use");
		for (String permission : permissions) {
			run("perm " + name + " " + permission);
		}
		return run("move " + name + " 0 64 0", "move " + name + " 0 66 0");
	}
}
