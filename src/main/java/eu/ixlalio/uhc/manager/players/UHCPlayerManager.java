/*
 * Holds two static registries: the UHCPlayer wrappers created this session, and the PlayerInfos
 * records read from the database at startup. loadPlayers must run before anything else, because
 * both lists stay null until then and UHCPlayer's constructor adds to them. Most other methods are
 * stream queries over these lists. They filter by role, by playing status or by whether the Bukkit
 * player is present. UUID is the main lookup key, with name lookups as a second path.
 */
package eu.ixlalio.uhc.manager.players;

import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.players.permissions.Permissions;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;
import eu.ixlalio.utils.player.ScorpionPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class UHCPlayerManager
{
    /**
     * Session counter of prewhitelist uses: reset by loadPlayers and otherwise only incremented
     * here.
     */
    private static int prewhitelistedPlayers;

    /**
     * Replaces both lists, so wrappers created before a reload are dropped. It then reads one
     * PlayerInfos for each UUID the database reports.
     */
    public static void loadPlayers()
    {
        prewhitelistedPlayers = 0;
        uhcPlayers = new ArrayList<>();
        playerInfos = new ArrayList<>();
        DatabaseManager.database.onAllUUID().forEach(r -> playerInfos.add(DatabaseManager.database.onLoadAccount(r)));
    }

    /**
     * Does nothing when dynamic database updates are enabled. Otherwise it calls onReloadAccount
     * for every registered wrapper.
     */
    public static void savePlayers()
    {
        if (ConfigFile.DATABASE_DYNAMIC_UPDATE.getBoolean())
            return;
        uhcPlayers.forEach(player ->
        {
        	DatabaseManager.getDatabase().onReloadAccount(player.getUUID());
        });
    }

    /**
     * Returns the live list itself, so changes made by a caller alter the registry.
     */
    public static List<UHCPlayer> getAllPlayers() { return uhcPlayers; }

    public static void addPlayer(UHCPlayer up) { uhcPlayers.add(up); }
    
    /**
     * If no wrapper has that UUID, getPlayer yields null and ArrayList.remove(null) leaves the
     * list unchanged.
     */
    public static void removePlayer(UUID uuid) { uhcPlayers.remove(getPlayer(uuid)); }

    public static boolean havePlayer(ScorpionPlayer sp) { return uhcPlayers.stream().anyMatch(player -> player.getUUID().equals(sp.getUUID())); }
    
    /**
     * Wrappers whose Bukkit player is null are skipped before the permission check, which would
     * otherwise receive null.
     */
    public static List<UHCPlayer> getStaffwith(Permissions perm) { return uhcPlayers.stream().filter(player -> player.getPlayer() != null && perm.hasPerm(player.getPlayer())).collect(Collectors.toList()); }
    
    /**
     * Filters on the isPlaying flag alone, so playing wrappers without a Bukkit player are
     * included. getOnlinePlayings adds that presence check.
     */
    public static List<UHCPlayer> getPlayings() { return uhcPlayers.stream().filter(player -> player.isPlaying()).collect(Collectors.toList()); }
    
    public static List<UHCPlayer> getOnlinePlayings() { return uhcPlayers.stream().filter(player -> player.getPlayer() != null && player.isPlaying()).collect(Collectors.toList()); }
    
    public static List<UHCPlayer> getListPlayer(Set<UUID> players) { return uhcPlayers.stream().filter(player -> players.contains(player.getUUID())).collect(Collectors.toList()); }

    public static UHCPlayer getPlayer(UUID uuid) { return uhcPlayers.stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null); }
    
    public static UHCPlayer getPlayer(String name) { return uhcPlayers.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null); }

    public static UHCPlayer getPlayer(Player p) { return getPlayer(p.getUniqueId()); }

    public static UHCPlayer getPlayer(ScorpionPlayer p) { return getPlayer(p.getUUID()); }

    public static List<UHCPlayer> getOnlineUHCPlayers() { return uhcPlayers.stream().filter(player -> player.getPlayer() != null && player.getPlayer().isOnline()).collect(Collectors.toList()); }

    public static List<Player> getOnlinePlayers() { return Bukkit.getOnlinePlayers().stream().filter(player -> player != null && player.isOnline()).collect(Collectors.toList()); }

    /**
     * Starts from Bukkit's online players rather than the registry, so only connected players are
     * returned. A player with no wrapper is skipped.
     */
    public static List<Player> getPlayingsPlayer() { return Bukkit.getOnlinePlayers().stream().filter(player -> getPlayer(player) != null && getPlayer(player).isPlaying()).collect(Collectors.toList()); }
    
    /**
     * Hosts are counted here even though setHost clears isSpec.
     */
    public static List<UHCPlayer> getSpecs() {  return uhcPlayers.stream().filter(player -> player.isHost() || player.isSpec()).collect(Collectors.toList()); }

    public static boolean isActualHost(Player p) { if (getActualHost() == null)return false; return getActualHost().getUUID().equals(p.getUniqueId()); }

    /**
     * Returns the first wrapper flagged as host, or null. isActualHost compares against it by
     * UUID.
     */
    public static UHCPlayer getActualHost() { return uhcPlayers.stream().filter(player -> player.isHost()).findFirst().orElse(null); }

    public static boolean hasKill() { return uhcPlayers.stream().anyMatch(player -> player.getInfos().getCurrentKills() > 0); }

    public static int getPlayersNumber() { return getPlayings().size(); }

    public static int getPlayersConnectedNumber() { return getPlayingsPlayer().size(); }

    public static void addPreWhitelistNumber() { prewhitelistedPlayers++; }

    public static int getPreWhitelistNumber() { return prewhitelistedPlayers; }

    /**
     * Picks uniformly among playing wrappers. With none, nextInt(0) throws
     * IllegalArgumentException, so callers need at least one playing player.
     */
    public static UHCPlayer getRandomPlayer()
    {
        List<UHCPlayer> players = getPlayings();
        return players.get(new Random().nextInt(players.size()));
    }

    public static List<PlayerInfos> getPlayerInfos() { return playerInfos; }

    public static PlayerInfos getInfos(UUID uuid) { return playerInfos.stream().filter(infos -> infos.getUUID().equals(uuid)).findFirst().orElse(null); }
    
    /**
     * Resolves the name to a UUID through Bukkit's offline-player lookup and then matches loaded
     * records on UUID, so it also finds players who have not joined this session.
     */
    public static PlayerInfos getInfos(String name) { return playerInfos.stream().filter(infos -> infos.getUUID().equals(Bukkit.getOfflinePlayer(name).getUniqueId())).findFirst().orElse(null); }

    public static boolean containsInfos(UUID uuid) { return playerInfos.stream().anyMatch(infos -> infos.getUUID().equals(uuid)); }

    /**
     * Both stay null until loadPlayers assigns them.
     */
    private static List<UHCPlayer> uhcPlayers = null;
    private static List<PlayerInfos> playerInfos = null;

}
