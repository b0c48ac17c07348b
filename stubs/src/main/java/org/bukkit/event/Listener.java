// Stand-in for the Bukkit 1.8.8 API type org.bukkit.event.Listener: marker for classes holding @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
