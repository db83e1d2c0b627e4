/*
 * Periodically damages online players who stand in water, using a damage amount, an interval and
 * an optional per-biome filter read from the plugin configuration. onEnable registers default keys
 * through config() before scheduling gift() on a repeating server timer, so the interval read
 * there already has a value. On each run, gift() checks every player's current block type and
 * biome against those settings. onCommand prints plugin info, reloads the configuration, or
 * answers a "region" argument with a message and a cookie.
 */
package com.welremex.toxicwater2;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
    
	public ArrayList<Location> region = new ArrayList<Location>();
	
	public void onEnable(){
		// Defaults must be registered first, because the schedule call below reads its period from
		// the "Time" key.
		config();
		System.out.println("[Toxic-Water 2] Has been enabled!");
		// Runs gift() on the main server thread with no initial delay, then every "Time" ticks;
		// the default of 20 is once a second at the normal tick rate. The period is read only
		// once, here, so a later reload changes Damage and the biome flags but not the interval.
		getServer().getScheduler().runTaskTimer( this, new Runnable(){

			@Override
			public void run() {
				gift();
			}

		}, 0L, getConfig().getInt("Time"));
	}

	public void onDisable(){
		// Stops the repeating gift() task that onEnable started.
		getServer().getScheduler().cancelTasks(this);
		System.out.println("[Toxic-Water 2] Has been disabled!");
	}

	/**
	 * Only players get a reply; any other sender reaches the final return false, which makes
	 * Bukkit show the command's usage text.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand (CommandSender sender, Command cmd, String commandLabel, String[] args){
		if(sender instanceof Player){
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("toxic-water")){
				if(args.length == 0) {
					p.sendMessage(ChatColor.AQUA + "Toxic Water 2");
					p.sendMessage(ChatColor.GREEN + "Version: 2.0");
					p.sendMessage(ChatColor.AQUA + "Author: Alex Morgan");
					p.sendMessage(ChatColor.GREEN + "/tw reload for reloading config");
					return true;
				}
				// reloadConfig rereads the file from disk, so gift() uses the new Damage and biome
				// values on its next run.
				if(args.length == 1 && args[0].equalsIgnoreCase("reload")){
					reloadConfig();
					p.sendMessage(ChatColor.AQUA + "Toxic-Water config reloaded!");
					return true;
				}
			}	
			// This test sits outside the command-name check, so a single "region" argument gets
			// the same reply under any command this plugin handles. For toxic-water it is reached
			// only because "region" matched neither earlier branch.
			if(args.length == 1 && args[0].equalsIgnoreCase("region")){
				if(!(sender instanceof Player)) return false;
				else{
					p.sendMessage(ChatColor.LIGHT_PURPLE + "You are trying to access a feature the author has not yet implemented! Here is a cookie as a token of his apology!");
					// addItem does not throw when the inventory is full; it returns the leftover
					// stacks, which are ignored here.
					p.getInventory().addItem(new ItemStack(Material.COOKIE, 1));
					return true;
				}
			}
		}
		// Reached by non-player senders and by argument combinations that no branch matched.
		return false;
	}

	/**
	 * The defaults set Damage to 1, Time to 20 ticks, Biome-Specific off and each listed biome
	 * flag off. With these values, still water hurts in every biome.
	 */
	public void config(){
		getConfig().addDefault("Damage", 1);
		getConfig().addDefault("Time", 20);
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
		getConfig().options().copyDefaults(true);
		// saveDefaultConfig writes the bundled config file only when no config file exists yet, so
		// it leaves existing settings alone.
		saveDefaultConfig();
	}

	// Block id 9 is still water, 8 is flowing water
	@SuppressWarnings("deprecation")
	public void gift(){
		// A player with the toxic-water.disable permission is skipped completely, including the
		// flowing-water check.
		for(Player p : getServer().getOnlinePlayers()){
			if(!p.hasPermission("toxic-water.disable")){
				// The biome of the block at the player's feet, which is the same block that
				// getLocation().getBlock() returns in the checks below.
				Biome biomeData = p.getWorld().getBlockAt(p.getLocation().getBlockX(), p.getLocation().getBlockY(), p.getLocation().getBlockZ()).getBiome();
				// When Biome-Specific is false, this branch covers still water in any biome, and
				// each per-biome branch below fails its Biome-Specific test.
				if(p.getLocation().getBlock().getTypeId() == 9 && !(getConfig().getBoolean("Biome-Specific"))){
					p.damage(getConfig().getInt("Damage"));
				}
				// Each biome branch needs four things: still water, a matching biome,
				// Biome-Specific set to true and that biome's own flag set to true. Because
				// biomeData holds a single value, at most one of these branches fires per player
				// per run. Example: with Biome-Specific true, Ocean true, River false and Damage
				// 1, a player in still water in an OCEAN biome takes 1 damage. A player in a RIVER
				// biome takes nothing.
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.BEACH  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Beach")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.DESERT  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Desert")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.DESERT_HILLS && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Desert_Hills")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.EXTREME_HILLS  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Extreme_Hills")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.FOREST  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Forest")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.FOREST_HILLS  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Forest_Hills")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.FROZEN_OCEAN   && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Frozen_Ocean")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.FROZEN_RIVER  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Frozen_River")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.HELL  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Hell")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.ICE_MOUNTAINS  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Ice_Mountains")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.ICE_PLAINS  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Ice_Plains")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.JUNGLE  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Jungle")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.JUNGLE_HILLS  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Jungle_Hills")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.MUSHROOM_ISLAND  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Mushroom_Island")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.MUSHROOM_SHORE  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Mushroom_Shore")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.OCEAN  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Ocean")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.PLAINS  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Plains")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.RIVER  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("River")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.SMALL_MOUNTAINS  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Small_Mountains")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.SWAMPLAND  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Swampland")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.TAIGA  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Taiga")){
					p.damage(getConfig().getInt("Damage"));
				}
				if(p.getLocation().getBlock().getTypeId() == 9 && biomeData == Biome.TAIGA_HILLS  && getConfig().getBoolean("Biome-Specific") && getConfig().getBoolean("Taiga_Hills")){
					p.damage(getConfig().getInt("Damage"));
				}
				// Flowing water ignores Biome-Specific and every biome flag, so it damages in all
				// biomes. A block cannot have both type ids, so each player is damaged at most
				// once per run.
				if(p.getLocation().getBlock().getTypeId() == 8){
					p.damage(getConfig().getInt("Damage"));
				}
			}
		}
	}	
}
