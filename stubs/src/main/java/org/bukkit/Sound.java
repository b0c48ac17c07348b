// Stand-in for the Bukkit 1.8.8 API type org.bukkit.Sound (1.8 names; the constants the project uses).
package org.bukkit;

public enum Sound {
    ITEM_BREAK,
    ORB_PICKUP,
    WITHER_SPAWN
}
