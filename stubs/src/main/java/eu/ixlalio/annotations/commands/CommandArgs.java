// Replaces the maker's library (eu.ixlalio.annotations.commands.CommandArgs): what a command method receives.
package eu.ixlalio.annotations.commands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandArgs {

    private final CommandSender sender;
    private final String[] args;

    public CommandArgs(CommandSender sender, String[] args) {
        this.sender = sender;
        this.args = args;
    }

    public CommandSender getSender() {
        return sender;
    }

    public boolean isPlayer() {
        return sender instanceof Player;
    }

    /** The sender as a player, or null when it is not one. */
    public Player getPlayer() {
        return sender instanceof Player ? (Player) sender : null;
    }

    /** Arguments after the label. */
    public String[] getArgs() {
        return args;
    }

    public String getArgs(int index) {
        return args[index];
    }

    public int length() {
        return args.length;
    }
}
