// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit;

public enum Material {
	AIR(0), WATER(8), STATIONARY_WATER(9), COOKIE(357), POTION(373);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/** The material with this type id, or null when there is none. */
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) return m;
		}
		return null;
	}
}
