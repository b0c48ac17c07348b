package eu.ixlalio.uhc.events.custom.player.connexion;

import eu.ixlalio.uhc.manager.players.UHCPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when a player in the game reconnects
 * @extends Event
 */
public class GameJoinEvent extends Event {

	/**
	 * One handler list is shared by every instance of this event.
	 */
	private static final HandlerList handlers = new HandlerList();
	private UHCPlayer player;

	/**
	 * This takes a UHCPlayer directly, so no lookup happens here. The event offers no way to
	 * cancel.
	 */
	public GameJoinEvent(UHCPlayer player) {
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
