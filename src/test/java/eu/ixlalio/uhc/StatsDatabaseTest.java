package eu.ixlalio.uhc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.ixlalio.database.manager.RedisManager;
import eu.ixlalio.uhc.manager.GameManager;
import eu.ixlalio.uhc.manager.langues.LangueManager;
import eu.ixlalio.uhc.manager.players.UHCPlayer;
import eu.ixlalio.uhc.manager.players.UHCPlayerManager;
import eu.ixlalio.uhc.manager.players.config.PlayerInfos;
import eu.ixlalio.uhc.manager.settings.database.DatabaseManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.UUID;

import org.bukkit.craftbukkit.v1_8_R3.PlayerActions;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Each stats back end (config.database.type) keeps a player's stats: loaded on start, changed by
 * play, saved at reset (on quit for RedisSQL, which saves in dynamic-update mode) and read back
 * through the project's Database on the next start.
 */
class StatsDatabaseTest {

    private final String name = "Db" + Long.toHexString(System.nanoTime()).substring(4);
    private final UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));

    @Test
    void configFileKeepsStatsAndResetstatsClearsThem() throws Exception {
        assertStatsKept(playSaveAndRestart(0, 0, false));
        // /resetstats resets and saves every account.
        CraftPlayer admin = TestHost.joinOp(name);
        TestHost.say(admin, "/resetstats");
        DatabaseManager.loadDatabase();
        PlayerInfos reset = DatabaseManager.getDatabase().onLoadAccount(uuid);
        assertEquals(0, reset.getGlobalWins());
        assertEquals(0, reset.getPreWhitelist());
        assertEquals(1000, reset.getElo());
        assertEquals(name, reset.getName());
    }

    @Test
    void mysqlKeepsStats() throws Exception {
        assertStatsKept(playSaveAndRestart(1, 3306, false));
    }

    @Test
    void redisClusterKeepsStats() throws Exception {
        assertStatsKept(playSaveAndRestart(2, 7000, false));
    }

    @Test
    void mongoKeepsStats() throws Exception {
        assertStatsKept(playSaveAndRestart(3, 27017, false));
    }

    @Test
    void redisSqlKeepsStatsInTheSharedProfile() throws Exception {
        // The network's shared profile of the player: name, Twitter and language come from it.
        RedisManager.getJedis("test").hset("supplayer:" + uuid, "twitter", "@" + name);
        RedisManager.getJedis("test").hset("supplayer:" + uuid, "lang", "EN");
        PlayerInfos back = playSaveAndRestart(4, 6379, true);
        assertEquals(1, back.getGlobalWins());
        assertEquals(1, back.getGlobalKills());
        assertEquals(1025, back.getElo());
        assertEquals("@" + name, back.getTwitterName());
        assertEquals("EN", back.getLangue().getFlag().getKey());
    }

    @AfterEach
    void cleanUp() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/test", "root", "");
             PreparedStatement s = c.prepareStatement("DELETE FROM uhc_accounts WHERE UUID = ?")) {
            s.setString(1, uuid.toString());
            s.executeUpdate();
        } catch (java.sql.SQLException e) {
            // no table yet
        }
        eu.ixlalio.utils.bdd.Redis cluster = new eu.ixlalio.utils.bdd.Redis("127.0.0.1", "", 7000);
        cluster.initPool();
        cluster.getJedis().del("account_uhc:" + uuid);
        cluster.closePool();
        try (redis.clients.jedis.Jedis plain = new redis.clients.jedis.Jedis("127.0.0.1", 6379)) {
            plain.del("supplayer:" + uuid);
        }
    }

    /** Starts with that back end, plays, saves as the program does, starts again and returns the loaded stats. */
    private PlayerInfos playSaveAndRestart(int type, int port, boolean dynamic) throws Exception {
        start(type, port, dynamic);
        assertEquals(type, DatabaseManager.getDatabase().getDatabase().ordinal());
        CraftPlayer player = TestHost.host(name);
        TestHost.say(player, "/twitter " + name);
        TestHost.say(player, "/giveprewl " + name + " 2");
        UHCPlayer up = UHCPlayerManager.getPlayer(player);
        // As MenuSettings, WinEvent and the kill and elo counters do.
        up.setLangue(LangueManager.getLangue("EN"));
        up.getInfos().addWins();
        up.getInfos().addCurrentKills();
        up.getInfos().addElo(25);
        if (dynamic) {
            PlayerActions.quit(player);
        } else {
            GameManager.resetGame();
        }
        start(type, port, dynamic);
        if (dynamic) {
            TestHost.joinOp(name);
        }
        return UHCPlayerManager.getInfos(uuid);
    }

    private static void assertStatsKept(PlayerInfos back) {
        assertEquals(1, back.getGlobalWins());
        assertEquals(1, back.getGlobalKills());
        assertEquals(2, back.getPreWhitelist());
        assertEquals(1025, back.getElo());
        assertEquals("EN", back.getLangue().getFlag().getKey());
        assertEquals("@" + back.getName(), back.getTwitterName());
    }

    /** The data folder of the last start: players.yml (the Config back end) is carried over to the next. */
    private File dataFolder;

    private void start(int type, int port, boolean dynamic) throws Exception {
        File previous = dataFolder;
        TestHost.start(dir -> {
            dataFolder = dir;
            TestHost.write(new File(dir, "config.yml"), "config:\n  database:\n    type: " + type + "\n    host: '127.0.0.1'\n    port: '" + port
                    + "'\n    user: 'root'\n    password: ''\n    database: 'test'\n    collection: 'uhc'\n"
                    + "    dynamic_update: " + dynamic + "\n");
            try {
                if (previous != null && new File(previous, "players.yml").exists()) {
                    Files.copy(new File(previous, "players.yml").toPath(), new File(dir, "players.yml").toPath());
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }
}
