// Replaces the maker's library (eu.ixlalio.listeners.custom.ScorpionQuitEvent): fired by the library's listener on each PlayerQuitEvent.
package eu.ixlalio.listeners.custom;

import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerQuitEvent;

public class ScorpionQuitEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final ScorpionPlayer player;
    private final PlayerQuitEvent event;

    public ScorpionQuitEvent(ScorpionPlayer player, PlayerQuitEvent event) {
        this.player = player;
        this.event = event;
    }

    public ScorpionPlayer getScorpionPlayer() {
        return player;
    }

    /** The Bukkit event this one wraps (its message can still be changed). */
    public PlayerQuitEvent getEventPlayerQuitEvent() {
        return event;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
