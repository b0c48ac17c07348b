/*
 * Stores each player's stats in a MySQL table with one row per player UUID and one column per stat
 * name. onLoad checks the port, builds the connection pool and creates the table, and every other
 * method takes its connections from that pool, so onLoad must run first. A load copies columns
 * into the stats, choosing how to read each one by the runtime type of the stat's current global
 * value. A save first inserts a bare UUID row if the player has none, then writes every stat's
 * total as a string parameter in one UPDATE. onReload refreshes the player object already cached
 * by UHCPlayerManager in place.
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
import eu.ixlalio.utils.bdd.MySql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;

public class MySQL extends Database {

    /**
     * Set only by onLoad after the port check passes, and stays null if that check fails.
     */
    private MySql mySql;
    private String table = "uhc_accounts";

    public MySQL() {
        super(DatabaseManager.DatabaseType.SQL);
    }

    @Override
    public void onLoad() {
        // A non-numeric port returns before the pool is built, so no connection can be opened
        // afterwards.
        if (!MathUtil.isInt(ConfigFile.DATABASE_PORT.getRawString())) {
            System.out.println("DATABASE - MYSQL: Pas de nombre pour le port");
            MEnum.DATABASE_NO_PORT_NUMBER.sendAll();
            return;
        }
        this.mySql = new MySql(
                ConfigFile.DATABASE_HOST.getRawString(),
                ConfigFile.DATABASE_DATABASE.getRawString(),
                ConfigFile.DATABASE_USER.getRawString(),
                ConfigFile.DATABASE_PASSWORD.getRawString(),
                Integer.parseInt(ConfigFile.DATABASE_PORT.getRawString()));
        // The pool has to exist before createTables, which borrows a connection from it.
        this.mySql.initPool();
        createTables();
    }

    @Override
    public void onDisable() {
    }

    @Override
    public PlayerInfos onLoadAccount(UUID uuid) {
        PlayerInfos info = new PlayerInfos(uuid);
        this.getMySql().query("SELECT * FROM `" + table + "` WHERE UUID='" + uuid.toString() + "'", rs -> {
            try {
                // With no row, a row holding only the UUID is inserted so the column defaults
                // apply, and the returned stats keep their in-memory defaults.
                if (!rs.next()) {
                    this.getMySql().asyncUpdate("INSERT INTO `" + table + "`(`UUID`) VALUES ('" + uuid.toString() + "')");
                } else {
                    for (Stat stat : info.getStats()) {
                        String path = stat.getName();
                        Object value = stat.getGlobal();

                        // The stat's default value picks the reader; a Double stat is read as text
                        // and parsed, so a VARCHAR value '0' becomes 0.0, and stats of any other
                        // type are left unchanged.
                        if (value instanceof Integer) {
                            stat.setGlobal(rs.getInt(path));
                        } else if (value instanceof Double) {
                            stat.setGlobal(Double.parseDouble(rs.getString(path)));
                        } else if (value instanceof String) {
                            stat.setGlobal(rs.getString(path));
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
        return info;
    }

    @Override
    public PlayerInfos onReload(UUID uuid) {
        // Mutates the cached object rather than building a new one, and only Integer and Double
        // stats are refreshed, so String stats keep their cached values.
        PlayerInfos info = UHCPlayerManager.getInfos(uuid);
        if (!this.hasAccount(uuid)) {
            this.getMySql().update("INSERT INTO `" + table + "` (`UUID`) VALUES ('" + uuid.toString() + "')");
        }
        // Each stat name must match a column in this list, or getInt/getString throws an
        // SQLException that ends the loop and leaves the remaining stats untouched.
        try (Connection connection = this.getMySql().getConnection(); PreparedStatement rs = connection.prepareStatement("SELECT `name`, `twitterName`, `langue`, `prewhitelist`, `wins`, `games`, `bestKillstreak`, `elo`, `bestLongshot`, `hostGames`, `hostTime`, `globalKills`, `globalDeaths`, `globalDiamonds`, `globalGolds`, `globalIrons`, `globalAnimals`, `globalMonsters`, `globalCaveTime` FROM `uhc_accounts` WHERE `UUID` = ?")) {
            rs.setString(1, uuid.toString());
            ResultSet rel = rs.executeQuery();
            // UUID is not a key in the table, so several rows can match, and the last row read
            // wins.
            while (rel.next()) {
                for (Stat stat : info.getStats()) {
                    String path = stat.getName();
                    Object value = stat.getGlobal();
                    if (value instanceof Integer) {
                        stat.setGlobal(rel.getInt(path));
                    } else if (value instanceof Double) {
                        stat.setGlobal(Double.parseDouble(rel.getString(path)));
                    }
                }
            }
            rs.close();
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        return info;
    }


    @Override
    public void onSaveAccount(UUID uuid, PlayerInfos playerInfos) {
        if (!this.hasAccount(uuid)) {
            this.getMySql().update("INSERT INTO `" + table + "` (`UUID`) VALUES ('" + uuid.toString() + "')");
        }
        // For stats wins and games this builds ",`wins` = ?,`games` = ?", and replaceFirst later
        // strips the leading comma to give "`wins` = ?,`games` = ?".
        StringBuilder name = new StringBuilder();
        List<String> values = new ArrayList<>();
        for (Stat stat : playerInfos.getStats()) {
            name.append(",`" + stat.getName() + "` = ?");
            // Saves the total while loads set the global value, and every value is bound as a
            // string for the database to convert to the column type.
            values.add(String.valueOf(stat.getTotal()));
        }
        try (Connection connection = this.getMySql().getConnection(); PreparedStatement statement = connection.prepareStatement("UPDATE `" + table + "` SET " + name.toString().replaceFirst(",", "") + " WHERE UUID = ?")) {
            for (int i = 0; i < values.size(); i++) {
                statement.setString(i + 1, values.get(i));
            }
            // The stat values fill parameters 1 to n in iteration order, so the WHERE UUID
            // placeholder is n+1.
            statement.setString(values.size() + 1, uuid.toString());
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveAllAccount() {
        // Runs one save per cached player in turn, so each can cost an existence query, an INSERT
        // and an UPDATE.
        UHCPlayerManager.getPlayerInfos().forEach(infos -> this.onSaveAccount(infos.getUUID(), infos));
    }

    @Override
    public List<UUID> onAllUUID() {
        ArrayList<UUID> list = new ArrayList<>();
        this.getMySql().query("SELECT `UUID` FROM " + table, r -> {
            try {
                while (r.next()) {
                    // Only SQLException is caught, so a stored UUID that UUID.fromString rejects
                    // throws IllegalArgumentException out of the callback.
                    list.add(UUID.fromString(r.getString("UUID")));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
        return list;
    }

    @Override
    public void onPlayerLogin(UUID uuid) {
    }

    @Override
    public void onPlayerQuit(UUID uuid) {
    }

    public MySql getMySql() {
        return mySql;
    }

    private void createTables() {
        // IF NOT EXISTS lets this run on every load, but it never alters an existing table, so a
        // column added here does not reach a table that already exists; the `#` column is the only
        // key.
        try (Connection connection = this.getMySql().getConnection(); PreparedStatement statement = connection.prepareStatement("CREATE TABLE IF NOT EXISTS " + table + " (`#` INT NOT NULL AUTO_INCREMENT PRIMARY KEY, UUID VARCHAR(255) NULL , name VARCHAR(255) NULL DEFAULT 'Unknown' , twitterName VARCHAR(255) NULL DEFAULT 'Unknown' , langue VARCHAR(255) NULL DEFAULT 'FR' , prewhitelist INT(255) NULL DEFAULT '0' , wins INT(255) NULL DEFAULT '0' , games INT(255) NULL DEFAULT '0' , bestKillstreak INT(255) NULL DEFAULT '0' , elo INT(255) NULL DEFAULT '0' , bestLongshot VARCHAR(255) NULL DEFAULT '0' , hostGames INT(255) NULL DEFAULT '0' , hostTime INT(255) NULL DEFAULT '0' , globalKills INT(255) NULL DEFAULT '0' , globalDeaths INT(255) NULL DEFAULT '0' , globalDiamonds INT(255) NULL DEFAULT '0' , globalGolds INT(255) NULL DEFAULT '0' , globalIrons INT(255) NULL DEFAULT '0' , globalAnimals INT(255) NULL DEFAULT '0' , globalMonsters INT(255) NULL DEFAULT '0' , globalCaveTime INT(255) NULL DEFAULT '0')")) {
            Bukkit.getConsoleSender().sendMessage("§aINFO: §6MYSQL §rCreation des tables inexistantes en cours...");
            statement.executeUpdate();
        } catch (SQLException e) {
            Bukkit.getConsoleSender().sendMessage("§cERROR: §6MYSQL §rImpossible de creer les tables.");
            e.printStackTrace();
        }
    }

    public boolean hasAccount(UUID uuid) {
        boolean hasAccount;
        try (Connection connection = this.getMySql().getConnection(); PreparedStatement q = connection.prepareStatement("SELECT UUID FROM " + table + " WHERE UUID = ?")) {
            q.setString(1, "" + uuid);
            ResultSet resultat = q.executeQuery();
            // True when at least one row matches the UUID.
            hasAccount = resultat.next();
            q.close();
        } catch (SQLException e) {
            e.printStackTrace();
            // A query failure is reported as no account.
            return false;
        }
        return hasAccount;
    }
}
