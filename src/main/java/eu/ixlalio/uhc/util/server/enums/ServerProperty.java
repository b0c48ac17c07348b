package eu.ixlalio.uhc.util.server.enums;

import java.util.Properties;

import org.bukkit.Bukkit;

/**
 * server.properties keys the plugin changes before the default world is created (resetLobby runs
 * in onLoad).
 */
public enum ServerProperty {
    LEVEL_TYPE("level-type"),
    LEVEL_SETTINGS("generator-settings"),
    LEVEL_NAME("level-name");

    private final String key;

    ServerProperty(String key) {
        this.key = key;
    }

    /**
     * Changes the server's in-memory property and writes server.properties.
     */
    public void setServerProperty(String value) {
        Properties properties = Bukkit.getServer().getProperties();
        properties.setProperty(key, value);
        Bukkit.getServer().saveProperties();
    }

    public String getStringProperty(String defaultValue) {
        return Bukkit.getServer().getProperties().getProperty(key, defaultValue);
    }
}
