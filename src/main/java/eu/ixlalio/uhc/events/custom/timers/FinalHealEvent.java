package eu.ixlalio.uhc.events.custom.timers;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when the final heal is given, after every player has been healed
 * @extends Event
 */
public class FinalHealEvent extends Event {

    /**
     * One handler list is shared by every instance of this event.
     */
    private static final HandlerList handlers = new HandlerList();

    public FinalHealEvent() {

    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
