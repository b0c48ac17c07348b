package eu.ixlalio.uhc.events.custom.timers;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when PvP is turned on
 * @extends Event
 */
public class PvPEnableEvent extends Event {

    /**
     * One handler list is shared by every instance of this event.
     */
    private static final HandlerList handlers = new HandlerList();

    public PvPEnableEvent() {

    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
