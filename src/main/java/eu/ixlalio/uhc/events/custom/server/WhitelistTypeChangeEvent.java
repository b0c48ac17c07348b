/*
 * Announces the WhitelistType now in effect, fixed at construction and read through getType;
 * listeners register on the one static list that both handler accessors return.
 */
package eu.ixlalio.uhc.events.custom.server;

import eu.ixlalio.uhc.manager.game.whitelist.WhitelistType;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WhitelistTypeChangeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private WhitelistType type;

    public WhitelistTypeChangeEvent(WhitelistType type) {
        this.type = type;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public WhitelistType getType() {
        return type;
    }
}
