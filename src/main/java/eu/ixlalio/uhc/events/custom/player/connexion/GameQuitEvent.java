package eu.ixlalio.uhc.events.custom.player.connexion;

import eu.ixlalio.uhc.manager.players.UHCPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when a player in the game disconnects
 * @extends Event
 */
public class GameQuitEvent extends Event {

	/**
	 * One handler list is shared by every instance of this event.
	 */
	private static final HandlerList handlers = new HandlerList();
	private UHCPlayer player;

	/**
	 * Fired after the player's stuff is saved. The event offers no way to cancel.
	 */
	public GameQuitEvent(UHCPlayer player) {
		this.player = player;
	}

	public UHCPlayer getPlayer() {
		return player;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

}
