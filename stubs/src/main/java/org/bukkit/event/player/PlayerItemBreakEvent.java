// Stand-in for Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's, not an Event.
 */
public record PlayerItemBreakEvent(Player getPlayer, ItemStack getBrokenItem) {
}
