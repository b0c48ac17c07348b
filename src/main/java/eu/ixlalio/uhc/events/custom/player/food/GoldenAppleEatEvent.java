/*
 * Signals that a player ate a golden apple, with a flag that tells a golden head apart from a
 * plain apple. It keeps the Bukkit Player itself rather than a UHCPlayer record, and its cancel
 * flag starts false.
 */
package eu.ixlalio.uhc.events.custom.player.food;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when a player eats a goldenapple
 * @extends Event
 */
public class GoldenAppleEatEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private Player player;
	private boolean isGoldenHead;
	private boolean cancelEvent;

	/**
	 * Create the custom event
	 */
	public GoldenAppleEatEvent(Player player, boolean isGoldenHead) {
		this.player = player;
		this.isGoldenHead = isGoldenHead;
		this.cancelEvent = false;
	}

	public Player getPlayer() {
		return this.player;
	}

	public boolean isGoldenHead() {
		return this.isGoldenHead;
	}

	/**
	 * Only stores the flag on this object.
	 */
	public void setCancelled(boolean cancel) {
		this.cancelEvent = cancel;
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
