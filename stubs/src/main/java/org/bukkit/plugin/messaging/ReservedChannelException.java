// Stand-in for the Bukkit 1.8.8 API type org.bukkit.plugin.messaging.ReservedChannelException.
package org.bukkit.plugin.messaging;

public class ReservedChannelException extends RuntimeException {

    public ReservedChannelException(String name) {
        super("Attempted to register for a reserved channel name ('" + name + "')");
    }
}
