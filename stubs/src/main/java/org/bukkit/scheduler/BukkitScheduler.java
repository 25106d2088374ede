// Stand-in for Bukkit.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private record Task(long due, Runnable task) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick;

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(tick + delay, task));
	}

	/** The stand-in's own call: runs each task as its tick comes. */
	public void passTicks(int ticks) {
		while (ticks-- > 0) {
			tick++;
			List<Task> due = new ArrayList<>();
			tasks.removeIf(t -> t.due <= tick && due.add(t));
			due.forEach(t -> t.task.run());
		}
	}
}
