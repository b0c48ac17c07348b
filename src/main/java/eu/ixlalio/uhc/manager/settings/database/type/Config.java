/*
 * Stores player stats in a PlayerFile, each under the path "players.<uuid>.<statName>". onLoad
 * must run first, since it creates the file holder that every other method reads. Loading builds
 * fresh PlayerInfos and overwrites only the stats present in the file. Saving writes each stat's
 * total according to the server flags and then saves the file once.
 */
package eu.ixlalio.uhc.manager.settings.database.type;

import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerFile;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.players.config.Stat;
import eu.ixlalio.uhc.manager.settings.database.Database;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;
import eu.ixlalio.uhc.manager.settings.values.Values;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Config extends Database {

    /**
     * This field stays null until onLoad runs.
     */
    public PlayerFile playerFile;

    public Config(){
        super(DatabaseManager.DatabaseType.CONFIG);
    }

    @Override
    public void onLoad() {
        playerFile = new PlayerFile();
    }

    @Override
    public void onDisable() {

    }

    /**
     * Starts from a new PlayerInfos holding default stats and replaces the global value of each
     * stat found in the file.
     */
    @Override
    public PlayerInfos onLoadAccount(UUID uuid) {
        PlayerFile file = playerFile;
        PlayerInfos infos = new PlayerInfos(uuid);
        for(Stat stat : infos.getStats()){
            String path=getPath(uuid)+"."+stat.getName();
            // Absent paths are skipped, so a new player keeps the default values.
            if(!file.contains(path))continue;
            // The runtime type of the default value decides which typed reader is used. For
            // example, an Integer default reads with getInteger, and other types are left
            // unchanged.
            Object o = stat.getGlobal();
            if(o instanceof Integer)stat.setGlobal(file.getInteger(path));
            else if (o instanceof Double)stat.setGlobal(file.getDouble(path));
            else if(o instanceof String)stat.setGlobal(file.getString(path));
        }
        return infos;
    }

    /**
     * Updates the player's existing in-memory infos in place rather than creating new ones, and
     * handles only Integer and Double stats.
     */
    @Override
    public PlayerInfos onReload(UUID uuid) {
        PlayerFile file = playerFile;
        PlayerInfos infos = UHCPlayerManager.getInfos(uuid);
        for(Stat stat : infos.getStats()){
            String path=getPath(uuid)+"."+stat.getName();
            if(!file.contains(path))continue;
            Object o = stat.getGlobal();
            if(o instanceof Integer)stat.setGlobal(file.getInteger(path));
            else if (o instanceof Double)stat.setGlobal(file.getDouble(path));
        }
        return infos;
    }

    @Override
    public void onSaveAccount(UUID uuid, PlayerInfos infos) {
        PlayerFile file = getPlayerFile();
        boolean host = Values.SERVER_NUMBER_HOST.getBoolean();
        boolean server = Values.SERVER_STATS.getBoolean();
        for(Stat stat : infos.getStats()){
            String path=getPath(uuid)+"."+stat.getName();
            Object o = stat.getTotal();
            // A global stat is always written. Otherwise, a server-host stat is written when the
            // host flag is on, and any remaining stat is written when the server-stats flag is on.
            // For example, with the host flag off and the server flag on, a server-host stat is
            // still written through the last branch.
            if(stat.isGlobal())file.setValue(path,o);
            else if(host&&stat.isServerHost())file.setValue(path,o);
            else if(server)file.setValue(path,o);
        }
        // The file is written to disk once per account, after all stats are set.
        playerFile.saveFile();
    }

    @Override
    public void onSaveAllAccount() {
        UHCPlayerManager.getPlayerInfos().forEach(infos -> onSaveAccount(infos.getUUID(),infos));
    }

    @Override
    public List<UUID> onAllUUID() {
        ArrayList<UUID> uuid = new ArrayList<>();
        // Without a "players" section, for example in an empty file, an empty list is returned.
        if(playerFile.getConfigFile().isConfigurationSection("players")){
            playerFile.getConfigFile().getConfigurationSection("players").getKeys(false).forEach(s -> {
                // Each key must be a valid UUID string, because UUID.fromString throws
                // IllegalArgumentException otherwise.
                uuid.add(UUID.fromString(s));
            });
        }
        return uuid;
    }

    @Override
    public void onPlayerLogin(UUID uuid) {

    }

    @Override
    public void onPlayerQuit(UUID uuid) {

    }

    public PlayerFile getPlayerFile() {
        return playerFile;
    }

    /**
     * For example, a UUID u gives "players." followed by u's string form.
     */
    public String getPath(UUID uuid){
        return ("players."+uuid.toString());
    }
}
