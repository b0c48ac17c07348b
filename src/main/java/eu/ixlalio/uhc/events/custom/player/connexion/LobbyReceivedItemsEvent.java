package eu.ixlalio.uhc.events.custom.player.connexion;

import eu.ixlalio.uhc.manager.players.UHCPlayer;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when a player receives the lobby items
 * @extends Event
 */
public class LobbyReceivedItemsEvent extends Event {

	/**
	 * One handler list is shared by every instance of this event.
	 */
	private static final HandlerList handlers = new HandlerList();
	private UHCPlayer player;

	/**
	 * Fired after the hotbar is filled and sent. The event offers no way to cancel.
	 */
	public LobbyReceivedItemsEvent(UHCPlayer player) {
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
