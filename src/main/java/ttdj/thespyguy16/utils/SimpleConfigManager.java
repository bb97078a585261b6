package ttdj.thespyguy16.utils;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hands out the SimpleConfig of a file in the plugin's data folder.
 */
public class SimpleConfigManager {
	private final JavaPlugin plugin;

	public SimpleConfigManager(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	/**
	 * The file's values already on disk are read in when the file exists. The header is written as
	 * # lines at the top of the file on each save.
	 */
	public SimpleConfig getNewConfig(String fileName, String[] header) {
		return new SimpleConfig(new File(plugin.getDataFolder(), fileName), header);
	}
}
