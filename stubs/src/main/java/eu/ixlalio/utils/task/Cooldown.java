// Replaces the maker's library (eu.ixlalio.utils.task.Cooldown): runs onFinish once, on the main thread, a number of seconds after construction.
package eu.ixlalio.utils.task;

import org.bukkit.Bukkit;

public abstract class Cooldown {

    /** Starts at once: onFinish() runs after that many seconds (20 ticks each). */
    public Cooldown(int seconds) {
        Bukkit.getScheduler().runTaskLater(TaskOwner.get(), new Runnable() {
            @Override
            public void run() {
                onFinish();
            }
        }, Math.max(0, seconds) * 20L);
    }

    public abstract void onFinish();
}
