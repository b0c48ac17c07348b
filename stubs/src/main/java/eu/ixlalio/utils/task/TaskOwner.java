// Replaces the maker's library: picks the plugin the library's scheduler tasks run for (the library is not a plugin here).
package eu.ixlalio.utils.task;

import eu.ixlalio.listeners.LibraryListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

final class TaskOwner {

    private TaskOwner() {
    }

    /**
     * The plugin the library's listener is registered for, else the first enabled plugin.
     * Throws IllegalStateException when no plugin is enabled (a disabled plugin gets no tasks).
     */
    static Plugin get() {
        Plugin owner = LibraryListener.getOwner();
        if (owner != null) {
            return owner;
        }
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (plugin.isEnabled()) {
                return plugin;
            }
        }
        throw new IllegalStateException("No enabled plugin to run the library's task for");
    }
}
