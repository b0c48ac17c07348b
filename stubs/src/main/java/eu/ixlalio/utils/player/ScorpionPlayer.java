// Replaces the maker's library (eu.ixlalio.utils.player.ScorpionPlayer): one wrapper per player UUID, with packet and utility helpers.
package eu.ixlalio.utils.player;

import eu.ixlalio.utils.player.packet.PlayerPacket;
import eu.ixlalio.utils.player.utils.PlayerUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ScorpionPlayer {

    private static final Map<UUID, ScorpionPlayer> PLAYERS = new ConcurrentHashMap<>();

    private final UUID uuid;
    private volatile Player player;
    private final PlayerPacket playerPacket;
    private final PlayerUtils playerUtils;

    private ScorpionPlayer(UUID uuid) {
        this.uuid = uuid;
        this.playerPacket = new PlayerPacket(this);
        this.playerUtils = new PlayerUtils(this);
    }

    /** The wrapper of that player (the same object for the same UUID). */
    public static ScorpionPlayer getScorpionPlayer(Player player) {
        ScorpionPlayer sp = PLAYERS.computeIfAbsent(player.getUniqueId(), ScorpionPlayer::new);
        sp.player = player;
        return sp;
    }

    /** The wrapper for that UUID (the same object as for the player with that UUID). */
    public static ScorpionPlayer getScorpionPlayer(UUID uuid) {
        return PLAYERS.computeIfAbsent(uuid, ScorpionPlayer::new);
    }

    /** The online player with this UUID, else the last player object seen (null if none). */
    public Player getPlayer() {
        Player online = Bukkit.getPlayer(uuid);
        return online != null ? online : player;
    }

    public UUID getUUID() {
        return uuid;
    }

    public PlayerPacket getPlayerPacket() {
        return playerPacket;
    }

    public PlayerUtils getPlayerUtils() {
        return playerUtils;
    }
}
