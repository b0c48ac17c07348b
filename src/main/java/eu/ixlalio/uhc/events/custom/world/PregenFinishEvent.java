package eu.ixlalio.uhc.events.custom.world;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when every game world has been pregenerated
 * @extends Event
 */
public class PregenFinishEvent extends Event {

    /**
     * One handler list is shared by every instance of this event.
     */
    private static final HandlerList handlers = new HandlerList();

    public PregenFinishEvent() {

    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
