// Stand-in for the Bukkit 1.8.8 API type org.bukkit.plugin.messaging.Messenger (StandardMessenger): the plugin channels each plugin registered, in memory.
package org.bukkit.plugin.messaging;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {

    public static final int MAX_MESSAGE_SIZE = 32766;
    public static final int MAX_CHANNEL_SIZE = 20;

    private final Map<Plugin, Set<String>> outgoing = new HashMap<>();
    private final Map<Plugin, Map<String, PluginMessageListener>> incoming = new HashMap<>();

    public synchronized boolean isReservedChannel(String channel) {
        return channel.equals("REGISTER") || channel.equals("UNREGISTER");
    }

    public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        validate(plugin, channel);
        if (isReservedChannel(channel)) {
            throw new ReservedChannelException(channel);
        }
        outgoing.computeIfAbsent(plugin, p -> new HashSet<>()).add(channel);
    }

    public synchronized void unregisterOutgoingPluginChannel(Plugin plugin) {
        outgoing.remove(plugin);
    }

    public synchronized void unregisterIncomingPluginChannel(Plugin plugin, String channel) {
        validate(plugin, channel);
        Map<String, PluginMessageListener> map = incoming.get(plugin);
        if (map != null) {
            map.remove(channel);
        }
    }

    public synchronized void unregisterIncomingPluginChannel(Plugin plugin) {
        incoming.remove(plugin);
    }

    public synchronized boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        Set<String> set = outgoing.get(plugin);
        return set != null && set.contains(channel);
    }

    public synchronized boolean isIncomingChannelRegistered(Plugin plugin, String channel) {
        Map<String, PluginMessageListener> map = incoming.get(plugin);
        return map != null && map.containsKey(channel);
    }

    /** Checks a message a plugin sends to a player (used by Player.sendPluginMessage), as StandardMessenger does. */
    public static void validatePluginMessage(Messenger messenger, Plugin source, String channel, byte[] message) {
        if (messenger == null) {
            throw new IllegalArgumentException("Messenger cannot be null");
        }
        validate(source, channel);
        if (message == null) {
            throw new IllegalArgumentException("Message cannot be null");
        }
        if (!messenger.isOutgoingChannelRegistered(source, channel)) {
            throw new ChannelNotRegisteredException(channel);
        }
        if (message.length > MAX_MESSAGE_SIZE) {
            throw new MessageTooLargeException(message);
        }
    }

    private static void validate(Plugin plugin, String channel) {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        }
        // Every call that validates gives a disabled plugin IllegalPluginAccessException here,
        // whereas Bukkit's validatePluginMessage throws IllegalArgumentException for a disabled
        // source.
        if (!plugin.isEnabled()) {
            throw new org.bukkit.plugin.IllegalPluginAccessException("Plugin must be enabled to register or use plugin channels");
        }
        if (channel == null) {
            throw new IllegalArgumentException("Channel cannot be null");
        }
        if (channel.length() > MAX_CHANNEL_SIZE) {
            throw new ChannelNameTooLongException(channel);
        }
    }
}
