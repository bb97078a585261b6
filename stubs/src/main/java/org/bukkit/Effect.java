/* Stand-in for the Bukkit server API (not served by any registry): only what the plug-in and the stand-in server call. */
package org.bukkit;

public enum Effect {
	BOW_FIRE, EXTINGUISH, ZOMBIE_CHEW_IRON_DOOR, GHAST_SHOOT, BLAZE_SHOOT, MOBSPAWNER_FLAMES, ENDER_SIGNAL, POTION_BREAK, STEP_SOUND
}
