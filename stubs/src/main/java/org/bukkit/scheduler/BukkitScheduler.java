// Stand-in for Bukkit's BukkitScheduler (see README): sync repeating tasks, run by the host's ticks.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	/** Each task with its next tick and its period. */
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long currentTick;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {currentTick + delay, period});
		return tasks.size();
	}

	public void tick() {
		currentTick++;
		tasks.forEach((task, timing) -> {
			if (timing[0] <= currentTick) {
				timing[0] += timing[1];
				try {
					task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
