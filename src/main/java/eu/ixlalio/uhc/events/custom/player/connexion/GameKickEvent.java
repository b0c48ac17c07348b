package eu.ixlalio.uhc.events.custom.player.connexion;

import eu.ixlalio.uhc.manager.players.UHCPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when a disconnected player is removed from the game
 * @extends Event
 */
public class GameKickEvent extends Event {

	/**
	 * One handler list is shared by every instance of this event.
	 */
	private static final HandlerList handlers = new HandlerList();
	private UHCPlayer player;

	/**
	 * Fired once the disconnection time runs out, after the player is set dead. The event offers no
	 * way to cancel.
	 */
	public GameKickEvent(UHCPlayer player) {
		this.player = player;
	}

	public UHCPlayer getPlayer() {
		return this.player;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

}
