package eu.ixlalio.uhc.events.custom.server;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Event when /stopuhc is run. It is fired before the stop countdown, while the server is still up.
 * @extends Event
 */
public class StopUHCEvent extends Event {

    /**
     * One handler list is shared by every instance of this event.
     */
    private static final HandlerList handlers = new HandlerList();
    private CommandSender sender;

    /**
     * The sender is the console or the player who ran the command.
     */
    public StopUHCEvent(CommandSender sender) {
        this.sender = sender;
    }

    public CommandSender getSender() {
        return sender;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
