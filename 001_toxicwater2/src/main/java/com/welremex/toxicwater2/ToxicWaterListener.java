/*
 * Bukkit listener keeping the plugin reference; it declares no event handlers.
 */
package com.welremex.toxicwater2;

import org.bukkit.event.Listener;

public class ToxicWaterListener implements Listener {

	Main plugin;
	
	public ToxicWaterListener(Main instance) {
		plugin = instance;
	}
	
}
