// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the stand-in server when it loads the plug-in, before onEnable. */
	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/** The data folder's config.yml, with the jar's own config.yml as defaults. */
	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getClassLoader().getResource("config.yml"));
	}

	public void saveConfig() {
		getConfig().save();
	}

	/** Copies the jar's config.yml into the data folder, only when no file is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResource("config.yml").openStream()) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
