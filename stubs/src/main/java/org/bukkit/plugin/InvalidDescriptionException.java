// Stand-in for the Bukkit 1.8.8 API type org.bukkit.plugin.InvalidDescriptionException: a bad or missing plugin.yml.
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {

    public InvalidDescriptionException(Throwable cause) {
        super("Invalid plugin.yml", cause);
    }

    public InvalidDescriptionException(String message) {
        super(message);
    }
}
