// Stand-in for Bukkit.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's event, it cannot be cancelled.
 */
public record InventoryClickEvent(Player getWhoClicked, ItemStack getCurrentItem, ItemStack getCursor) {
}
