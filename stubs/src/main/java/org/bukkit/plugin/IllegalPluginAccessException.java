// Stand-in for the Bukkit 1.8.8 API type org.bukkit.plugin.IllegalPluginAccessException: a disabled plugin used the server.
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {

    public IllegalPluginAccessException(String msg) {
        super(msg);
    }
}
