// Stand-in for the Bukkit 1.8.8 API type org.bukkit.plugin.messaging.PluginMessageRecipient (Player extends it).
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

public interface PluginMessageRecipient {

    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
