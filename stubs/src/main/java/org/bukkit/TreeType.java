// Stand-in for the Bukkit 1.8.8 API type org.bukkit.TreeType: the tree kinds World.generateTree grows.
package org.bukkit;

public enum TreeType {
    TREE,
    BIRCH,
    REDWOOD,
    TALL_REDWOOD,
    MEGA_REDWOOD,
    SMALL_JUNGLE
}
