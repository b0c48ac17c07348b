package eu.ixlalio.uhc.events.custom.world;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event fired by the game timer each second while it is night
 * @extends Event
 */
public class NightEvent extends Event {

    /**
     * One handler list is shared by every instance of this event.
     */
    private static final HandlerList handlers = new HandlerList();

    public NightEvent() {

    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
