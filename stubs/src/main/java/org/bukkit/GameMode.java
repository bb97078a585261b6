/* Stand-in for the Bukkit server API (not served by any registry): only what the plug-in and the stand-in server call. */
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
