/* Stand-in for the Bukkit server API (not served by any registry): only what the plug-in and the stand-in server call. */
package org.bukkit.event;

/** The stand-in PluginManager keeps the handlers itself; an event's list only has to exist. */
public class HandlerList {
}
