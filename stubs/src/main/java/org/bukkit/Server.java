// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	final World world = new World();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
