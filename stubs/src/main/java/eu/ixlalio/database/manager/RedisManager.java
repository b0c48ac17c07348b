// Replaces the maker's library (eu.ixlalio.database.manager.RedisManager): the network's shared Redis (player profiles), one cluster client.
package eu.ixlalio.database.manager;

import eu.ixlalio.database.Data;
import eu.ixlalio.utils.bdd.Redis;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import redis.clients.jedis.JedisCluster;

/**
 * The network's Redis is found from the system properties eu.ixlalio.redis.host (default
 * 127.0.0.1), eu.ixlalio.redis.port (default 6379) and eu.ixlalio.redis.password (default none),
 * read when the client is first needed.
 */
public final class RedisManager {

    private static JedisCluster jedis;

    private RedisManager() {
    }

    /** The shared cluster client; the label only names the caller's use. */
    public static synchronized JedisCluster getJedis(String label) {
        if (jedis == null) {
            jedis = Redis.open(System.getProperty("eu.ixlalio.redis.host", "127.0.0.1"),
                    Integer.parseInt(System.getProperty("eu.ixlalio.redis.port", "6379")),
                    System.getProperty("eu.ixlalio.redis.password", ""));
        }
        return jedis;
    }

    /** The player's profile, read now from the hash "supplayer:<uuid>". */
    public static Data getData(UUID uuid) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);
        String name = player != null ? player.getName() : null;
        return new Data(getJedis("DATA " + uuid).hgetAll("supplayer:" + uuid), name);
    }
}
