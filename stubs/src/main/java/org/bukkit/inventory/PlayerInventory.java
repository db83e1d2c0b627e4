// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> stacks = new ArrayList<>();

	/** True when the inventory holds a stack equal to this one, in type and amount. */
	public boolean contains(ItemStack item) {
		return stacks.contains(item);
	}

	/** Adds each item to a stack of its type, or as a new stack when there is none. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			ItemStack same = stacks.stream().filter(s -> s.type == item.type).findFirst().orElse(null);
			if (same != null) same.amount += item.amount;
			else stacks.add(new ItemStack(item.type, item.amount));
		}
	}

	@Override
	public String toString() {
		return stacks.toString();
	}
}
