/*
 * Fills, or records, every block position in the axis-aligned box between two corner locations in
 * the player's world. Both methods first sort each axis into a min and max, so the order of the
 * corners does not matter. They then walk the inclusive ranges. generateCube sets each block to
 * the type id in Main's shared ID field, while createRegion appends each position to Main's shared
 * region list.
 */
package com.welremex.toxicwater2;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class CubeGenerateTw2 {

	Main plugin;
	 public CubeGenerateTw2(Main instance) {	
         plugin = instance;	
	}	
	 
	 /**
	  * Counts the positions visited in a pass, and generateCube sets it back to zero when its pass
	  * ends.
	  */
	 int blockCounter = 0;
	 
	 public void generateCube(Player player, Location L1, Location L2) {
		 
		 int minX;
		 int maxX;
		 // Equal values take the else branch, so min equals max and the loop runs once on that
		 // axis. For example, L1.x 7 and L2.x 3 give minX 3 and maxX 7.
		 if(L1.getBlockX() < L2.getBlockX()) {
			minX = L1.getBlockX();
			maxX = L2.getBlockX();
		 } else {
			 minX = L2.getBlockX();
			 maxX = L1.getBlockX();
		 }
		 
		 int minY;
		 int maxY;
		 if(L1.getBlockY() < L2.getBlockY()) {
			minY = L1.getBlockY();
			maxY = L2.getBlockY();
		 } else {
			 minY = L2.getBlockY();
			 maxY = L1.getBlockY();
		 }
		 
		 int minZ;
		 int maxZ;
		 if(L1.getBlockZ() < L2.getBlockZ()) {
			minZ = L1.getBlockZ();
			maxZ = L2.getBlockZ();
		 } else {
			 minZ = L2.getBlockZ();
			 maxZ = L1.getBlockZ();
		 }
		 
		 
		 // The bounds are inclusive, so a box 2 wide, 3 high and 4 deep visits 2*3*4 = 24
		 // positions, and identical corners touch one block.
		 for (int x = minX; x <= maxX; x++){	
				  for (int y = minY; y <= maxY; y++) {	
					  for (int z = minZ; z <= maxZ; z++) {	
					   Location location = new Location(player.getWorld(), x, y, z);	
					   // The type is read from plugin.ID for each block, so it is whatever Main
					   // holds when the call runs.
					   location.getBlock().setTypeId(this.plugin.ID);	
					   this.blockCounter++;	
					  }	
				  }	
		 }
		 String curMaterial = Material.getMaterial(this.plugin.ID).name();	
		 
		 this.blockCounter = 0;	
		 
	 }
	 
	 public void createRegion(Player player, Location L1, Location L2) {
		 
		 int minX;
		 int maxX;
		 if(L1.getBlockX() < L2.getBlockX()) {
			minX = L1.getBlockX();
			maxX = L2.getBlockX();
		 } else {
			 minX = L2.getBlockX();
			 maxX = L1.getBlockX();
		 }
		 
		 int minY;
		 int maxY;
		 if(L1.getBlockY() < L2.getBlockY()) {
			minY = L1.getBlockY();
			maxY = L2.getBlockY();
		 } else {
			 minY = L2.getBlockY();
			 maxY = L1.getBlockY();
		 }
		 
		 int minZ;
		 int maxZ;
		 if(L1.getBlockZ() < L2.getBlockZ()) {
			minZ = L1.getBlockZ();
			maxZ = L2.getBlockZ();
		 } else {
			 minZ = L2.getBlockZ();
			 maxZ = L1.getBlockZ();
		 }
		 
		 
		 for (int x = minX; x <= maxX; x++){	
				  for (int y = minY; y <= maxY; y++) {	
					  for (int z = minZ; z <= maxZ; z++) {	
					   Location location = new Location(player.getWorld(), x, y, z);	
					   // Positions are appended without a duplicate check, so two calls over
					   // overlapping boxes store the shared coordinates twice.
					   this.plugin.region.add(location);	
					   this.blockCounter++;	
					  }	
				  }	
				  String curMaterial = Material.getMaterial(this.plugin.ID).name();	
				  this.blockCounter = 0;	
		 }
		 
		 
	 }
	 
}
