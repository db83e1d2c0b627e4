// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit.block;

public class Block {
	private int typeId = 0;
	private Biome biome = Biome.PLAINS;

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public Biome getBiome() {
		return biome;
	}

	public void setBiome(Biome biome) {
		this.biome = biome;
	}
}
