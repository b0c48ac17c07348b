/*
 * Announces a new slot count as an int fixed at construction; the constructor's actualValue
 * parameter is what getNewValue later returns.
 */
package eu.ixlalio.uhc.events.custom.server;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SlotsChangeEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private int newValue;

    public SlotsChangeEvent(int actualValue) {
        this.newValue = actualValue;
    }

    public int getNewValue() {
        return newValue;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
