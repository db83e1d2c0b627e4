// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	final Material type;
	int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public int getTypeId() {
		return type.getId();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack s && s.type == type && s.amount == amount;
	}

	@Override
	public int hashCode() {
		return type.hashCode() * 31 + amount;
	}

	@Override
	public String toString() {
		return type + " x" + amount;
	}
}
