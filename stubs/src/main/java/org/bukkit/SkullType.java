// Stand-in for the Bukkit 1.8.8 API type org.bukkit.SkullType.
package org.bukkit;

public enum SkullType {
    SKELETON,
    WITHER,
    ZOMBIE,
    PLAYER,
    CREEPER
}
