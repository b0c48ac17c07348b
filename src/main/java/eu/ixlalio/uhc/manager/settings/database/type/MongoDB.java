/*
 * Keeps player stats in a MongoDB collection, with one document per player whose "_id" is the UUID
 * string and whose fields are named after the stats. onLoad opens a connection pool from the
 * configured host, database, collection, credentials and port, and onDisable closes it. Load,
 * reload and save each insert a document built from the current totals when none exists.
 * Otherwise, load and reload copy the stored fields into the stats, and save sends one update
 * request per stat.
 */
package eu.ixlalio.uhc.manager.settings.database.type;

import com.mongodb.Block;
import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.players.config.Stat;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.database.Database;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;
import eu.ixlalio.uhc.util.world.MathUtil;
import eu.ixlalio.utils.bdd.Mongo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bson.Document;

public class MongoDB extends Database {

    /**
     * Assigned only when onLoad gets a numeric port.
     */
    private Mongo mongo;

    public MongoDB(){
        super(DatabaseManager.DatabaseType.MONGO);
    }

    @Override
    public void onLoad() {
        // A non-numeric port notifies all players and returns before any connection is made.
        if(!MathUtil.isInt(ConfigFile.DATABASE_PORT.getRawString())){
            MEnum.DATABASE_NO_PORT_NUMBER.sendAll();
            return;
        }
        mongo= new Mongo(
                ConfigFile.DATABASE_HOST.getRawString(),
                ConfigFile.DATABASE_DATABASE.getRawString(),
                ConfigFile.DATABASE_COLLECTION.getRawString(),
                ConfigFile.DATABASE_USER.getRawString(),
                ConfigFile.DATABASE_PASSWORD.getRawString(),
                Integer.parseInt(ConfigFile.DATABASE_PORT.getRawString()));
        // The pool must be initialised before any collection access.
        mongo.initPool();
    }

    @Override
    public void onDisable() {
        mongo.closePool();
    }

    @Override
    public PlayerInfos onLoadAccount(UUID uuid) {
        PlayerInfos infos = new PlayerInfos(uuid);
        Document document = mongo.getDocumentByUniqueId(uuid.toString());
        // A player with no document gets one seeded from the default totals, and it is inserted.
        // The values read next then come from that new document.
        if(document==null){
            document=new Document("_id",uuid.toString());
            for(Stat stat : infos.getStats()){
                document.append(stat.getName(),stat.getTotal());
            }
            mongo.getCollection().insertOne(document);
        }
        for(Stat stat : infos.getStats()){
            String path=stat.getName();
            Object o = stat.getGlobal();
            // The default value's type picks the document getter, so an Integer stat reads
            // getInteger(statName).
            if(o instanceof Integer)stat.setGlobal(document.getInteger(path));
            else if (o instanceof Double)stat.setGlobal(document.getDouble(path));
            else if(o instanceof String)stat.setGlobal(document.getString(path));
        }
        return infos;
    }

    @Override
    public PlayerInfos onReload(UUID uuid) {
        // Reload follows the same steps as load, but writes into the existing in-memory infos and
        // reads only Integer and Double stats.
        Document document = mongo.getDocumentByUniqueId(uuid.toString());
        PlayerInfos infos = UHCPlayerManager.getInfos(uuid);
        if(document==null){
            document=new Document("_id",uuid.toString());
            for(Stat stat : infos.getStats()){
                document.append(stat.getName(),stat.getTotal());
            }
            mongo.getCollection().insertOne(document);
        }
        for(Stat stat : infos.getStats()){
            String path=stat.getName();
            Object o = stat.getGlobal();
            if(o instanceof Integer)stat.setGlobal(document.getInteger(path));
            else if (o instanceof Double)stat.setGlobal(document.getDouble(path));
        }
        return infos;
    }

    @Override
    public void onSaveAccount(UUID u, PlayerInfos infos) {
        String uuid = u.toString();
        Document document = mongo.getDocumentByUniqueId(uuid);
        // When no document exists, the inserted document already holds every total, so the method
        // returns without sending per-stat updates.
        if(document==null){
            document=new Document("_id",uuid.toString());
            for(Stat stat : infos.getStats()){
                document.append(stat.getName(),stat.getTotal());
            }
            mongo.getCollection().insertOne(document);
            return;
        }
        // Sends one request per stat, carrying the total, the stat name and the UUID string.
        infos.getStats().forEach(s -> {
            mongo.sendRequest(s.getTotal(),s.getName(),uuid);
        });
    }

    @Override
    public void onSaveAllAccount() {
        UHCPlayerManager.getPlayerInfos().forEach(infos -> onSaveAccount(infos.getUUID(),infos));
    }

    @Override
    public List<UUID> onAllUUID() {
        ArrayList<UUID> uuid = new ArrayList<>();
        // The cast picks the driver's Block overload of forEach instead of Iterable.forEach. Each
        // document's "_id" must be a valid UUID string.
        mongo.getCollection().find().forEach((Block<Document>) document -> {
            uuid.add(UUID.fromString(document.getString("_id")));
        });
        return uuid;
    }

    @Override
    public void onPlayerLogin(UUID uuid) {

    }

    @Override
    public void onPlayerQuit(UUID uuid) {

    }

}
