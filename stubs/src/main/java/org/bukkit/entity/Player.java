// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private Location location;
	private double health = 20;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack itemInHand = new ItemStack(Material.AIR, 0);
	private final List<String> messages = new ArrayList<>();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public double getHealth() {
		return health;
	}

	public void damage(double amount) {
		// Health falls by exactly the amount and stops at 0. The real server fires a damage event
		// and can reduce damage by armour.
		health = Math.max(0, health - amount);
		System.out.println(name + " takes " + amount + " damage, health " + health);
	}

	/** True only for a permission that was given. */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack item) {
		itemInHand = item;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + String.valueOf(message).replaceAll("\u00a7.", ""));
	}

	/** Every message this player got, colour codes included. */
	public List<String> getMessages() {
		return messages;
	}
}
