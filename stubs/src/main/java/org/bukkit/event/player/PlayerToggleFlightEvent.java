/* Stand-in for the Bukkit server API (not served by any registry): only what the plug-in and the stand-in server call. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerToggleFlightEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();

	public PlayerToggleFlightEvent(Player player) {
		super(player);
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
