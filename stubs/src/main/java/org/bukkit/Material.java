// Stand-in for Bukkit.
package org.bukkit;

/**
 * Only six materials; other ids give null.
 */
public enum Material {
	AIR(0), LEATHER_BOOTS(301), CHAINMAIL_BOOTS(305), IRON_BOOTS(309), DIAMOND_BOOTS(313), GOLD_BOOTS(317);

	private final int id;

	Material(int id) { this.id = id; }

	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
