// Replaces the maker's library (eu.ixlalio.database.manager.RedisManager): the network's shared Redis (player profiles), one plain Redis node.
package eu.ixlalio.database.manager;

import eu.ixlalio.database.Data;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * The network's Redis is found from the system properties eu.ixlalio.redis.host (default
 * 127.0.0.1), eu.ixlalio.redis.port (default 6379) and eu.ixlalio.redis.password (default none),
 * read when the client is first needed. That Redis is a plain (non-cluster) server; the project
 * holds the client as a JedisCluster, so the calls made on it go to a pool of that one node.
 */
public final class RedisManager {

    private static JedisCluster jedis;

    private RedisManager() {
    }

    /** The shared client; the label only names the caller's use. */
    public static synchronized JedisCluster getJedis(String label) {
        if (jedis == null) {
            String password = System.getProperty("eu.ixlalio.redis.password", "");
            jedis = new SingleNode(new JedisPool(new JedisPoolConfig(), System.getProperty("eu.ixlalio.redis.host", "127.0.0.1"),
                    Integer.parseInt(System.getProperty("eu.ixlalio.redis.port", "6379")), 2000, password.isEmpty() ? null : password));
        }
        return jedis;
    }

    /** The player's profile, read now from the hash "supplayer:<uuid>". */
    public static Data getData(UUID uuid) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(uuid);
        String name = player != null ? player.getName() : null;
        return new Data(getJedis("DATA " + uuid).hgetAll("supplayer:" + uuid), name);
    }

    /** A JedisCluster without cluster nodes whose calls run on one plain Redis node. */
    private static final class SingleNode extends JedisCluster {

        private final JedisPool pool;

        SingleNode(JedisPool pool) {
            super(Collections.<HostAndPort>emptySet());
            this.pool = pool;
        }

        @Override
        public Map<String, String> hgetAll(String key) {
            try (Jedis node = pool.getResource()) {
                return node.hgetAll(key);
            }
        }

        @Override
        public Long hset(String key, String field, String value) {
            try (Jedis node = pool.getResource()) {
                return node.hset(key, field, value);
            }
        }

        @Override
        public void close() {
            pool.close();
        }
    }
}
