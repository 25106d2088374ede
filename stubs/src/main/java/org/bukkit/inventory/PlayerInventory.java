// Stand-in for Bukkit.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	private ItemStack boots;

	public ItemStack getItem(int slot) { return contents[slot]; }
	public ItemStack getBoots() { return boots; }
	public void setBoots(ItemStack boots) { this.boots = boots; }

	public void addItem(ItemStack item) {
		int slot = Arrays.asList(contents).indexOf(null);
		// A full inventory drops the item; Bukkit returns leftovers.
		if (slot >= 0)
			contents[slot] = item;
	}
}
