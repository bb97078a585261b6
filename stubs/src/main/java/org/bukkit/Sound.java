/* Stand-in for the Bukkit server API (not served by any registry): only what the plug-in and the stand-in server call. */
package org.bukkit;

public enum Sound {
	BLOCK_ANVIL_BREAK, BLOCK_NOTE_PLING, ENTITY_BAT_TAKEOFF, ENTITY_CHICKEN_EGG, ENTITY_ENDERDRAGON_FLAP, ENTITY_GENERIC_EXPLODE,
	ENTITY_ITEM_BREAK, ENTITY_ITEM_PICKUP, ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_NO
}
