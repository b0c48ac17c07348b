// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.CraftOfflinePlayer: a player known by UUID (and name), backed by the server's whitelist and operator lists.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.OpListEntry;
import net.minecraft.server.v1_8_R3.WhiteListEntry;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class CraftOfflinePlayer implements OfflinePlayer {

    private final Server server;
    private final UUID uuid;
    private final String name;

    public CraftOfflinePlayer(Server server, UUID uuid, String name) {
        this.server = server;
        this.uuid = uuid;
        this.name = name;
    }

    private MinecraftServer nms() {
        return server.getServer();
    }

    @Override
    public boolean isOnline() {
        return getPlayer() != null;
    }

    @Override
    public String getName() {
        Player player = getPlayer();
        if (player != null) {
            return player.getName();
        }
        if (name != null) {
            return name;
        }
        String known = server.getKnownName(uuid);
        if (known != null) {
            return known;
        }
        WhiteListEntry entry = nms().getPlayerList().getWhitelist().get(uuid);
        if (entry != null) {
            return entry.getName();
        }
        OpListEntry op = nms().getPlayerList().getOPs().get(uuid);
        return op == null ? null : op.getName();
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isWhitelisted() {
        return nms().getPlayerList().getWhitelist().isWhitelisted(uuid);
    }

    @Override
    public void setWhitelisted(boolean value) {
        if (value) {
            nms().getPlayerList().getWhitelist().add(new WhiteListEntry(uuid, getName()));
        } else {
            nms().getPlayerList().getWhitelist().remove(uuid);
        }
    }

    @Override
    public Player getPlayer() {
        return server.getPlayer(uuid);
    }

    @Override
    public boolean isOp() {
        return nms().getPlayerList().getOPs().isOp(uuid);
    }

    @Override
    public void setOp(boolean value) {
        if (value == isOp()) {
            return;
        }
        if (value) {
            // The op level is always 4 here; CraftBukkit adds the entry with the server's
            // op-permission-level from server.properties.
            nms().getPlayerList().getOPs().add(new OpListEntry(uuid, getName(), 4));
        } else {
            nms().getPlayerList().getOPs().remove(uuid);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OfflinePlayer && uuid.equals(((OfflinePlayer) obj).getUniqueId());
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[UUID=" + uuid + "]";
    }
}
