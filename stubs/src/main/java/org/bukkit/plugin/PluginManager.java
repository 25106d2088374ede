// Stand-in for Bukkit.
package org.bukkit.plugin;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description = read(loader, "plugin.yml");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(file.getParentFile(), (String) description.get("name")), read(loader, "config.yml"));
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new Command(command.get("usage"), plugin)));
		// Enables at once, unlike Bukkit, whose loadPlugin leaves that to enablePlugin.
		plugin.onEnable();
	}

	private static Map<String, Object> read(URLClassLoader loader, String name) throws IOException {
		try (InputStream in = loader.findResource(name).openStream()) {
			return new Yaml().load(in);
		}
	}

	public Command getCommand(String name) { return commands.get(name); }

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Method method : handlers.keySet())
			if (method.getParameterTypes()[0].isInstance(event))
				method.invoke(handlers.get(method), event);
	}
}
