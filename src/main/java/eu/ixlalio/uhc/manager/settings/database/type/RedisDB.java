/*
 * Stores each player's stats as a Redis hash under "account_uhc:" followed by the UUID, with one
 * string field per stat name. onLoad builds the shared static client and onDisable closes its
 * pool, and the other methods reach Redis through that client's getJedis. A load parses each field
 * according to the type of the stat's current value, and a save writes every stat total in one
 * hmset. Listing players scans each cluster node for keys carrying the prefix.
 */
package eu.ixlalio.uhc.manager.settings.database.type;

import eu.ixlalio.uhc.manager.langues.msg.MEnum;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.players.config.Stat;
import eu.ixlalio.uhc.manager.settings.config.ConfigFile;
import eu.ixlalio.uhc.manager.settings.database.Database;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;
import eu.ixlalio.uhc.util.world.MathUtil;
import eu.ixlalio.utils.bdd.Redis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import redis.clients.jedis.Jedis;

public class RedisDB extends Database {

    /**
     * Static, so the client is shared by every instance and stays null until onLoad passes the
     * port check.
     */
    public static Redis redis;

    public RedisDB() {
        super(DatabaseManager.DatabaseType.REDIS);
    }

    @Override
    public void onLoad() {
        if (!MathUtil.isInt(ConfigFile.DATABASE_PORT.getRawString())) {
            MEnum.DATABASE_NO_PORT_NUMBER.sendAll();
            return;
        }
        redis = new Redis(ConfigFile.DATABASE_HOST.getRawString(),
                ConfigFile.DATABASE_PASSWORD.getRawString(),
                Integer.parseInt(ConfigFile.DATABASE_PORT.getRawString()));
        redis.initPool();
    }

    @Override
    public void onDisable() {
        if (redis != null) {
            redis.closePool();
        }
    }

    @Override
    public PlayerInfos onLoadAccount(UUID uuid) {
        PlayerInfos info = new PlayerInfos(uuid);
        // hgetAll on a missing key returns an empty map, so a new player keeps every default and,
        // unlike the SQL store, nothing is created on load.
        Map<String, String> request = redis.getJedis().hgetAll("account_uhc:" + uuid);
        for (Stat stat : info.getStats()) {
            // A missing field yields null, and the stat then keeps its default value.
            if (request.get(stat.getName()) == null) {
                continue;
            }
            Object value = stat.getGlobal();
            if (value instanceof Integer) {
                // Integer.valueOf throws NumberFormatException on non-integer text, and nothing
                // here catches it.
                stat.setGlobal(Integer.valueOf(request.get(stat.getName())));
            } else if (value instanceof Double) {
                stat.setGlobal(Double.valueOf(request.get(stat.getName())));
            } else if (value instanceof String) {
                stat.setGlobal(request.get(stat.getName()));
            }
        }
        return info;
    }

    @Override
    public PlayerInfos onReload(UUID uuid) {
        // Updates the cached object in place and, as with MySQL, skips String stats.
        PlayerInfos info = UHCPlayerManager.getInfos(uuid);
        Map<String, String> request = redis.getJedis().hgetAll("account_uhc:" + uuid);
        if (!request.isEmpty() && request != null) {
            for (Stat stat : info.getStats()) {
                if (request.get(stat.getName()) == null) {
                    continue;
                }
                Object value = stat.getGlobal();
                if (value instanceof Integer) {
                    stat.setGlobal(Integer.valueOf(request.get(stat.getName())));
                } else if (value instanceof Double) {
                    stat.setGlobal(Double.valueOf(request.get(stat.getName())));
                }
            }
        }
        return info;
    }

    @Override
    public void onSaveAccount(UUID u, PlayerInfos playerInfos) {
        String uuid = u.toString();
        HashMap<String, String> request = new HashMap<>();
        for (Stat s : playerInfos.getStats()) {
            request.put(s.getName(), String.valueOf(s.getTotal()));
        }
        // hmset creates the hash if needed and overwrites only the listed fields, so no account
        // check is needed before saving.
        redis.getJedis().hmset("account_uhc:" + uuid, request);
    }

    @Override
    public void onSaveAllAccount() {
        UHCPlayerManager.getPlayerInfos().forEach(infos -> this.onSaveAccount(infos.getUUID(), infos));
    }

    @Override
    public List<UUID> onAllUUID() {
        ArrayList<UUID> uuidList = new ArrayList<>();
        // Keys are spread across cluster nodes, so KEYS runs on each node's pool, and
        // try-with-resources returns every connection.
        redis.getJedis().getClusterNodes().values().stream().forEach(pool -> {
            try (Jedis jedis = pool.getResource()) {
                Set<String> pns = jedis.keys("account_uhc:*");
                for (String data : pns) {
                    // Stripping the prefix from "account_uhc:<uuid>" leaves the bare UUID, and a
                    // key with a malformed suffix makes UUID.fromString throw.
                    uuidList.add(UUID.fromString(data.replace("account_uhc:", "")));
                }
            }
        });
        return uuidList;
    }

    @Override
    public void onPlayerLogin(UUID uuid) {

    }

    @Override
    public void onPlayerQuit(UUID uuid) {

    }
}
