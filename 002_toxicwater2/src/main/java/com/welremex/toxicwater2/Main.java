/*
 * Hurts online players who stand in water, either in any biome or only in biomes switched on in
 * the config, and also hurts players who interact while holding the item type the bottle option
 * checks. onEnable writes config defaults, registers this object for events, then schedules
 * damage() as a repeating task whose period comes from the Time key. Each pass of damage() and
 * each interact event read values from getConfig() when they run, so a /toxic-water reload changes
 * damage amounts and biome switches from the next call on. The timer period is read only once,
 * when the plugin is enabled. onDisable cancels the plugin's scheduled tasks.
 */
package com.welremex.toxicwater2;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin and its own event listener, which is why registerEvents is given this
 * instance twice.
 */
public class Main extends JavaPlugin implements Listener {
	public ArrayList<Location> region = new ArrayList<Location>();

	@Override
	public void onEnable() {
		//Enabling
		config();
		System.out.println("[Toxic-Water 2] Has been enabled!");
		// Registering here is what lets Bukkit call onPlayerInteract; without it the bottle damage
		// would never run.
		getServer().getPluginManager().registerEvents(this, this);
		// A delay of 0 runs the first pass at once, and the period is in server ticks;
		// runTaskTimer runs on the main thread, so damage() may use the Bukkit world and player
		// API directly.
		getServer().getScheduler().runTaskTimer(this, new Runnable(){
			public void run(){
		// Each tick of the timer checks every online player once.
		damage();
			}
		}, 0L, getConfig().getInt("Time"));
	}

	//Disabling
	public void onDisable() {
		// cancelTasks removes every task this plugin scheduled, including the repeating damage
		// timer started in onEnable.
		getServer().getScheduler().cancelTasks(this);
		System.out.println("[Toxic-Water 2] Has been disabled!");
	}

	//Commands
	//This is where all of your commands are handled
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){

		//Info and reload command
		if(sender instanceof Player){
			// The instanceof check above makes this cast succeed; console senders skip the whole
			// block and reach return false.
			Player p = (Player) sender;
			// Compares the command's registered name rather than the typed label, so any alias
			// registered for it also reaches this branch.
			if(cmd.getName().equalsIgnoreCase("toxic-water")){
				// With no arguments the player only gets the info lines, and nothing changes.
				if (args.length == 0){
					p.sendMessage(ChatColor.AQUA + "Toxic Water 2");
					p.sendMessage(ChatColor.GREEN + "Version: 3.5");
					p.sendMessage(ChatColor.AQUA + "Author: Alex Rowan");
					p.sendMessage(ChatColor.GREEN + "Use /tw reload to reload the config");	
					return true;
				}
				if(args.length == 1){
					// The match ignores case, so "RELOAD" works; one argument other than reload
					// falls through to return false.
					if(args[0].equalsIgnoreCase("reload")){
						// Re-reads the config file from disk, and damage() and onPlayerInteract
						// see the new values on their next call because they query getConfig()
						// each time.
						reloadConfig();
						p.sendMessage(ChatColor.AQUA + "Toxic-Water config reloaded!");
						return true;
					}
				}
			}
		}

		// Returning false covers console senders, other commands and argument counts above one,
		// and makes Bukkit show the command's usage text.
		return false;
	}

	//Configuration
	public void config(){
		// Damage amounts are health points passed to Player.damage, so 1.0 is half a heart.
		getConfig().addDefault("Damage", 1.0);
		getConfig().addDefault("Toxic-Water Bottles", false);
		getConfig().addDefault("Water Bottle Damage", 1.5);
		// False selects normal mode, where still water in any biome hurts; true makes damage()
		// ignore that check and use the per-biome switches below instead.
		getConfig().addDefault("Biome-Specific", false);
		getConfig().addDefault("Beach", false);
		getConfig().addDefault("Desert", false);
		getConfig().addDefault("Desert_Hills", false);
		getConfig().addDefault("Extreme_Hills", false);
		getConfig().addDefault("Forest", false);
		getConfig().addDefault("Forest_Hills", false);
		getConfig().addDefault("Frozen_Ocean", false);
		getConfig().addDefault("Frozen_River", false);
		getConfig().addDefault("Hell", false);
		getConfig().addDefault("Ice_Plains", false);
		getConfig().addDefault("Jungle", false);
		getConfig().addDefault("Jungle_Hills", false);
		getConfig().addDefault("Mushroom_Island", false);
		getConfig().addDefault("Mushroom_Shore", false);
		getConfig().addDefault("Ocean", false);
		getConfig().addDefault("Plains", false);
		getConfig().addDefault("River", false);
		getConfig().addDefault("Small_Mountains", false);
		getConfig().addDefault("Swampland", false);
		getConfig().addDefault("Taiga", false);
		getConfig().addDefault("Taiga_Hills", false);
		// copyDefaults makes the defaults above part of what gets saved, not only values returned
		// when a key is missing.
		getConfig().options().copyDefaults(true);
		// saveDefaultConfig writes the bundled config file only when none exists yet, so an edited
		// file on disk is left as it is.
		saveDefaultConfig(); 
	}

	//Damaging players
	public void damage(){	
		// Every online player is checked on every pass, so cost grows with the player count.
		for (Player p : getServer().getOnlinePlayers()) {
			// Players holding this permission are skipped entirely and never take water damage
			// from the timer.
			if (!p.hasPermission("toxic-water.disable")) {
				//Biome specific
				Biome biomeData = p.getWorld().getBlockAt(p.getLocation().getBlockX(), p.getLocation().getBlockY(), p.getLocation().getBlockZ()).getBiome();

				////Normal Mode
				if (p.getLocation().getBlock().getTypeId() == 9 && getConfig().getBoolean("Biome-Specific") == false) {
					// Normal mode tests only the block at the player's feet for id 9 (still water,
					// as the labels below call it). Each later branch needs Biome-Specific true,
					// the block ids 9 and 8 exclude each other, and every branch names a different
					// biome, so a player takes at most one hit per pass. Example: with
					// Biome-Specific true, Desert true and Damage 1.0, a player in flowing water
					// in DESERT matches only the branch at the Desert test of the id 8 chain and
					// loses 1.0 each period.
					p.damage(getConfig().getDouble("Damage"));
				}

				////Biome-Specific Mode (still water, id 9)
				////Beach
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.BEACH && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Beach")) {
					// Biome mode needs three things at once: the water id, a biome that matches
					// the one read at the player's block, and both the global Biome-Specific
					// switch and that biome's own key set to true.
					p.damage(getConfig().getDouble("Damage"));
				}
				////Desert
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.DESERT && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Desert")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				// DESERT_HILLS has its own key, so turning on Desert alone does not cover the
				// hills variant; the same holds for the other "_Hills" biomes below.
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.DESERT_HILLS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Desert_Hills")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Extreme-Hill
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.EXTREME_HILLS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Extreme_Hills")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Forest
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.FOREST && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Forest")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.FOREST_HILLS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Forest_Hills")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Frozen-Ocean
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.FROZEN_OCEAN && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Frozen_Ocean")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Frozen-River
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.FROZEN_RIVER && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Frozen_River")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Hell
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.HELL && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Hell")) {
					// The Hell key is tested the same way as surface biomes, so it only matters
					// when water of these ids stands in that biome.
					p.damage(getConfig().getDouble("Damage"));
				}
				////Ice-Mountains
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.ICE_MOUNTAINS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Ice_Mountains")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Ice-Plains
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.ICE_PLAINS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Ice_Plains")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Jungles
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.JUNGLE && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Jungle")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.JUNGLE_HILLS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Jungle_Hills")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Mushroom
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.MUSHROOM_ISLAND && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Mushroom_Island")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.MUSHROOM_SHORE && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Mushroom_Shore")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Ocean
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.OCEAN && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Ocean")) {
					// Ocean and Frozen_Ocean are separate keys, as are River and Frozen_River, so
					// frozen variants need their own switches.
					p.damage(getConfig().getDouble("Damage"));
				}
				////Plains
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.PLAINS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Plains")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////River
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.RIVER && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("River")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Small-Mountains
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.SMALL_MOUNTAINS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Small_Mountains")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Swamp
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.SWAMPLAND && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Swampland")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Taiga
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.TAIGA && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Taiga")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				if (p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.TAIGA_HILLS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Taiga_Hills")) {
					// Every biome test here repeats the block lookup and config reads instead of
					// caching them, so each one reflects the config as it is at that moment.
					p.damage(getConfig().getDouble("Damage"));
				}

				////Biome-Specific Mode (flowing water, id 8)
				////Beach
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.BEACH && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Beach")) {
					// The flowing-water chain (id 8) reuses the same biome keys as the still-water
					// chain, so one switch covers both kinds of water in that biome. Normal mode
					// has no id 8 test, so flowing water only hurts in biome mode.
					p.damage(getConfig().getDouble("Damage"));
				}
				////Desert
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.DESERT && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Desert")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.DESERT_HILLS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Desert_Hills")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Extreme-Hill
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.EXTREME_HILLS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Extreme_Hills")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Forest
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.FOREST && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Forest")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.FOREST_HILLS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Forest_Hills")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Frozen-Ocean
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.FROZEN_OCEAN && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Frozen_Ocean")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Frozen-River
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.FROZEN_RIVER && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Frozen_River")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Hell
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.HELL && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Hell")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Ice-Mountains
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.ICE_MOUNTAINS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Ice_Mountains")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Ice-Plains
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.ICE_PLAINS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Ice_Plains")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Jungles
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.JUNGLE && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Jungle")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.JUNGLE_HILLS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Jungle_Hills")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Mushroom
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.MUSHROOM_ISLAND && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Mushroom_Island")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.MUSHROOM_SHORE && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Mushroom_Shore")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Ocean
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.OCEAN && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Ocean")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Plains
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.PLAINS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Plains")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////River
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.RIVER && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("River")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Small-Mountains
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.SMALL_MOUNTAINS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Small_Mountains")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Swamp
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.SWAMPLAND && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Swampland")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				////Taiga
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.TAIGA && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Taiga")) {
					p.damage(getConfig().getDouble("Damage"));
				}
				if (p.getLocation().getBlock().getTypeId() == 8 && biomeData == Biome.TAIGA_HILLS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Taiga_Hills")) {
					// The last test in the chain; no branch applies to biomes without a test here,
					// so water there never hurts in biome mode.
					p.damage(getConfig().getDouble("Damage"));
				}
			}

		}
	}

	//Toxic Water Bottles
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		// The handler fires for every interact event, whatever was clicked and whether it was air
		// or a block.
		Player p = event.getPlayer();

		// Only the held item's type id is compared, against 373, and only while Toxic-Water
		// Bottles is true; with the default false this handler never deals damage.
		if(p.getItemInHand().getTypeId()==373 && getConfig().getBoolean("Toxic-Water Bottles")){
			// Uses its own amount, Water Bottle Damage (1.5 by default), rather than the Damage
			// key the timer uses, and a player holding toxic-water.disable is not exempt here.
			p.damage(getConfig().getDouble("Water Bottle Damage"));
		}
	}
}
