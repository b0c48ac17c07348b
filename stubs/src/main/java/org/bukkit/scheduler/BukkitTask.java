// Stand-in for the Bukkit 1.8.8 API type org.bukkit.scheduler.BukkitTask: one scheduled task of the in-memory scheduler.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {

    private final int taskId;
    private final Plugin owner;
    private final Runnable task;
    private final boolean sync;
    final long period;
    long nextRun;
    volatile boolean cancelled;
    private final BukkitScheduler scheduler;

    BukkitTask(BukkitScheduler scheduler, int taskId, Plugin owner, Runnable task, boolean sync, long nextRun, long period) {
        this.scheduler = scheduler;
        this.taskId = taskId;
        this.owner = owner;
        this.task = task;
        this.sync = sync;
        this.nextRun = nextRun;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }

    public Plugin getOwner() {
        return owner;
    }

    public void cancel() {
        scheduler.cancelTask(taskId);
    }

    void run() {
        task.run();
    }
}
