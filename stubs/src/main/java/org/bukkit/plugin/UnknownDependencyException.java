// Stand-in for the Bukkit 1.8.8 API type org.bukkit.plugin.UnknownDependencyException.
package org.bukkit.plugin;

public class UnknownDependencyException extends RuntimeException {

    public UnknownDependencyException(String message) {
        super(message);
    }
}
