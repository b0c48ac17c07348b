/*
 * Announces a host change as a Bukkit event carrying the previous and the new host as UHCPlayer
 * values, fixed at construction and exposed read-only; all instances share one static handler
 * list, as Bukkit's event registration requires.
 */
package eu.ixlalio.uhc.events.custom.server;

import eu.ixlalio.uhc.manager.players.UHCPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class HostChangeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private UHCPlayer oldHost, newHost;

    public HostChangeEvent(UHCPlayer oldHost, UHCPlayer newHost) {
        this.oldHost = oldHost;
        this.newHost = newHost;
    }

    public UHCPlayer getOldHost() {
        return oldHost;
    }

    public UHCPlayer getNewHost() {
        return newHost;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
