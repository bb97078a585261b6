/* Stand-in for the Bukkit server API (not served by any registry): only what the plug-in and the stand-in server call. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks on the server's ticks, 20 a second, as the server advances them. */
public class BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	public static class Task {
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long nextTick;
		boolean cancelled;

		Task(Plugin plugin, Runnable runnable, long nextTick, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.nextTick = nextTick;
			this.period = period;
		}

		public void cancel() {
			cancelled = true;
		}
	}

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		runTaskTimer(plugin, task, delay, 0);
	}

	/** Runs the task after delay ticks, then every period ticks (once when period is 0). */
	public Task runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(plugin, runnable, currentTick + Math.max(delay, 1), period);
		tasks.add(task);
		return task;
	}

	public void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.plugin == plugin);
	}

	/** Advances one tick and runs the tasks that are due, in the order they were scheduled. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (!task.cancelled && task.nextTick <= currentTick) {
				task.runnable.run();
				task.nextTick += task.period;
				task.cancelled |= task.period <= 0;
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}
}
