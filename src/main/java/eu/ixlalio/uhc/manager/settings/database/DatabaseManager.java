/*
 * Chooses a storage backend from the integer DATABASE_TYPE setting, keeps it in one static field,
 * and starts it. resetDatabase shuts the current backend down, builds a new one from the current
 * setting, and then notifies all players.
 */
package eu.ixlalio.uhc.manager.settings.database;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.database.type.Config;
import eu.ixlalio.uhc.manager.settings.database.type.MongoDB;
import eu.ixlalio.uhc.manager.settings.database.type.MySQL;
import eu.ixlalio.uhc.manager.settings.database.type.RedisDB;
import eu.ixlalio.uhc.manager.settings.database.type.RedisSQL;

public class DatabaseManager {

    public enum DatabaseType{
        CONFIG,SQL,REDIS,MONGO, REDIS_SQL
    }

    /**
     * This field is shared by the whole plugin, and each loadDatabase replaces it with a new
     * instance.
     */
    public static Database database;

    public static void loadDatabase(){
        DatabaseType type = getDataBaseType();
        switch (type){
            // Any other type falls through to the file-based Config backend.
            default: case CONFIG:
                database=new Config();
                break;
            case SQL:
                database=new MySQL();
                break;
            case REDIS:
                database=new RedisDB();
                break;
            case MONGO:
                database=new MongoDB();
                break;
            case REDIS_SQL:
                database=new RedisSQL();
                break;
        }
        // onLoad runs on the newly assigned instance, before the load message is printed.
        getDatabase().onLoad();
        System.out.println("DATABASE: Chargement de la database "+type.name());
    }

    public static void disableDatabase(){
        getDatabase().onDisable();
    }

    /**
     * The old backend is disabled first, so its resources are released before loadDatabase
     * overwrites the static field.
     */
    public static void resetDatabase(){
        disableDatabase();
        loadDatabase();
        MEnum.DATABASE_RESET.sendAll();
    }

    public static Database getDatabase(){
        return database;
    }


    /**
     * Maps 1 to SQL, 2 to REDIS, 3 to MONGO and 4 to REDIS_SQL. Any other value, such as 0 or 7,
     * gives CONFIG.
     */
    public static DatabaseType getDataBaseType(){
        int value = ConfigFile.DATABASE_TYPE.getInteger();
        if(value==1)return DatabaseType.SQL;
        else if(value==2)return DatabaseType.REDIS;
        else if(value==3) return DatabaseType.MONGO;
        else if(value==4) return DatabaseType.REDIS_SQL;
        return DatabaseType.CONFIG;
    }
}
