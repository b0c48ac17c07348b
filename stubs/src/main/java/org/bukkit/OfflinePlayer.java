// Stand-in for the Bukkit 1.8.8 API type org.bukkit.OfflinePlayer: a player known by name and UUID, online or not.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

    boolean isOnline();

    String getName();

    UUID getUniqueId();

    boolean isWhitelisted();

    void setWhitelisted(boolean value);

    Player getPlayer();

    boolean isOp();

    void setOp(boolean value);
}
