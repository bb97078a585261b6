/* Stand-in for the Bukkit server API (not served by any registry): only what the plug-in and the stand-in server call. */
package org.bukkit;

public enum Material {
	AIR, STONE, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA, REDSTONE_BLOCK, EMERALD_BLOCK, LAPIS_BLOCK, IRON_BLOCK
}
