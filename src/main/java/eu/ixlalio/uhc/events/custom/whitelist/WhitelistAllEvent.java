/*
 * Carries a set of whitelisted offline players; getPlayers returns the very set reference passed
 * to the constructor, so listeners see the caller's collection rather than a copy made here.
 */
package eu.ixlalio.uhc.events.custom.whitelist;

import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WhitelistAllEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private Set<OfflinePlayer> whitelisted;

	public WhitelistAllEvent(Set<OfflinePlayer> whitelisted) {
		this.whitelisted = whitelisted;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public Set<OfflinePlayer> getPlayers() {
		return whitelisted;
	}
}
