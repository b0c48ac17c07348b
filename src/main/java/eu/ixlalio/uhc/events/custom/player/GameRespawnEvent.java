/*
 * Wraps a Bukkit player respawn as a plugin event. It pairs the respawning player's UHCPlayer
 * record, looked up in the constructor, with the original respawn event so listeners can reach it.
 */
package eu.ixlalio.uhc.events.custom.player;

import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Event when a player respawns
 * @extends Event
 */
public class GameRespawnEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private UHCPlayer death;
	private PlayerRespawnEvent respawnEvent;
	private boolean cancelEvent;

	public GameRespawnEvent(Player death, PlayerRespawnEvent respawnEvent) {
		this.death = UHCPlayerManager.getPlayer(death);
		this.respawnEvent = respawnEvent;
		this.cancelEvent = false;
	}

	public UHCPlayer getDeath() {
		return this.death;
	}

	/**
	 * The flag starts false and is kept only on this object; the wrapped PlayerRespawnEvent is not
	 * touched.
	 */
	public void setCancelled(boolean cancel) {
		this.cancelEvent = cancel;
	}

	public boolean isCancelled() {
		return this.cancelEvent;
	}

	public PlayerRespawnEvent getRespawnEvent() {
		return this.respawnEvent;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

}
