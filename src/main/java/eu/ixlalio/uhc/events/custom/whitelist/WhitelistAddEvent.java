/*
 * Records which offline player was added to the whitelist and which command sender did it; both
 * are set once by the constructor and only read afterwards, with one shared static handler list.
 */
package eu.ixlalio.uhc.events.custom.whitelist;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WhitelistAddEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private OfflinePlayer player;
	private CommandSender sender;

	public WhitelistAddEvent(OfflinePlayer player, CommandSender sender) {
		this.player = player;
		this.sender = sender;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public OfflinePlayer getPlayer() {
		return player;
	}

	public CommandSender getSender() {
		return sender;
	}
}
