package eu.ixlalio.uhc.events.custom.world;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when the night begins, fired once per change
 * @extends Event
 */
public class NightTimeEvent extends Event {

    /**
     * One handler list is shared by every instance of this event.
     */
    private static final HandlerList handlers = new HandlerList();

    public NightTimeEvent() {

    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
