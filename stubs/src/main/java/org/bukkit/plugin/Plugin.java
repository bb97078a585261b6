/* Stand-in for the Bukkit server API (not served by any registry): only what the plug-in and the stand-in server call. */
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public interface Plugin {
	Server getServer();

	PluginDescriptionFile getDescription();

	File getDataFolder();

	InputStream getResource(String filename);

	boolean isEnabled();

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
