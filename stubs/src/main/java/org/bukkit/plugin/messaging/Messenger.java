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

    public synchronized void unregisterOutgoingPluginChannel(Plugin plugin, String channel) {
        validate(plugin, channel);
        Set<String> set = outgoing.get(plugin);
        if (set != null) {
            set.remove(channel);
        }
    }

    public synchronized void unregisterOutgoingPluginChannel(Plugin plugin) {
        outgoing.remove(plugin);
    }

    public synchronized void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        validate(plugin, channel);
        if (isReservedChannel(channel)) {
            throw new ReservedChannelException(channel);
        }
        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null");
        }
        incoming.computeIfAbsent(plugin, p -> new HashMap<>()).put(channel, listener);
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

    public synchronized Set<String> getOutgoingChannels(Plugin plugin) {
        Set<String> set = outgoing.get(plugin);
        return set == null ? new HashSet<String>() : new HashSet<>(set);
    }

    public synchronized Set<String> getOutgoingChannels() {
        Set<String> all = new HashSet<>();
        for (Set<String> set : outgoing.values()) {
            all.addAll(set);
        }
        return all;
    }

    public synchronized Set<String> getIncomingChannels() {
        Set<String> all = new HashSet<>();
        for (Map<String, PluginMessageListener> map : incoming.values()) {
            all.addAll(map.keySet());
        }
        return all;
    }

    /** Delivers a message a client sent on a channel to the plugins listening on it. */
    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        Map<Plugin, PluginMessageListener> targets = new HashMap<>();
        synchronized (this) {
            for (Map.Entry<Plugin, Map<String, PluginMessageListener>> e : incoming.entrySet()) {
                PluginMessageListener l = e.getValue().get(channel);
                if (l != null) {
                    targets.put(e.getKey(), l);
                }
            }
        }
        for (PluginMessageListener l : targets.values()) {
            l.onPluginMessageReceived(channel, source, message);
        }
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
