/*
 * Signals a game win as a Bukkit event with no payload; listeners may set its cancel flag, which
 * the code firing it can read back once dispatch returns.
 */
package eu.ixlalio.uhc.events.custom.player.game;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GameWinEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private boolean cancelEvent = false;

    public GameWinEvent() {

    }

    public void setCancelled(boolean b) {
        cancelEvent = b;
    }

    public boolean isCancelled() {
        return this.cancelEvent;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
