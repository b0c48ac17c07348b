/*
 * Sets the contract every storage backend fulfils: startup and shutdown, loading, reloading and
 * saving one player's stats, saving every online player, listing the stored UUIDs, and login and
 * quit hooks. Each backend records its DatabaseType through the constructor.
 */
package eu.ixlalio.uhc.manager.settings.database;

import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;

import java.util.List;
import java.util.UUID;

public abstract class Database {


    /**
     * Set once by the subclass constructor and returned by getDatabase.
     */
    private DatabaseManager.DatabaseType dataBaseType;
    public Database(DatabaseManager.DatabaseType dataBaseType) {
        this.dataBaseType=dataBaseType;
    }
    public DatabaseManager.DatabaseType getDatabase(){
        return dataBaseType;
    }

    /**
     * Called right after the backend is chosen, before any account call.
     */
    public abstract void onLoad();
    public abstract void onDisable();
    //load et reload et save
    public abstract PlayerInfos onLoadAccount(UUID uuid);
    public abstract PlayerInfos onReload(UUID uuid);
    /**
     * Fetches the player's in-memory infos and writes them through the subclass's onSaveAccount.
     */
    public void onReloadAccount(UUID uuid){
        PlayerInfos infos = UHCPlayerManager.getInfos(uuid);
        onSaveAccount(uuid,infos);
    }
    public abstract void onSaveAccount(UUID uuid, PlayerInfos infos);
    public abstract void onSaveAllAccount();
    public abstract List<UUID> onAllUUID();

    //HOST
    public abstract void onPlayerLogin(UUID uuid);
    public abstract void onPlayerQuit(UUID uuid);

}
