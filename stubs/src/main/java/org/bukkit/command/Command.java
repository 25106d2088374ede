// Stand-in for Bukkit.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public record Command(String usage, JavaPlugin plugin) {
}
