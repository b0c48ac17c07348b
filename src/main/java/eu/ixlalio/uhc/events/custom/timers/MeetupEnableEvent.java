package eu.ixlalio.uhc.events.custom.timers;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when the meetup starts, after the first border phase has begun
 * @extends Event
 */
public class MeetupEnableEvent extends Event {

    /**
     * One handler list is shared by every instance of this event.
     */
    private static final HandlerList handlers = new HandlerList();

    public MeetupEnableEvent() {

    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
