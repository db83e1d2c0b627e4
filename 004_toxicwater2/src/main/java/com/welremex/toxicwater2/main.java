/*
 * Damages players who stand in water on a timer: on enable it writes config defaults, then a
 * repeating task gives each online player without toxic-water.disable the configured Damage, plus
 * an optional message, when the block at their feet is water. Damage, msg and text are read on
 * every run, so a reload changes them, but the period is read once when scheduling.
 */
package com.welremex.toxicwater2;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
 
	public void onEnable() {
		config();
		gift();
		
		System.out.println("Toxic-Water enabled");
	}
 
    public void onDisable() {
    	 getServer().getScheduler().cancelTasks(this);
    	 System.out.println("Toxic-Water disabled");
    }
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player){
			Player p = (Player) sender;
			
			if (cmd.getName().equalsIgnoreCase("toxic-water")) {
				if (args.length == 0) {
					p.sendMessage(ChatColor.AQUA + "Toxic Water 2");
					p.sendMessage(ChatColor.GREEN + "Version: "+ "1.0");
					p.sendMessage(ChatColor.AQUA + "Use /tw reload for reloading the config");
					return true;
				}
				if (args.length == 1) {
					// Any other argument, or a missing permission, falls through to return false.
					if (args[0].equalsIgnoreCase("reload") && p.hasPermission("toxic-water.reload")) {
						this.reloadConfig();
						p.sendMessage(ChatColor.GREEN + "Config reloaded!");
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public void config() { 
		getConfig().addDefault("Damage", 1);
		getConfig().addDefault("time", 20);
		// Only Damage and time get defaults; msg has none, so getBoolean gives false and no
		// message is sent until it is set.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
    public void gift() {
    getServer().getScheduler().runTaskTimer(this, new Runnable() {
            @Override
            public void run() {
            gift2();
            }
    }, 0L, getConfig().getInt("time"));
    }
    
    public void gift2() {
    	for(Player p : getServer().getOnlinePlayers()) { 
    		 	if (!p.hasPermission("toxic-water.disable")) {
    		 		// block type 9: stationary water
    				if (p.getLocation().getBlock().getTypeId() == 9) {
    					p.damage(getConfig().getInt("Damage"));
    					if (getConfig().getBoolean("msg") == true) {
   					    	p.sendMessage(getConfig().getString("text"));
   					    }
    		     			}
    		 				// block type 8: flowing water
    		 				if (p.getLocation().getBlock().getTypeId() == 8) { 
    		 					p.damage(getConfig().getInt("Damage"));
    		 					if (getConfig().getBoolean("msg") == true) {
    		 						p.sendMessage(getConfig().getString("text"));
        					}	
    		 	        }
    		    }
    		}
    	}
}
