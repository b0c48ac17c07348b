// Stand-in for the Bukkit 1.8.8 API type org.bukkit.command.CommandMap.
package org.bukkit.command;

/**
 * Bukkit's interface also declares registerAll, clearCommands and tabComplete.
 */
public interface CommandMap {

    boolean register(String label, String fallbackPrefix, Command command);

    boolean register(String fallbackPrefix, Command command);

    boolean dispatch(CommandSender sender, String cmdLine) throws CommandException;

    Command getCommand(String name);
}
