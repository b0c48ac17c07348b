// Stand-in for the Bukkit 1.8.8 API type org.bukkit.scheduler.BukkitScheduler: tasks kept in memory and run, sync and async alike, on the thread that calls Server.tick(), in order.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private int nextId = 1;
    private long currentTick = 0;
    private BukkitTask running;

    /** Runs one server tick: every task due by now, by due tick then by id; repeating ones are rescheduled. */
    public void mainThreadHeartbeat(long tick) {
        List<BukkitTask> due = new ArrayList<>();
        synchronized (this) {
            currentTick = tick;
            for (BukkitTask t : tasks) {
                if (t.nextRun <= currentTick) {
                    due.add(t);
                }
            }
            due.sort((a, b) -> a.nextRun != b.nextRun ? Long.compare(a.nextRun, b.nextRun) : Integer.compare(a.getTaskId(), b.getTaskId()));
        }
        for (BukkitTask t : due) {
            if (t.cancelled) {
                continue;
            }
            if (!t.getOwner().isEnabled()) {
                cancelTask(t.getTaskId());
                continue;
            }
            running = t;
            try {
                t.run();
            } catch (Throwable ex) {
                Bukkit.getServer().getLogger().log(Level.WARNING, String.format("Task #%s for %s generated an exception",
                        t.getTaskId(), t.getOwner().getDescription().getFullName()), ex);
            } finally {
                running = null;
            }
            synchronized (this) {
                if (t.period > 0 && !t.cancelled) {
                    t.nextRun = currentTick + t.period;
                } else {
                    t.cancelled = true;
                    tasks.remove(t);
                }
            }
        }
    }

    private synchronized BukkitTask schedule(Plugin plugin, Runnable task, boolean sync, long delay, long period) {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        }
        if (task == null) {
            throw new IllegalArgumentException("Task cannot be null");
        }
        if (!plugin.isEnabled()) {
            throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        }
        if (delay < 0L) {
            delay = 0;
        }
        if (period == 0L) {
            period = 1L;
        } else if (period < -1L) {
            period = -1L;
        }
        BukkitTask t = new BukkitTask(this, nextId++, plugin, task, sync, currentTick + delay, period);
        tasks.add(t);
        return t;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, true, delay, -1L).getTaskId();
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
        return scheduleSyncDelayedTask(plugin, task, 0L);
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, true, delay, period).getTaskId();
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, true, delay, -1L);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, true, delay, period);
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, false, delay, period);
    }

    public synchronized void cancelTask(int taskId) {
        for (BukkitTask t : new ArrayList<>(tasks)) {
            if (t.getTaskId() == taskId) {
                t.cancelled = true;
                tasks.remove(t);
            }
        }
    }

    public synchronized void cancelTasks(Plugin plugin) {
        for (BukkitTask t : new ArrayList<>(tasks)) {
            if (t.getOwner().equals(plugin)) {
                t.cancelled = true;
                tasks.remove(t);
            }
        }
    }

    public synchronized void cancelAllTasks() {
        for (BukkitTask t : tasks) {
            t.cancelled = true;
        }
        tasks.clear();
    }
}
