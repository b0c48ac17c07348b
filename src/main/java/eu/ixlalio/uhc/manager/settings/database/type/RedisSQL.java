/*
 * Reads and writes UHC stats inside a shared per-player record reached through RedisManager
 * instead of a table of its own. A load merges the "uhc" JSON object from the player's Data with
 * the name, twitter and language fields, then copies matching properties into the stats. A save
 * writes the remaining stats as one JSON string into the "uhc" field of the hash "supplayer:" plus
 * the UUID. When dynamic update is enabled, login triggers a load and quit triggers a save, while
 * reload returns null and the UUID list is always empty.
 */
package eu.ixlalio.uhc.manager.settings.database.type;

import com.google.gson.JsonObject;

import eu.ixlalio.database.Data;
import eu.ixlalio.database.manager.RedisManager;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.players.config.Stat;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.database.Database;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import redis.clients.jedis.JedisCluster;

public class RedisSQL extends Database {

    public RedisSQL() {
        super(DatabaseManager.DatabaseType.REDIS_SQL);
    }

    @Override
    public void onLoad() {
        if (ConfigFile.DATABASE_DYNAMIC_UPDATE.getBoolean()) {
            return;
        }

    }

    @Override
    public void onDisable() {
    }

    private JedisCluster getRedis(String source) {
        // The source label is passed straight to RedisManager, and onSaveAccount builds a new one
        // for each call.
        return RedisManager.getJedis(source);
    }

    @Override
    public PlayerInfos onLoadAccount(UUID uuid) {
        // Reuses the cached object when one exists, so a reload at login updates the stats that
        // other code already holds.
        PlayerInfos info = UHCPlayerManager.getInfos(uuid);
        boolean isNew = false;
        if (info == null) {
            info = new PlayerInfos(uuid);
            isNew = true;
        }

        Data data = RedisManager.getData(uuid);
        JsonObject json = data.getData("uhc");
        // The profile fields are copied into the same object, so the loop below fills those stats
        // like any other property.
        json.addProperty("name", data.getUsername());
        json.addProperty("twitterName", data.getTwitter());
        json.addProperty("langue", data.getLang());

        for (Stat stat : info.getStats()) {
            // JsonObject.get returns null for an absent property, so a stat missing from the
            // "uhc" object keeps its current value.
            if (!json.has(stat.getName())) continue;
            Object value = stat.getGlobal();
            if (value instanceof Integer) {
                // Saves store every value as a JSON string, and Gson's getAsInt parses it back,
                // turning "12" into 12.
                stat.setGlobal(json.get(stat.getName()).getAsInt());
            } else if (value instanceof Double) {
                stat.setGlobal(json.get(stat.getName()).getAsDouble());
            } else if (value instanceof String) {
                stat.setGlobal(json.get(stat.getName()).getAsString());
            }
        }
        // A new object is registered in the player list only after its stats are filled.
        if (isNew) UHCPlayerManager.getPlayerInfos().add(info);
        return info;
    }

    @Override
    public PlayerInfos onReload(UUID uuid) {
        return null;
    }

    @Override
    public void onSaveAccount(UUID uuid, PlayerInfos playerInfos) {
        JsonObject json = new JsonObject();
        for (Stat s : playerInfos.getStats()) {
            // Skips the three profile stats, which load from the Data fields rather than from the
            // "uhc" object.
            if (s.getName() != "name" && s.getName() != "twitterName" && s.getName() != "langue")
                json.addProperty(s.getName(), String.valueOf(s.getTotal()));
        }
        // hset replaces the whole "uhc" field, so any property absent from this object is dropped
        // from the stored JSON.
        getRedis("JEDIS: SAVE UHC " + uuid.toString()).hset("supplayer:" + uuid.toString(), "uhc", json.toString());
    }

    @Override
    public void onSaveAllAccount() {
    }

    @Override
    public List<UUID> onAllUUID() {

        return new ArrayList<>();
    }

    @Override
    public void onPlayerLogin(UUID uuid) {
        // With dynamic update off, logins do not touch the store.
        if (!ConfigFile.DATABASE_DYNAMIC_UPDATE.getBoolean()) {
            return;
        }
        this.onLoadAccount(uuid);
    }

    @Override
    public void onPlayerQuit(UUID uuid) {
        // Saves only when dynamic update is on, and uses the object cached for this player.
        if (!ConfigFile.DATABASE_DYNAMIC_UPDATE.getBoolean()) {
            return;
        }
        this.onSaveAccount(uuid, UHCPlayerManager.getInfos(uuid));
    }
}
