/*
 * Announces that a player is revived. It carries a UHCPlayer record passed in directly rather than
 * looked up from a Bukkit player, and it has no cancel flag.
 */
package eu.ixlalio.uhc.events.custom.player;

import eu.ixlalio.uhc.manager.players.UHCPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when a player revive
 * @extends Event
 */
public class GameReviveEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private UHCPlayer revivePlayer;

	public GameReviveEvent(UHCPlayer revivePlayer) {
		this.revivePlayer = revivePlayer;
	}

	public UHCPlayer getRevivePlayer() {
		return this.revivePlayer;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

}
