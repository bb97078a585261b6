/*
 * Stand-in for the usage-statistics client, which reports to a statistics service that can't be reached
 * here: it takes the plug-in and sends nothing.
 */
package ttdj.thespyguy16.utils;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) {
	}
}
