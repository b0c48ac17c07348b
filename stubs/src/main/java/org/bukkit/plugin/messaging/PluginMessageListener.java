// Stand-in for the Bukkit 1.8.8 API type org.bukkit.plugin.messaging.PluginMessageListener.
package org.bukkit.plugin.messaging;

public interface PluginMessageListener {
}
