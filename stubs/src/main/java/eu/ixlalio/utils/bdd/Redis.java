// Replaces the maker's library (eu.ixlalio.utils.bdd.Redis): a Jedis cluster client (jedis 3.10) for one Redis cluster node.
package eu.ixlalio.utils.bdd;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisCluster;

/** The cluster's other nodes are discovered from the given node. An empty password means none. */
public class Redis {

    private static final int TIMEOUT_MS = 2000;
    private static final int MAX_ATTEMPTS = 5;

    private final String host;
    private final String password;
    private final int port;
    private JedisCluster jedis;

    public Redis(String host, String password, int port) {
        this.host = host;
        this.password = password;
        this.port = port;
    }

    public void initPool() {
        jedis = open(host, port, password);
    }

    public void closePool() {
        if (jedis != null) {
            jedis.close();
            jedis = null;
        }
    }

    public JedisCluster getJedis() {
        return jedis;
    }

    /** A cluster client starting from host:port (password null or empty for none). */
    public static JedisCluster open(String host, int port, String password) {
        GenericObjectPoolConfig poolConfig = new GenericObjectPoolConfig();
        poolConfig.setMaxTotal(16);
        String pass = password == null || password.isEmpty() ? null : password;
        return new JedisCluster(new HostAndPort(host, port), TIMEOUT_MS, TIMEOUT_MS, MAX_ATTEMPTS, pass, poolConfig);
    }
}
