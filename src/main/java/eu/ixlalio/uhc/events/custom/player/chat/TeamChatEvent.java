package eu.ixlalio.uhc.events.custom.player.chat;

import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.teams.UHCTeam;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when a teamchat is triggered
 * @extends Event
 */
public class TeamChatEvent extends Event {

	/**
	 * One handler list is shared by every instance of this event.
	 */
	private static final HandlerList handlers = new HandlerList();
	private UHCPlayer player;
	private UHCTeam team;
	private String playerName;
	private String message;
	private boolean cancelEvent;

	/**
	 * Create the custom event
	 */
	public TeamChatEvent(UHCPlayer player, UHCTeam team, String playerName, String message) {
		this.player = player;
		this.team = team;
		this.playerName = playerName;
		this.message = message;
		this.cancelEvent = false;
	}

	/**
	 * Get the player
	 * @return UHCPlayer
	 */
	public UHCPlayer getPlayer() {
		return this.player;
	}

	/**
	 * Get the team
	 * @return UHCTeam
	 */
	public UHCTeam geetTeam() {
		return this.team;
	}

	/**
	 * Get the playerName
	 * @return String
	 */
	public String getPlayerName() {
		return this.playerName;
	}

	/**
	 * Get the message
	 * @return String
	 */
	public String getMessage() {
		return this.message;
	}

	/**
	 * Cancelling is a plain flag. It takes effect only if the code that fires this event checks
	 * isCancelled afterwards.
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
