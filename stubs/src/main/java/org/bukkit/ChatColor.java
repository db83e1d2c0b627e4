// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), AQUA('b'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
