/* Stand-in for the BountifulAPI plug-in (not served by any registry): action bars and titles are printed on their player. */
package com.connorlinfoot.bountifulapi;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BountifulAPI extends JavaPlugin {

	public static void sendActionBar(Player player, String message) {
		Bukkit.getServer().print(player.getName(), "action bar: " + message);
	}

	public static void sendFullTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
		Bukkit.getServer().print(player.getName(), "title: " + title + " | subtitle: " + subtitle);
	}
}
