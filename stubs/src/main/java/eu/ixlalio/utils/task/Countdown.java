// Replaces the maker's library (eu.ixlalio.utils.task.Countdown): a per-second countdown on the scheduler, listed in API while it runs.
package eu.ixlalio.utils.task;

import eu.ixlalio.API;

import java.util.UUID;

import org.bukkit.scheduler.BukkitRunnable;

public abstract class Countdown {

    private final String key;
    private final String displayName;
    private final UUID owner;
    private int time;

    public Countdown(String key, String displayName, int seconds, UUID owner) {
        this.key = key;
        this.displayName = displayName;
        this.owner = owner;
        this.time = seconds;
    }

    /** Called each second with the seconds left (while more than 0 are left). */
    public abstract void onSec(int secondsLeft);

    /** Called once when no second is left; the countdown is no longer listed in API. */
    public abstract void onFinish();

    /** Lists it in API (by key and owner) and counts down one second every 20 ticks. */
    public void start() {
        new BukkitRunnable() {
            @Override
            public void run() {
                time--;
                if (time > 0) {
                    onSec(time);
                    return;
                }
                cancel();
                API.getInstance().removeCountdown(Countdown.this);
                onFinish();
            }
        }.runTaskTimer(TaskOwner.get(), 20L, 20L);
        API.getInstance().addCountdown(this);
    }

    /** Seconds left. */
    public int getTime() {
        return time;
    }

    public String getKey() {
        return key;
    }

    public UUID getOwner() {
        return owner;
    }
}
