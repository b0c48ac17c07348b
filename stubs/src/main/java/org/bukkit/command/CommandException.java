// Stand-in for the Bukkit 1.8.8 API type org.bukkit.command.CommandException: an unhandled error while running a command.
package org.bukkit.command;

public class CommandException extends RuntimeException {

    public CommandException(String msg) {
        super(msg);
    }

    public CommandException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
