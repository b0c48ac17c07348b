package eu.ixlalio.uhc.events.custom;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when a new episode starts
 * @extends Event
 */
public class GameEpisodeEvent extends Event {

    /**
     * Bukkit finds the handler list through the static getHandlerList, so one list is shared by
     * every instance of this event.
     */
    private static final HandlerList handlers = new HandlerList();
    private int episode;

    /**
     * Create the custom event
     * @param episode
     */
    public GameEpisodeEvent(int episode) {
        // The episode number is fixed at construction and never changes afterwards.
        this.episode = episode;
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
