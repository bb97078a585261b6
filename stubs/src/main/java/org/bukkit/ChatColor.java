/* Stand-in for the Bukkit server API (not served by any registry): only what the plug-in and the stand-in server call. */
package org.bukkit;

public enum ChatColor {
	BLACK('0'), BLUE('9'), AQUA('b'), RED('c'), STRIKETHROUGH('m');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
