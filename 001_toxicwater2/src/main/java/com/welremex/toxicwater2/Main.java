/*
 * Plugin entry point. On enable it writes config defaults and schedules a repeating task that
 * damages each online player standing in either of two block type ids, unless they have the
 * toxic-water.disable permission. It also answers the toxic-water and region commands and holds
 * the state CubeGenerateTw2 reads and fills: the region list and the block type ID.
 */
package com.welremex.toxicwater2;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
 
	/**
	 * Filled by CubeGenerateTw2.createRegion and grows with every call.
	 */
	public ArrayList<Location> region = new ArrayList<Location>();
	
	public final CubeGenerateTw2 cgt = new CubeGenerateTw2(this);
	public final ToxicWaterListener twl = new ToxicWaterListener(this);
	public final Methods m = new Methods();
	
    public Location L1 = null;  
    public Location L2 = null;
    /**
     * Block type id that generateCube places, which starts at 0.
     */
    public int ID = 0;
    
    public void onEnable() {
    	// Must run before scheduling, so that reading Time below finds the default 20 when the
    	// file lacks the key.
    	config();
    	System.out.println("[Toxic-Water 2] Has been enabled!");
   	    // Delay 0 and a period of Time ticks, so with 20 gift runs at once and then every 20
   	    // ticks; the period is read only here.
   	    getServer().getScheduler().runTaskTimer(this, new Runnable() {
   	    	public void run() {
   	    		gift();
   	    	}
   	    }, 0L, getConfig().getInt("Time"));
    }
    
    public void onDisable() {
    	getServer().getScheduler().cancelTasks(this);
    	System.out.println("[Toxic-Water 2] Has been disabled!");
    
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("toxic-water")) {
				if(args.length == 0) {
					p.sendMessage(ChatColor.AQUA + "Toxic Water 2");
					p.sendMessage(ChatColor.GREEN + "Version: 1.5");
					p.sendMessage(ChatColor.AQUA + "Author: Mapleton");
					p.sendMessage(ChatColor.GREEN + "/tw reload for reloading config");
					return true;
				}
				// Reloading changes Damage from the next run of gift, but not the timer period
				// fixed at enable.
				if(args.length == 1 && args[0].equalsIgnoreCase("reload")) {
					reloadConfig();
					p.sendMessage(ChatColor.AQUA + "Toxic-Water reloaded!");
					return true;
				}
			}
			if(cmd.getName().equalsIgnoreCase("region")) {
				PlayerInventory inventory = p.getInventory();
				ItemStack itemstack = new ItemStack(Material.COOKIE, 1);
				// Only when the inventory already holds a matching cookie stack is one cookie
				// added and a reply sent; otherwise the command falls through to false.
				if (inventory.contains(itemstack)) {
					inventory.addItem(itemstack);
					p.sendMessage(ChatColor.LIGHT_PURPLE + "You are trying to access a feature the author has not yet implemented! Here is a cookie as a token of his apology!");
					return true;
				}
			}
		}
		// A command not answered above returns false, so Bukkit also shows the command's usage text.
		return false;
    	
    }
    
public void config() {
    
    	getConfig().addDefault("Damage", 1);
    	getConfig().addDefault("Time", 20);
        // Copies only missing keys, so saving persists Damage 1 and Time 20 without overwriting
        // values already set.
        getConfig().options().copyDefaults(true);
        saveConfig();
    	
    }
    
    public void gift() { 
   	 for(Player p : getServer().getOnlinePlayers()) {
 		if(!p.hasPermission("toxic-water.disable")) {
 		 
 		 // Tests the block at the player's location; one block has one id, so at most one of the
 		 // two checks deals damage per run.
 		 if(p.getLocation().getBlock().getTypeId() == 9) {
 			 p.damage(getConfig().getInt("Damage"));
 		 }
 		 
 		 if(p.getLocation().getBlock().getTypeId() == 8) {
 			 p.damage(getConfig().getInt("Damage"));
 		 }
 		}
    }
   }
	
}
