// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	/** A block not set yet is air in the biome PLAINS. */
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block());
	}
}
