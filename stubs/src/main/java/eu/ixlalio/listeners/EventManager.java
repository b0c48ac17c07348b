// Replaces the maker's library (eu.ixlalio.listeners.EventManager): registers listeners, and the library's own listener with the first one.
package eu.ixlalio.listeners;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public final class EventManager {

    private EventManager() {
    }

    /**
     * Registers the listener for the plugin. The library's own listener (which fires
     * ScorpionJoinEvent, ScorpionQuitEvent and ArmorEquipEvent) is registered for the same plugin
     * when it is not registered for an enabled plugin yet.
     */
    public static void registerEvent(Listener listener, Plugin plugin) {
        Bukkit.getPluginManager().registerEvents(listener, plugin);
        LibraryListener.ensureRegistered(plugin);
    }

    /** Unregisters the listener from every event; a null listener is ignored. */
    public static void unregisterEvent(Listener listener) {
        if (listener == null) {
            return;
        }
        HandlerList.unregisterAll(listener);
    }
}
