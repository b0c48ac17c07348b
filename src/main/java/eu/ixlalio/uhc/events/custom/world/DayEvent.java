package eu.ixlalio.uhc.events.custom.world;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event fired by the game timer each second while it is day
 * @extends Event
 */
public class DayEvent extends Event {

    /**
     * One handler list is shared by every instance of this event.
     */
    private static final HandlerList handlers = new HandlerList();

    public DayEvent() {

    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
