package com.welremex.toxicwater2;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Works on the box spanned by two corner locations. Blocks are taken in the player's world, and
 * the corners' own worlds are ignored.
 */
public class CubeGenerateTw2 {

	Main plugin;
	 public CubeGenerateTw2(Main instance) {	
         plugin = instance;	
	}	
	 
	 int blockCounter = 0;
	 
	 public void generateCube(Player player, Location L1, Location L2) {
		 
		 int mix;
		 int max;
		 // The corners may come in any order. Sorting each axis into low and high keeps the loops
		 // below running, because a reversed pair would give zero iterations.
		 if(L1.getBlockX() < L2.getBlockX()) {
			mix = L1.getBlockX();
			max = L2.getBlockX();
		 } else {
			 mix = L2.getBlockX();
			 max = L1.getBlockX();
		 }
		 
		 int miy;
		 int may;
		 if(L1.getBlockY() < L2.getBlockY()) {
			miy = L1.getBlockY();
			may = L2.getBlockY();
		 } else {
			 miy = L2.getBlockY();
			 may = L1.getBlockY();
		 }
		 
		 int miz;
		 int maz;
		 if(L1.getBlockZ() < L2.getBlockZ()) {
			miz = L1.getBlockZ();
			maz = L2.getBlockZ();
		 } else {
			 miz = L2.getBlockZ();
			 maz = L1.getBlockZ();
		 }
		 
		 
		 // Both ends are inclusive, so corners (0,0,0) and (2,1,0) cover 3*2*1 = 6 blocks. Equal
		 // corners cover one block.
		 for (int x = mix; x <= max; x++){	
				  for (int y = miy; y <= may; y++) {	
					  for (int z = miz; z <= maz; z++) {	
					   Location location = new Location(player.getWorld(), x, y, z);	
					   // Every block gets the plugin's ID as it stands when this runs.
					   location.getBlock().setTypeId(this.plugin.ID);	
					   this.blockCounter++;	
					  }	
				  }	
		 }
		 String curMaterial = Material.getMaterial(this.plugin.ID).name();	
		 
		 this.blockCounter = 0;	
		 
	 }
	 
	 /**
	  * Adds one Location per block in the box to the plugin's region list. The box rules are the
	  * same as in generateCube. Nothing is deduplicated, so calling this twice lists each block
	  * twice.
	  */
	 public void createRegion(Player player, Location L1, Location L2) {
		 
		 int mix;
		 int max;
		 if(L1.getBlockX() < L2.getBlockX()) {
			mix = L1.getBlockX();
			max = L2.getBlockX();
		 } else {
			 mix = L2.getBlockX();
			 max = L1.getBlockX();
		 }
		 
		 int miy;
		 int may;
		 if(L1.getBlockY() < L2.getBlockY()) {
			miy = L1.getBlockY();
			may = L2.getBlockY();
		 } else {
			 miy = L2.getBlockY();
			 may = L1.getBlockY();
		 }
		 
		 int miz;
		 int maz;
		 if(L1.getBlockZ() < L2.getBlockZ()) {
			miz = L1.getBlockZ();
			maz = L2.getBlockZ();
		 } else {
			 miz = L2.getBlockZ();
			 maz = L1.getBlockZ();
		 }
		 
		 
		 for (int x = mix; x <= max; x++){	
				  for (int y = miy; y <= may; y++) {	
					  for (int z = miz; z <= maz; z++) {	
					   Location location = new Location(player.getWorld(), x, y, z);	
					   this.plugin.region.add(location);	
					   this.blockCounter++;	
					  }	
				  }	
				  String curMaterial = Material.getMaterial(this.plugin.ID).name();	
				  this.blockCounter = 0;	
		 }
		 
		 
	 }
	 
}
