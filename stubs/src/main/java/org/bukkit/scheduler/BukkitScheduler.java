// Stand-in for the Bukkit API (not the real server): only what the four plug-ins call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the ticks that the stand-in server advances, on the thread that advances them. */
public class BukkitScheduler {
	private static class Task {
		final JavaPlugin plugin;
		final Runnable task;
		final long period;
		long next;

		Task(JavaPlugin plugin, Runnable task, long next, long period) {
			this.plugin = plugin;
			this.task = task;
			this.next = next;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	/** Runs the task delay ticks from now (the next tick for 0), then every period ticks. */
	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(plugin, task, currentTick + Math.max(delay, 1), Math.max(period, 1)));
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.removeIf(t -> t.plugin == plugin);
	}

	/** Advances the server by this many ticks, running each task as it falls due. */
	public void tick(long ticks) {
		for (long end = currentTick + ticks; currentTick < end;) {
			currentTick++;
			for (Task t : new ArrayList<>(tasks)) {
				if (t.next == currentTick) {
					t.next += t.period;
					t.task.run();
				}
			}
		}
	}
}
