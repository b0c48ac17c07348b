package eu.ixlalio.uhc.events.custom.world;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when the day begins, fired once per change
 * @extends Event
 */
public class DayTimeEvent extends Event {

    /**
     * One handler list is shared by every instance of this event.
     */
    private static final HandlerList handlers = new HandlerList();

    public DayTimeEvent() {

    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
