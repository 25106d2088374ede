// Stand-in for Bukkit.
package org.bukkit;

import org.bukkit.command.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static PluginManager pluginManager;
	private static BukkitScheduler scheduler;
	private static CommandSender console;

	/** The stand-in's own call: starts a fresh server. */
	public static void start() {
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		console = new CommandSender("Console", true);
	}

	public static PluginManager getPluginManager() { return pluginManager; }
	public static BukkitScheduler getScheduler() { return scheduler; }
	public static CommandSender getConsoleSender() { return console; }

	public static boolean dispatchCommand(CommandSender sender, String label) {
		Command command = pluginManager.getCommand(label);
		// The whole string is the label with no arguments, unlike Bukkit, which splits the command
		// line at spaces.
		if (command != null && !command.plugin().onCommand(sender, command, label, new String[0]))
			sender.sendMessage(command.usage().replace("<command>", label));
		return command != null;
	}
}
