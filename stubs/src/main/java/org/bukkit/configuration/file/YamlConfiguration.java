// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Path file;
	private final Object own, values;
	private boolean copyDefaults;

	public YamlConfiguration(Path file, Object defaults) {
		this.file = file;
		try {
			// A malformed file throws here, unlike Bukkit, which logs it and loads an empty
			// configuration.
			own = Files.exists(file) ? new Yaml().load(Files.readString(file)) : null;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		values = merge(defaults, own);
	}

	private static Object merge(Object defaults, Object own) {
		if (!(defaults instanceof Map<?, ?> map && own instanceof Map<?, ?> ownMap))
			return own == null ? defaults : own;
		Map<Object, Object> merged = new LinkedHashMap<>(map);
		ownMap.forEach((key, value) -> merged.put(key, merge(merged.get(key), value)));
		return merged;
	}

	public YamlConfiguration options() { return this; }

	public void copyDefaults(boolean value) { copyDefaults = value; }

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map<?, ?> map ? map.get(key) : null;
		return value;
	}

	public String getString(String path) { return Objects.toString(get(path), null); }
	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
	}

	public void save() {
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml().dump(copyDefaults ? values : own));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
