/*
 * Wraps a player death caused by another player. It holds UHCPlayer records for both the dead
 * player and the killer, each looked up through UHCPlayerManager in the constructor, plus the
 * original death event for listeners that need its details.
 */
package eu.ixlalio.uhc.events.custom.player;

import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Event when a player died and killed by a player
 * @extends Event
 */
public class GameKillEvent extends Event {

	/**
	 * Static, so every instance reports the same handler list that Bukkit registers listeners
	 * against.
	 */
	private static final HandlerList handlers = new HandlerList();
	private UHCPlayer death;
	private UHCPlayer killer;
	private PlayerDeathEvent deathEvent;
	private boolean cancelEvent;

	public GameKillEvent(Player death, Player killer, PlayerDeathEvent deathEvent) {
		this.death = UHCPlayerManager.getPlayer(death);
		this.killer = UHCPlayerManager.getPlayer(killer);
		this.deathEvent = deathEvent;
		this.cancelEvent = false;
	}

	public UHCPlayer getDeath() {
		return this.death;
	}

	public UHCPlayer getKiller() {
		return this.killer;
	}

	/**
	 * Only stores the flag on this object; nothing on the wrapped PlayerDeathEvent is changed
	 * here.
	 */
	public void setCancelled(boolean cancel) {
		this.cancelEvent = cancel;
	}

	public boolean isCancelled() {
		return this.cancelEvent;
	}

	public PlayerDeathEvent getDeathEvent() {
		return this.deathEvent;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

}
