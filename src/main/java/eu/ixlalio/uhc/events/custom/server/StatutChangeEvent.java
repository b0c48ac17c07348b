package eu.ixlalio.uhc.events.custom.server;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when the server status, the whitelist or the opening time changes. It carries nothing, so
 * listeners read Status, WhitelistStatus and WhitelistManager themselves.
 * @extends Event
 */
public class StatutChangeEvent extends Event {

    /**
     * One handler list is shared by every instance of this event.
     */
    private static final HandlerList handlers = new HandlerList();

    public StatutChangeEvent() {

    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
