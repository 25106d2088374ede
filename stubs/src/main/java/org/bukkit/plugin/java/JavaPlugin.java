// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private File dataFolder;
	private Object defaults;
	private YamlConfiguration config;

	public final void init(File dataFolder, Object defaults) {
		this.dataFolder = dataFolder;
		this.defaults = defaults;
	}

	public void onEnable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public File getDataFolder() { return dataFolder; }

	public YamlConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() { config = new YamlConfiguration(new File(dataFolder, "config.yml").toPath(), defaults); }
	/**
	 * An IOException escapes as unchecked, where Bukkit's saveConfig logs it.
	 */
	public void saveConfig() { getConfig().save(); }
}
