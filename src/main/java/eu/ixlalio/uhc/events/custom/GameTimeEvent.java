package eu.ixlalio.uhc.events.custom;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event carrying the current game time and episode
 * @extends Event
 */
public class GameTimeEvent extends Event {

    /**
     * One handler list is shared by every instance, and Bukkit finds it through the static
     * getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();
    private int time;
    private int episode;

    /**
     * Create the custom event
     * @param time
     * @param episode
     */
    public GameTimeEvent(int time, int episode) {
        // Both values are a snapshot taken when the event is fired, so listeners see the state at
        // that moment.
        this.episode = episode;
        this.time = time;
    }

    /**
     * Get the time
     * @return int
     */
    public int geTime() {
        return this.time;
    }

    /**
     * Get the episode
     * @return int
     */
    public int getEpisode() {
        return this.episode;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

}
