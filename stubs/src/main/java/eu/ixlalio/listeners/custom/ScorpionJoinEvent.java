// Replaces the maker's library (eu.ixlalio.listeners.custom.ScorpionJoinEvent): fired by the library's listener on each PlayerJoinEvent.
package eu.ixlalio.listeners.custom;

import eu.ixlalio.utils.player.ScorpionPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerJoinEvent;

public class ScorpionJoinEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final ScorpionPlayer player;
    private final PlayerJoinEvent event;

    public ScorpionJoinEvent(ScorpionPlayer player, PlayerJoinEvent event) {
        this.player = player;
        this.event = event;
    }

    public ScorpionPlayer getScorpionPlayer() {
        return player;
    }

    /** The Bukkit event this one wraps (its message can still be changed). */
    public PlayerJoinEvent getEventPlayerJoinEvent() {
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
