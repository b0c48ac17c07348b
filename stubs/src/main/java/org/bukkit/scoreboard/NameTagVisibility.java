// Stand-in for the Bukkit 1.8.8 API type org.bukkit.scoreboard.NameTagVisibility.
package org.bukkit.scoreboard;

public enum NameTagVisibility {
    ALWAYS,
    NEVER,
    HIDE_FOR_OTHER_TEAMS,
    HIDE_FOR_OWN_TEAM
}
