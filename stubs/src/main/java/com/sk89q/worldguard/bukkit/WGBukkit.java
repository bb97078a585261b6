/* Stand-in for the WorldGuard plug-in API (not served by any registry): regions are boxes, found by location. */
package com.sk89q.worldguard.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.World;

import com.sk89q.worldguard.protection.managers.RegionManager;

public class WGBukkit {
	/** The regions of a world, kept by the loaded WorldGuard plug-in. */
	@Deprecated
	public static RegionManager getRegionManager(World world) {
		return ((WorldGuardPlugin) Bukkit.getPluginManager().getPlugin("WorldGuard")).getRegionManager(world);
	}
}
